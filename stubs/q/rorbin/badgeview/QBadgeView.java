// Stand-in for q.rorbin BadgeView (not served): QBadgeView, a small red rounded badge with white
// text drawn over a target view. bindTarget puts it into the overlay of the target (a ViewGroup)
// or of the target's parent, so the target's layout is not changed; it follows the target's
// layout and sits inside the target at the badge gravity, moved in by the offsets. A number of
// 0, an empty text or hide() hide it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private View mTarget;
    private ViewGroup mHost;
    private String mText;
    private float mPadding;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;

    private final OnLayoutChangeListener mLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            placeBadge();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        mBgPaint.setColor(Color.parseColor("#E84E40"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(sp2px(11));
        mPadding = dp2px(5);
        mOffsetX = dp2px(1);
        mOffsetY = dp2px(1);
    }

    /**
     * Here the badge is added to the overlay of the target or of its parent, and the view tree is
     * left as it was; the real QBadgeView wraps the target in a container view that takes the
     * target's place in its parent.
     */
    @Override
    public Badge bindTarget(View targetView) {
        if (targetView != mTarget) {
            if (mTarget != null) {
                mTarget.removeOnLayoutChangeListener(mLayoutListener);
            }
            if (mHost != null) {
                mHost.getOverlay().remove(this);
                mHost = null;
            }
            mTarget = targetView;
            if (targetView instanceof ViewGroup) {
                mHost = (ViewGroup) targetView;
            } else if (targetView.getParent() instanceof ViewGroup) {
                mHost = (ViewGroup) targetView.getParent();
            }
            if (mHost != null) {
                mHost.getOverlay().add(this);
            }
            targetView.addOnLayoutChangeListener(mLayoutListener);
        }
        placeBadge();
        return this;
    }

    /**
     * Every non-zero number is shown in full here, negatives too; the real QBadgeView draws a
     * plain dot for a negative number and shows 99+ above 99 unless exact mode is set.
     */
    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mText = badgeNum == 0 ? null : String.valueOf(badgeNum);
        placeBadge();
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        mText = badgeText;
        placeBadge();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? dp2px(padding) : padding;
        placeBadge();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? sp2px(size) : size);
        placeBadge();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        placeBadge();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp2px(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp2px(offsetY) : offsetY;
        placeBadge();
        return this;
    }

    /**
     * animate is ignored and the badge simply disappears; the real QBadgeView can play a dismiss
     * animation.
     */
    @Override
    public void hide(boolean animate) {
        mText = null;
        placeBadge();
    }

    /** Sizes the badge to its text and lays it out over the target in the host's coordinates. */
    private void placeBadge() {
        if (mTarget == null || mHost == null) {
            return;
        }
        // An empty text hides the badge in this stub, while the real QBadgeView draws a dot for
        // it.
        if (mText == null || mText.isEmpty()) {
            setVisibility(GONE);
            invalidate();
            return;
        }
        setVisibility(VISIBLE);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent + 2 * mPadding);
        int width = Math.max(height, (int) Math.ceil(mTextPaint.measureText(mText) + 2 * mPadding));

        int left = mTarget == mHost ? 0 : mTarget.getLeft();
        int top = mTarget == mHost ? 0 : mTarget.getTop();
        int targetWidth = mTarget.getWidth();
        int targetHeight = mTarget.getHeight();
        int gravity = Gravity.getAbsoluteGravity(mGravity, mTarget.getLayoutDirection());

        int x;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = (int) (left + mOffsetX);
                break;
            case Gravity.CENTER_HORIZONTAL:
                x = left + (targetWidth - width) / 2;
                break;
            default:
                x = (int) (left + targetWidth - mOffsetX - width);
                break;
        }
        int y;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                y = (int) (top + targetHeight - mOffsetY - height);
                break;
            case Gravity.CENTER_VERTICAL:
                y = top + (targetHeight - height) / 2;
                break;
            default:
                y = (int) (top + mOffsetY);
                break;
        }
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(x, y, x + width, y + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText == null || mText.isEmpty()) {
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, getWidth() / 2f, baseline, mTextPaint);
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float sp2px(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }
}
