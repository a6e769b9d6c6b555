package com.zentaro.shengjing.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * A tag such as "最新" before a title: the text, a little smaller, in textColor on a filled rounded
 * rectangle of bgColor.
 */
public class ArticleTagColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;

    public ArticleTagColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float size = paint.getTextSize();
        paint.setTextSize(size * 0.8f);
        float width = paint.measureText(text, start, end);
        paint.setTextSize(size);
        // Padding inside the tag on each side, and a gap after it.
        return Math.round(width + size * 0.8f + size * 0.3f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        int color = paint.getColor();
        float size = paint.getTextSize();
        paint.setTextSize(size * 0.8f);
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float padding = size * 0.4f;
        RectF rect = new RectF(x, y + metrics.ascent - padding / 2, x + width + 2 * padding,
                y + metrics.descent + padding / 2);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, padding, padding, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
        paint.setTextSize(size);
    }
}
