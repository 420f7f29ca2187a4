package com.calderio.colorful.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Level line under the microphone ring on the streaming screen.
 */
public class VoiceLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFF2F80ED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
    }
}
