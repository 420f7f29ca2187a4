/*
 * Draws a list of PickersBean entries as a wheel around the selected index and lets a vertical
 * drag turn it. moveLen holds the drag in pixels since the last settle, and onDraw places every
 * entry from selected and moveLen. On release, moveLen is turned into whole rows and selected
 * moves by that many. moveLen then returns to zero, and the listener is told only if the entry
 * changed. Row height is a fifth of the view's height.
 */
package com.calderio.colorful.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calderio.colorful.beans.PickersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the selected entry is drawn large in the middle, its neighbours smaller and
 * fainter above and below. Dragging moves the list; on release it settles on the nearest entry
 * and reports it with isScroll true. setSelected reports with isScroll false.
 */
public class PickerScrollView extends View {
    /**
     * Rows that fit in the view's height; itemHeight divides by it.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final List<PickersBean> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private float moveLen;
    private float lastDownY;
    private onSelectListener mSelectListener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
    }

    public void setData(List<PickersBean> list) {
        data.clear();
        data.addAll(list);
        // Keeps an old selection inside a shorter new list; an empty list gives 0.
        selected = Math.min(selected, Math.max(data.size() - 1, 0));
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setSelected(int index) {
        selected = index;
        moveLen = 0;
        invalidate();
        performSelect(false);
    }

    private void performSelect(boolean isScroll) {
        // Skips reporting when the index lies beyond the data, for example before setData.
        if (mSelectListener != null && selected < data.size()) {
            mSelectListener.onSelect(data.get(selected), isScroll);
        }
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds up the per-move changes, so moveLen is the total offset; a positive value
                // means dragged down, which brings earlier entries toward the middle.
                moveLen += event.getY() - lastDownY;
                lastDownY = event.getY();
                // Keeps the list from being dragged past its first or last entry.
                float height = itemHeight();
                // With 5 entries, selected 1 and 40 px rows, moveLen stays between (1-5+1)*40 =
                // -120 and 1*40 = 40. So entry 0 or entry 4 can reach the middle, but nothing
                // beyond them.
                moveLen = Math.max(Math.min(moveLen, selected * height), (selected - data.size() + 1) * height);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to the nearest row: a 50 px drag with 40 px rows gives 1 step. The guard
                // avoids dividing by zero before layout.
                int steps = itemHeight() > 0 ? Math.round(moveLen / itemHeight()) : 0;
                moveLen = 0;
                int old = selected;
                // Positive steps, from dragging down, move to an earlier entry; the result is
                // clamped into the list.
                selected = Math.max(0, Math.min(data.size() - 1, selected - steps));
                invalidate();
                if (selected != old) {
                    performSelect(true);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = itemHeight();
        float middle = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            // Each entry sits one row per index from the middle, shifted by the live drag.
            float y = middle + (i - selected) * height + moveLen;
            float distance = Math.abs(y - middle) / height;
            // Skips entries more than 3.5 rows from the middle, which lie outside the view.
            if (distance > VISIBLE_ITEMS / 2f + 1) {
                continue;
            }
            // The scale falls from 1 in the middle to 0.5 two rows away.
            float scale = Math.max(0.5f, 1 - distance / 4);
            paint.setTextSize(height * 0.5f * scale);
            // Alpha falls from 255 in the middle to about 85 two rows away, never going below 51.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / 3)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on y, instead
            // of putting the baseline there.
            canvas.drawText(data.get(i).getShowContent(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    public interface onSelectListener {
        void onSelect(PickersBean pickersBean, boolean isScroll);
    }
}
