/*
 * The four download methods all go through update. update clamps the percent, sets the arc colour
 * and reloads the icon, then invalidates. onDraw reads those fields, plus bgColor, on every pass.
 * downloadInit and downloadWait have the same effect.
 */
package com.zentaro.shengjing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Download progress ring: a background disc, a grey track and a progress arc from twelve o'clock,
 * with the state's icon in the middle. The arc is blue while downloading and grey while paused.
 */
public class ColorfulRingProgressView extends View {

    private static final int PROGRESS_COLOR = Color.parseColor("#4F5FDB");
    private static final int PAUSE_COLOR = Color.parseColor("#999999");
    private static final int TRACK_COLOR = Color.parseColor("#E0E0E0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Converted from 2.5 dp to pixels once; for example 7.5 px at a display density of 3.
     */
    private final float strokeWidth;
    /**
     * Transparent until setBgColor is called, so only the track and arc show.
     */
    private int bgColor = Color.TRANSPARENT;
    private int progressColor = PROGRESS_COLOR;
    /**
     * 0 to 100.
     */
    private float percent;
    /**
     * Stays null until the first download call, and nothing is drawn in the middle until then.
     */
    private Drawable icon;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f,
                getResources().getDisplayMetrics());
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    /**
     * Not downloaded yet: no progress.
     */
    public void downloadInit(int resId) {
        update(0, PROGRESS_COLOR, resId);
    }

    /**
     * Queued: no progress yet.
     */
    public void downloadWait(int resId) {
        update(0, PROGRESS_COLOR, resId);
    }

    public void downloadResume(float percent, int resId) {
        update(percent, PROGRESS_COLOR, resId);
    }

    public void downloadPause(float percent, int resId) {
        update(percent, PAUSE_COLOR, resId);
    }

    private void update(float percent, int progressColor, int resId) {
        // Example: 120 becomes 100 and -5 becomes 0, so the sweep stays between 0 and 360 degrees.
        this.percent = Math.max(0, Math.min(100, percent));
        this.progressColor = progressColor;
        // The drawable is loaded again on every update, even when resId is unchanged.
        icon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fits the smaller side and ignores padding.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the circle, so pulling it in by half the stroke keeps it inside
        // the view. Example: 48 px and 7.5 px give a radius of 20.25.
        float radius = size / 2f - strokeWidth / 2f;
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        // Drawn first at the same radius, so the track and arc lie over it.
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(TRACK_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);
        if (percent > 0) {
            paint.setColor(progressColor);
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // A start of -90 degrees is twelve o'clock, and the sweep runs clockwise. Example: 25
            // gives 90 degrees.
            canvas.drawArc(oval, -90, 360 * percent / 100f, false, paint);
        }
        if (icon != null) {
            // The icon fills half the ring.
            int half = (int) (size / 4);
            icon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            icon.draw(canvas);
        }
    }
}
