/*
 * Sets alpha after the superclass has updated the pressed state: 0.6 while held, 1 on release.
 */
package com.calderio.colorful.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that dims while it is pressed.
 */
public class ClickButton extends AppCompatButton {
    public ClickButton(Context context) {
        super(context);
    }

    public ClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // This replaces any alpha set elsewhere each time the pressed state changes.
        setAlpha(pressed ? 0.6f : 1f);
    }
}
