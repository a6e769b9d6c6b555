/*
 * getSize and draw both measure the text at 70 % of the paint's size, so the reserved width
 * matches the drawn one. That width is the text plus 0.3 size before, 0.3 size inside each end and
 * 0.3 size after. fm is left unchanged, so the line height is not changed.
 */
package com.zentaro.shengjing.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * A label such as "楼主" after a name: the text, a little smaller, in textColor inside a rounded
 * outline of bgColor, with a gap on each side.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float size = paint.getTextSize();
        paint.setTextSize(size * 0.7f);
        float width = paint.measureText(text, start, end);
        paint.setTextSize(size);
        // Example: size 40 and a measured width of 56 give 56 + 24 + 24 = 104.
        return Math.round(width + size * 0.6f + size * 0.6f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        int color = paint.getColor();
        float size = paint.getTextSize();
        // The paint is shared with the rest of the line, so style, stroke, colour and size are
        // saved here and restored at the end.
        Paint.Style style = paint.getStyle();
        float strokeWidth = paint.getStrokeWidth();
        float gap = size * 0.3f;
        paint.setTextSize(size * 0.7f);
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float padding = size * 0.3f;
        // With size 40, the outline runs from x+12 to x+80, the text starts at x+24, and the last
        // 12 px stay empty.
        float left = x + gap;
        RectF rect = new RectF(left, y + metrics.ascent - padding / 3, left + width + 2 * padding,
                y + metrics.descent + padding / 3);
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        // Example: size 40 gives a 2.5 px stroke, and the stroke is never thinner than 1 px.
        paint.setStrokeWidth(Math.max(1f, size / 16f));
        // A corner radius of half the height gives round ends.
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
        // Switched back to FILL, or the text would be drawn as outlined glyphs.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, left + padding, y, paint);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
    }
}
