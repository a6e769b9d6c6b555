// Small replacement of QBadgeView (badgeview library not served), written from this app's callers: a
// red badge with a number drawn over the corner of the view it is bound to (nothing shows for 0).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private final Rect badge = new Rect();
    private final float badgeHeight;
    private View target;
    private ViewGroup host;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;

    private final OnLayoutChangeListener follow = (v, l, t, r, b, oldL, oldT, oldR, oldB) -> follow();

    public QBadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        badgePaint.setColor(Color.parseColor("#E84E40"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        badgeHeight = 16 * density;
    }

    /** Shows the badge over target, in the overlay of target's parent, following its layout. */
    public QBadgeView bindTarget(View target) {
        if (target == this.target) {
            return this;
        }
        if (this.target != null) {
            this.target.removeOnLayoutChangeListener(follow);
            host.getOverlay().remove(this);
        }
        this.target = target;
        host = (ViewGroup) target.getParent();
        host.getOverlay().add(this);
        target.addOnLayoutChangeListener(follow);
        follow();
        return this;
    }

    private void follow() {
        // Half a badge around the target, so the badge can sit centred on its corner.
        int pad = (int) (badgeHeight / 2);
        layout(target.getLeft() - pad, target.getTop() - pad, target.getRight() + pad, target.getBottom() + pad);
        invalidate();
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number <= 0) {
            return;
        }
        String text = number > 99 ? "99+" : String.valueOf(number);
        int height = (int) badgeHeight;
        int width = Math.max(height, (int) (textPaint.measureText(text) + badgeHeight / 2));
        bounds.set(0, 0, getWidth(), getHeight());
        Gravity.apply(gravity, width, height, bounds, badge, getLayoutDirection());
        canvas.drawRoundRect(new RectF(badge), height / 2f, height / 2f, badgePaint);
        float baseline = badge.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(text, badge.exactCenterX(), baseline, textPaint);
    }
}
