// Stand-in for BadgeView (q.rorbin.badgeview, unserved): a badge bound to a target view that shows
// a number.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeText(String badgeText);

    String getBadgeText();

    Badge setBadgeGravity(int gravity);

    void hide(boolean animate);

    Badge bindTarget(View targetView);
}
