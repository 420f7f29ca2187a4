/*
 * An image button whose background is an oval GradientDrawable in the app's colorBlue, set in the
 * constructor after the superclass has read its attributes, so it replaces any background given
 * there.
 */
package com.calderio.colorful.views.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.calderio.colorful.R;

/**
 * A round button showing its icon (android:src) on a blue disc.
 */
public class FloatingActionButton extends AppCompatImageButton {
    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(ContextCompat.getColor(context, R.color.colorBlue));
        setBackground(disc);
    }
}
