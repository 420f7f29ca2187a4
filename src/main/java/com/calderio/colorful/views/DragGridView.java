/*
 * Lets a grid's items be dragged to new places. dispatchTouchEvent sees each touch first and
 * schedules a long-press task for the item under the finger. The task is dropped if the finger
 * moves beyond the touch slop or lifts. When the task runs, it copies that item into a bitmap,
 * sets isDrag and hides the item through the adapter. While isDrag holds, onTouchEvent takes over:
 * each move onto another position asks the adapter to reorder and to hide the new slot, and
 * dispatchDraw paints the copy under the finger. Release or cancel clears the drag and shows all
 * items again.
 */
package com.calderio.colorful.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

/**
 * A GridView whose items can be reordered: a long press lifts an item, its slot is hidden and a
 * copy follows the finger; passing over another item moves the lifted one there. The adapter
 * must implement DragGridBaseAdapter.
 */
public class DragGridView extends GridView {
    /**
     * Distance in pixels a finger may travel before a pending long press is dropped; it is read
     * once from the system configuration.
     */
    private final int touchSlop;
    private boolean isDrag;
    /**
     * Set on every down. During a drag it follows the lifted item to each new slot, so the next
     * reorder starts from where the item now sits.
     */
    private int dragPosition = INVALID_POSITION;
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    /**
     * offsetX and offsetY hold where inside the item the finger pressed, so that point stays under
     * the finger. Pressing 30 px right of an item's left edge draws the bitmap at moveX minus 30.
     */
    private float offsetX;
    private float offsetY;
    private Bitmap dragBitmap;

    private final Runnable longClickRunnable = new Runnable() {
        @Override
        public void run() {
            // Child indices count only the rows on screen, so the adapter position is shifted back
            // by the first visible position.
            View item = getChildAt(dragPosition - getFirstVisiblePosition());
            dragBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
            item.draw(new Canvas(dragBitmap));
            offsetX = downX - item.getLeft();
            offsetY = downY - item.getTop();
            isDrag = true;
            // Stops scrolling parents from taking over the gesture while the item is lifted.
            getParent().requestDisallowInterceptTouchEvent(true);
            ((DragGridBaseAdapter) getAdapter()).setHideItem(dragPosition);
        }
    };

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = moveX = ev.getX();
                downY = moveY = ev.getY();
                dragPosition = pointToPosition((int) downX, (int) downY);
                if (dragPosition != INVALID_POSITION) {
                    // The lift runs after the system long-press timeout unless a later move or up
                    // removes it first.
                    postDelayed(longClickRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Cancels only before the lift; once a drag is under way, moves belong to
                // onTouchEvent.
                if (!isDrag && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    removeCallbacks(longClickRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longClickRunnable);
                break;
        }
        // The event is always passed on, so the grid still scrolls and clicks normally when no
        // drag starts.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDrag) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                int position = pointToPosition((int) moveX, (int) moveY);
                // Reorders only when the finger enters a different item; gaps between items give
                // INVALID_POSITION and are ignored.
                if (position != INVALID_POSITION && position != dragPosition) {
                    DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
                    adapter.reorderItems(dragPosition, position);
                    adapter.setHideItem(position);
                    dragPosition = position;
                }
                // Redraws on every move so dispatchDraw puts the copy at the new finger point.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDrag = false;
                dragBitmap = null;
                ((DragGridBaseAdapter) getAdapter()).setHideItem(INVALID_POSITION);
                invalidate();
                // The grid still waits for the touch that lifted the item: end it without a click.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(ev);
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isDrag) {
            // Drawn after the children, so the copy stays above the grid's items.
            canvas.drawBitmap(dragBitmap, moveX - offsetX, moveY - offsetY, null);
        }
    }

    public interface DragGridBaseAdapter {
        /**
         * Moves the item at oldPosition to newPosition.
         */
        void reorderItems(int oldPosition, int newPosition);

        /**
         * Hides the item at hidePosition; -1 shows all.
         */
        void setHideItem(int hidePosition);

        void deleteItem(int position);
    }
}
