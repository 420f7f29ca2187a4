package com.calderio.colorful.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calderio.colorful.beans.CurrentModeBean;
import com.calderio.colorful.databinding.ColorRowBinding;

/**
 * A row of six colour swatches (layout color_row each). The subclass supplies the colours through
 * getColor; they are read once the view is attached, because a subclass sets its own fields only
 * after this constructor. A tap selects a swatch, runs onSelect and then the listener. The
 * selection hint is a ring around the selected swatch.
 */
public abstract class ColorSelector extends LinearLayout {
    private static final int COLOR_NUMBER = 6;
    private final ColorRowBinding[] rows = new ColorRowBinding[COLOR_NUMBER];
    private final int[] colors = new int[COLOR_NUMBER];
    private boolean colorsLoaded;
    private int select;
    private boolean selectHintShown;
    private OnSelectListener onSelectListener;

    public ColorSelector(Context context) {
        this(context, null);
    }

    public ColorSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < COLOR_NUMBER; i++) {
            rows[i] = ColorRowBinding.inflate(inflater, this, false);
            addView(rows[i].getRoot(), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            final int index = i;
            rows[i].getRoot().setOnClickListener(v -> {
                select = index;
                onSelect(this, index);
                showSelectHint();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(this, index);
                }
            });
        }
    }

    /**
     * Fills colors with the swatch colours; returns false if it gave none.
     */
    protected abstract boolean getColor(int[] colors);

    /**
     * Called when a swatch becomes selected by a tap or setSelect, before the listener.
     */
    protected void onSelect(View v, int checkedId) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadColors();
        refresh();
    }

    private void loadColors() {
        if (!colorsLoaded) {
            colorsLoaded = getColor(colors);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setSelect(int index) {
        select = index;
        onSelect(this, index);
        showSelectHint();
    }

    public void setSelectWithoutHint(int index) {
        select = index;
        refresh();
    }

    public int getSelect() {
        return select;
    }

    public int getSelectColor() {
        loadColors();
        return colors[select];
    }

    /**
     * Only the customized row changes its colours, so they are saved as the custom colours.
     */
    public void setColor(int index, int color) {
        loadColors();
        colors[index] = color;
        CurrentModeBean.saveCustomColors(getContext(), colors);
        refresh();
    }

    public void showSelectHint() {
        selectHintShown = true;
        refresh();
    }

    public void hideSelectHint() {
        selectHintShown = false;
        refresh();
    }

    public void showTextHint(int index, String text, int colorRes) {
        rows[index].idHintText.setText(text);
        rows[index].idHintText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        rows[index].idHintText.setVisibility(VISIBLE);
    }

    public void setItemSize(int size) {
        for (ColorRowBinding row : rows) {
            ViewGroup.LayoutParams params = row.idSelectColor.getLayoutParams();
            params.width = size;
            params.height = size;
            row.idSelectColor.setLayoutParams(params);
        }
    }

    private void refresh() {
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < COLOR_NUMBER; i++) {
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            swatch.setColor(colors[i]);
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setStroke(selectHintShown && i == select ? gap / 2 + 1 : 0, Color.WHITE);
            LayerDrawable drawable = new LayerDrawable(new Drawable[]{ring, swatch});
            drawable.setLayerInset(1, gap, gap, gap, gap);
            rows[i].idSelectColor.setImageDrawable(drawable);
        }
    }

    public interface OnSelectListener {
        boolean onSelect(View view, int which);
    }
}
