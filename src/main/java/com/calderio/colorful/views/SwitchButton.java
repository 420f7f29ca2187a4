/*
 * A FrameLayout that inflates the switch layout into itself. It shows on or off by moving the knob
 * with RelativeLayout rules and marking the background and knob selected. performClick is the path
 * taps take, since the view is clickable. It flips the state and tells the listener the new value,
 * then runs the normal click handling.
 */
package com.calderio.colorful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calderio.colorful.databinding.LayoutSwitchBinding;

/**
 * An on/off switch drawn by layout_switch: the knob (view_scroll) sits right when open and left
 * when closed. A tap toggles it and tells the listener; openButton and closeButton only show a
 * state and tell no one.
 */
public class SwitchButton extends FrameLayout {
    private final LayoutSwitchBinding binding;
    private boolean isOpen;
    private OnSwitchListener onSwitchListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutSwitchBinding.inflate(LayoutInflater.from(context), this, true);
        setClickable(true);
        // Starts closed, with the knob on the left.
        showState(false);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        onSwitchListener = listener;
    }

    public void openButton() {
        showState(true);
    }

    public void closeButton() {
        showState(false);
    }

    @Override
    public boolean performClick() {
        showState(!isOpen);
        if (onSwitchListener != null) {
            onSwitchListener.onSwitchChange(this, isOpen);
        }
        // The listener has already seen the new state when the base click handling runs.
        return super.performClick();
    }

    private void showState(boolean open) {
        isOpen = open;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.viewScroll.getLayoutParams();
        // Clears the start and end rules and the opposite side's rule before adding the new side,
        // so no rule from the earlier state stays on the knob.
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        params.removeRule(open ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(open ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        binding.viewScroll.setLayoutParams(params);
        // Both views get the new state as their selected flag.
        binding.relativeLayoutBg.setSelected(open);
        binding.viewScroll.setSelected(open);
    }

    public interface OnSwitchListener {
        void onSwitchChange(View view, boolean isOpen);
    }
}
