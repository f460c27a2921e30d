// Stand-in for q.rorbin BadgeView (not served): the settings of a badge bound to a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** Shows the number; 0 hides the badge. */
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeText(String badgeText);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Corner or edge of the target the badge sits at (Gravity flags). */
    Badge setBadgeGravity(int gravity);

    /** Distance from the target's edges named by the gravity. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View targetView);

    void hide(boolean animate);
}
