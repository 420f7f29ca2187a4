/*
 * Draws a zigzag across the view whose swing is set by setVolume; each call redraws it.
 */
package com.calderio.colorful.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Level line under the microphone ring on the streaming screen: a wave whose height follows the
 * volume, 0..100; flat at 0.
 */
public class VoiceLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFF2F80ED);
    }

    public void setVolume(int volume) {
        this.volume = volume;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On a 100 px tall view, volume 50 puts the peaks 25 px above and below the middle; the
        // width is split into 16 segments.
        float middle = getHeight() / 2f, height = middle * volume / 100f, step = getWidth() / 16f;
        for (int i = 0; i < 16; i++) {
            // Segments alternate direction, each starting where the last ended, so they join into
            // one zigzag.
            float from = i % 2 == 0 ? -height : height;
            canvas.drawLine(i * step, middle + from, (i + 1) * step, middle - from, paint);
        }
    }
}
