package com.calderio.colorful.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that frames the microphone amplitude on the streaming screen: a dim ring with an arc over
 * it for the level, 0..100 of the full turn, starting at the top.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        float x = getWidth() / 2f, y = getHeight() / 2f;
        paint.setColor(0x552F80ED);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(0xFF2F80ED);
        canvas.drawArc(x - radius, y - radius, x + radius, y + radius, -90, progress * 3.6f, false, paint);
    }
}
