package com.calderio.colorful.views.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of FloatingActionButtons with a "+" button added below them. The buttons start folded
 * away; the "+" button shows or hides them and turns to an "x" while they show.
 */
public class FloatingActionsMenu extends LinearLayout {
    private FloatingActionButton toggleButton;
    private boolean expanded;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        toggleButton = new FloatingActionButton(getContext());
        toggleButton.setImageResource(android.R.drawable.ic_input_add);
        toggleButton.setOnClickListener(v -> {
            expanded = !expanded;
            showButtons();
        });
        addView(toggleButton);
        showButtons();
    }

    private void showButtons() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != toggleButton) {
                child.setVisibility(expanded ? VISIBLE : GONE);
            }
        }
        toggleButton.setRotation(expanded ? 45 : 0);
    }
}
