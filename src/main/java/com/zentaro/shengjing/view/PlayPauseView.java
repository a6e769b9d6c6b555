/*
 * The isPlay state drives both the shape that onDraw paints and the content description, which
 * names the action a tap leads to. Each setter invalidates so the next draw shows the change. The
 * paint and path are reused on every draw.
 */
package com.zentaro.shengjing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round play/pause button. A filled circle carries a play triangle while paused and two pause bars
 * while playing; play() and pause() switch the shape, clicks are left to the owner.
 */
public class PlayPauseView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int circleColor = Color.parseColor("#4F5FDB");
    /**
     * Applied after setColor, because setColor also replaces the alpha.
     */
    private int circleAlpha = 255;
    private int drawableColor = Color.WHITE;
    /**
     * Starts false: a triangle and the description 播放.
     */
    private boolean isPlay;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable without needing the XML attribute, so the owner's click listener receives
        // taps.
        setClickable(true);
        setContentDescription("播放");
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void play() {
        isPlay = true;
        setContentDescription("暂停");
        invalidate();
    }

    public void pause() {
        isPlay = false;
        setContentDescription("播放");
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleAlpah(int circleAlpha) {
        this.circleAlpha = circleAlpha;
        invalidate();
    }

    public void setDrawableColor(int drawableColor) {
        this.drawableColor = drawableColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius subtracts padding, but the centre is the view's centre. Example: 100 × 80
        // with 10 px padding on every side gives min(80, 60) / 2 = 30.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) {
            return;
        }
        paint.setColor(circleColor);
        paint.setAlpha(circleAlpha);
        canvas.drawCircle(cx, cy, radius, paint);
        // This setColor resets the alpha to the colour's own, so circleAlpha applies only to the
        // circle.
        paint.setColor(drawableColor);
        float size = radius * 0.8f;
        if (isPlay) {
            // Two bars, each a fifth of the icon wide, a fifth apart.
            float barWidth = size / 4f;
            float half = size / 2f;
            canvas.drawRect(cx - barWidth * 1.5f, cy - half, cx - barWidth * 0.5f, cy + half, paint);
            canvas.drawRect(cx + barWidth * 0.5f, cy - half, cx + barWidth * 1.5f, cy + half, paint);
        } else {
            // A right-pointing triangle, moved right a little so it looks centred.
            float half = size / 2f;
            // The left edge sits at cx - 0.4 size and the tip at cx + 0.6 size. Example: size 24
            // gives cx-9.6 and cx+14.4.
            float left = cx - half * 0.8f;
            // The reused path must be cleared, or the old triangle's lines would remain in it.
            path.reset();
            path.moveTo(left, cy - half);
            path.lineTo(left + size, cy);
            path.lineTo(left, cy + half);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
