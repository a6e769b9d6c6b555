/*
 * Draws lyrics as a vertical strip that scrolls by changing one offset, not by moving the view.
 * loadLrc sorts the entries, and initLayouts wraps each line to the view width and records its
 * centre; onDraw places every line relative to offset. updateTime picks the playing line and
 * animates offset to its centre, while touch events set offset directly during a drag. Layouts
 * exist only once the view has a positive width, so lyrics loaded earlier appear after the first
 * size change.
 */
package com.zentaro.shengjing.lrc;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Scrolling lyrics. The line being played is kept in the middle and drawn in the current colour,
 * the others in grey. When draggable, the lines follow the finger; on release the line in the
 * middle is handed to the OnPlayClickListener, and the view returns to the playing line.
 */
public class LrcView extends View {

    /**
     * Called with the start time of the line a drag stopped on; returns whether playback moved
     * there.
     */
    public interface OnPlayClickListener {
        boolean onPlayClick(LrcView view, long time);
    }

    /**
     * Values accepted by setTextGravity; any other value centres the text.
     */
    private static final int GRAVITY_CENTER = 0;
    private static final int GRAVITY_LEFT = 1;
    private static final int GRAVITY_RIGHT = 2;

    /**
     * entries, layouts and centers are parallel, index i describing the same line in each;
     * initLayouts rebuilds the last two from entries.
     */
    private final List<LrcEntry> entries = new ArrayList<>();
    private final List<StaticLayout> layouts = new ArrayList<>();
    /**
     * Centre of each line, measured from the top of the first one.
     */
    private final List<Float> centers = new ArrayList<>();
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float dividerHeight;
    private final float horizontalPadding;
    private final int touchSlop;
    private int normalColor = Color.parseColor("#999999");
    private int currentColor = Color.parseColor("#4F5FDB");
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    /**
     * Index into entries of the playing line; it is highlighted and is where the view scrolls back
     * to.
     */
    private int currentLine;
    /**
     * The content position shown in the middle of the view.
     */
    private float offset;
    private ValueAnimator animator;
    private boolean draggable;
    private OnPlayClickListener onPlayClickListener;
    /**
     * Set from the move that passes touchSlop until the finger lifts or the gesture is cancelled;
     * while set, updateTime does not scroll.
     */
    private boolean isDragging;
    /**
     * Finger position and offset at touch down; a drag derives offset from these rather than
     * adding up move steps.
     */
    private float downY;
    private float downOffset;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void loadLrc(String lrcText) {
        // parseLrc gives null for empty text, which the list overload treats as no lyrics.
        loadLrc(LrcUtil.parseLrc(lrcText));
    }

    public void loadLrc(List<LrcEntry> lrcEntries) {
        // Clears the old lines and resets currentLine to 0 before the new ones go in.
        reset();
        if (lrcEntries != null) {
            entries.addAll(lrcEntries);
            // Keeps updateTime's early break and the drag limits valid for lists passed in out of
            // time order.
            Collections.sort(entries);
        }
        initLayouts();
        invalidate();
    }

    public boolean hasLrc() {
        return !entries.isEmpty();
    }

    public void reset() {
        stopAnimation();
        entries.clear();
        layouts.clear();
        centers.clear();
        currentLine = 0;
        offset = 0;
        invalidate();
    }

    /**
     * Moves the highlight to the last line starting at or before time (ms).
     */
    public void updateTime(long time) {
        if (!hasLrc()) {
            return;
        }
        int line = 0;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getTime() <= time) {
                line = i;
            } else {
                break;
            }
        }
        if (line != currentLine) {
            currentLine = line;
            // During a drag the highlight moves but the strip stays under the finger; the release
            // scrolls back to currentLine.
            if (!isDragging) {
                smoothScrollTo(line);
            }
            invalidate();
        }
    }

    public void setDraggable(boolean draggable, OnPlayClickListener onPlayClickListener) {
        this.draggable = draggable;
        this.onPlayClickListener = onPlayClickListener;
    }

    /**
     * 0 centres the lines, 1 aligns them left and 2 right.
     */
    public void setTextGravity(int gravity) {
        if (gravity == GRAVITY_LEFT) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (gravity == GRAVITY_RIGHT) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        // Alignment is fixed into each StaticLayout, so the layouts are built again.
        initLayouts();
        invalidate();
    }

    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Wrapping depends on width, so layouts, centres and offset are rebuilt on each size
        // change.
        initLayouts();
    }

    @SuppressWarnings("deprecation")
    private void initLayouts() {
        layouts.clear();
        centers.clear();
        int width = (int) (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * horizontalPadding);
        if (width <= 0 || entries.isEmpty()) {
            return;
        }
        float top = 0;
        for (LrcEntry entry : entries) {
            StaticLayout layout = new StaticLayout(entry.getText(), textPaint, width, alignment,
                    1f, 0f, false);
            layouts.add(layout);
            // Centres add up line heights and gaps: heights 40 and 60 with a 16 px gap give
            // centres 20 and 86.
            centers.add(top + layout.getHeight() / 2f);
            top += layout.getHeight() + dividerHeight;
        }
        // Jumps to the playing line without animating; min keeps currentLine inside the list.
        offset = centers.get(Math.min(currentLine, centers.size() - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        if (layouts.isEmpty()) {
            textPaint.setColor(normalColor);
            textPaint.setTextAlign(TextPaint.Align.CENTER);
            // Subtracting half of descent plus ascent puts the middle of the placeholder's glyphs
            // on centerY.
            canvas.drawText("暂无歌词", getWidth() / 2f, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            textPaint.setTextAlign(TextPaint.Align.LEFT);
            return;
        }
        // While dragging, the line nearest the middle is highlighted as well as the playing line.
        int dragLine = isDragging ? centerLine() : -1;
        for (int i = 0; i < layouts.size(); i++) {
            StaticLayout layout = layouts.get(i);
            // Puts the line whose centre equals offset at centerY: centerY 300, offset 86 and a 60
            // px line centred at 86 give top 270.
            float top = centerY - offset + centers.get(i) - layout.getHeight() / 2f;
            if (top > getHeight() || top + layout.getHeight() < 0) {
                continue;
            }
            // The layouts draw with this shared paint, so setting its colour here colours just
            // this line.
            textPaint.setColor(i == currentLine || i == dragLine ? currentColor : normalColor);
            canvas.save();
            canvas.translate(getPaddingLeft() + horizontalPadding, top);
            layout.draw(canvas);
            canvas.restore();
        }
        if (isDragging) {
            // The start time of the line in the middle, e.g. 01:05, at the right edge.
            long time = entries.get(dragLine).getTime() / 1000;
            String label = String.format(Locale.getDefault(), "%02d:%02d", time / 60, time % 60);
            textPaint.setColor(currentColor);
            textPaint.setTextAlign(TextPaint.Align.RIGHT);
            canvas.drawText(label, getWidth() - getPaddingRight(), centerY, textPaint);
            textPaint.setTextAlign(TextPaint.Align.LEFT);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable || layouts.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A running scroll would otherwise keep overwriting offset under the finger.
                stopAnimation();
                downY = event.getY();
                downOffset = offset;
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on down is what makes the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!isDragging && Math.abs(dy) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    float min = centers.get(0);
                    float max = centers.get(centers.size() - 1);
                    // Offset moves against the finger and stays between the first and last
                    // centres, so neither end scrolls past the middle.
                    offset = Math.max(min, Math.min(max, downOffset - dy));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // Read before isDragging is cleared; this is the line offered to the listener.
                    int line = centerLine();
                    isDragging = false;
                    // Only a lift, not a cancel, seeks; the highlight moves only if the listener
                    // returns true, otherwise the view scrolls back to the old line.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && onPlayClickListener != null
                            && onPlayClickListener.onPlayClick(this, entries.get(line).getTime())) {
                        currentLine = line;
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A touch that never passed touchSlop counts as a click.
                    performClick();
                }
                // Runs after every gesture, a tap too, restarting any scroll that ACTION_DOWN
                // cancelled.
                smoothScrollTo(currentLine);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The line whose centre is nearest to the middle of the view.
     */
    private int centerLine() {
        // Ties keep the earlier line, since only a strictly smaller distance replaces it.
        int line = 0;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < centers.size(); i++) {
            float d = Math.abs(centers.get(i) - offset);
            if (d < distance) {
                distance = d;
                line = i;
            }
        }
        return line;
    }

    private void smoothScrollTo(int line) {
        // Also covers layouts not yet built, when centers is empty.
        if (line >= centers.size()) {
            return;
        }
        stopAnimation();
        // Starts from the present offset, so a scroll cut off part way continues without a jump.
        animator = ValueAnimator.ofFloat(offset, centers.get(line));
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the animator so its listener stops invalidating a detached view.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
