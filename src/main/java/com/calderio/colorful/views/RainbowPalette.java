/*
 * A square colour picker that paints one of four wheels and turns a touch into a colour. setMode
 * and onSizeChanged both rebuild the paint's shader through updateShader, which does nothing until
 * a size has given a radius. onTouchEvent maps the touch angle, and on the disc also the distance,
 * to a colour. It stores a thumb point per mode, so going back to a wheel shows where it was left,
 * and calls the listener only when the point or colour changes. onDraw paints the wheel and the
 * current mode's thumb.
 */
package com.calderio.colorful.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The colour wheel. MODE1 is a disc (angle gives the hue, distance from the centre the
 * saturation), MODE2 a ring of full hues, MODE3 a ring from warm to cold white (CCT) and MODE4 a
 * ring from dark to full white (W). The angle is in radians, 0 to 2pi, clockwise from the right;
 * on the CCT and W rings it is the level (0 warm or dark, 2pi cold or full).
 */
public class RainbowPalette extends View {
    public static final int MODE1 = 1;
    public static final int MODE2 = 2;
    public static final int MODE3 = 3;
    public static final int MODE4 = 4;
    /**
     * Seven stops around the sweep; red sits at both ends so the hue wraps without a seam.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};
    private static final int WARM = 0xFFFFA54F;
    private static final int COLD = 0xFFDDEEFF;

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One thumb position per mode, indexed by mode minus 1; each stays null until that wheel is
     * first touched.
     */
    private final Point[] points = new Point[4];
    private int mode = MODE1;
    /**
     * Last colour reported, shared by all modes; it is used with the point to drop repeated
     * events.
     */
    private int lastColor;
    private float centerX;
    private float centerY;
    private float radius;
    private float ringWidth;
    private OnColorChangedListener onColorChangedListener;

    public RainbowPalette(Context context) {
        this(context, null);
    }

    public RainbowPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnChangeListener(OnColorChangedListener listener) {
        onColorChangedListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
        updateShader();
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    public void onScreenOrientationChanged(int orientation) {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When the height is unconstrained the view takes its width, and the reverse; the smaller
        // side then makes it square.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // Everything scales from a twentieth of the side. On a 400 px view this gives 20, a wheel
        // radius of 180, a 45 px ring, a stroke of about 6.7 px and a drawn thumb of radius 20.
        float thumb = Math.min(w, h) / 20f;
        radius = Math.min(w, h) / 2f - thumb;
        ringWidth = radius / 4;
        thumbPaint.setStrokeWidth(thumb / 3);
        updateShader();
    }

    private void updateShader() {
        if (radius <= 0) {
            return;
        }
        Shader shader;
        if (mode == MODE1) {
            // The white radial fade over the sweep makes the centre white and the edge full hue,
            // matching the saturation the touch handler takes from the distance.
            shader = new ComposeShader(new SweepGradient(centerX, centerY, HUES, null),
                    new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP),
                    PorterDuff.Mode.SRC_OVER);
        } else if (mode == MODE3) {
            shader = new SweepGradient(centerX, centerY, WARM, COLD);
        } else if (mode == MODE4) {
            shader = new SweepGradient(centerX, centerY, Color.BLACK, Color.WHITE);
        } else {
            shader = new SweepGradient(centerX, centerY, HUES, null);
        }
        wheelPaint.setShader(shader);
        // The disc is filled; the other modes stroke a circle ringWidth wide.
        wheelPaint.setStyle(mode == MODE1 ? Paint.Style.FILL : Paint.Style.STROKE);
        wheelPaint.setStrokeWidth(ringWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its circle, so drawing at the ring's middle radius keeps the
        // outer edge at radius.
        float r = mode == MODE1 ? radius : radius - ringWidth / 2;
        canvas.drawCircle(centerX, centerY, r, wheelPaint);
        Point point = points[mode - 1];
        if (point != null) {
            thumbPaint.setColor(Color.WHITE);
            canvas.drawCircle(point.x, point.y, thumbPaint.getStrokeWidth() * 3, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - centerX;
        float dy = event.getY() - centerY;
        double distance = Math.hypot(dx, dy);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Touches that start beyond the radius are not taken, so the parent can handle them;
            // in ring modes the inner hole still counts as inside.
            if (distance > radius) {
                return false;
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action != MotionEvent.ACTION_MOVE) {
            // Up, cancel and other actions end here without reporting; only down and move pick a
            // colour.
            return true;
        }
        // atan2 gives -pi to pi with y pointing down, so adding 2pi to negative values yields 0 to
        // 2pi clockwise from the right. A touch straight below the centre gives pi/2, fraction
        // 0.25 and hue 90.
        double degree = Math.atan2(dy, dx);
        if (degree < 0) {
            degree += 2 * Math.PI;
        }
        double fraction = degree / (2 * Math.PI);
        int color;
        float r;
        if (mode == MODE1) {
            // Saturation is distance over radius; clamping to the edge caps it at 1.
            r = (float) Math.min(distance, radius);
            color = Color.HSVToColor(new float[]{(float) (fraction * 360), r / radius, 1f});
        } else {
            // On the rings the thumb goes on the ring's middle, whatever the touch distance.
            r = radius - ringWidth / 2;
            if (mode == MODE3) {
                color = blend(WARM, COLD, fraction);
            } else if (mode == MODE4) {
                color = blend(Color.BLACK, Color.WHITE, fraction);
            } else {
                color = Color.HSVToColor(new float[]{(float) (fraction * 360), 1f, 1f});
            }
        }
        Point point = new Point((int) (centerX + r * Math.cos(degree)), (int) (centerY + r * Math.sin(degree)));
        // Moves that land on the same pixel with the same colour are dropped, so one spot does not
        // call the listener repeatedly.
        if (point.equals(points[mode - 1]) && color == lastColor) {
            return true;
        }
        points[mode - 1] = point;
        lastColor = color;
        invalidate();
        if (onColorChangedListener != null) {
            onColorChangedListener.onColorChanged(color, point, degree);
        }
        return true;
    }

    private static int blend(int from, int to, double fraction) {
        // Mixes each channel linearly and truncates: halfway from black to white gives 127.5,
        // stored as 127. Color.rgb makes the result opaque.
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color, Point indPoint, double degree);
    }
}
