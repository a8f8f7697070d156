/*
 * Drawer entry that opens the account management screen. The click is always tracked through the
 * given tracker. When the current activity is not already that screen, a second menu event goes to
 * the static Analytics, the screen is started, and the current activity is finished unless its
 * class is listed in KeepOpenActivities.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import net.brasaro.android.activity.social.SocialManageAccountActivity;
import net.brasaro.android.analytics.Analytics;
import net.brasaro.android.analytics.EventTracker;
import net.brasaro.android.api.delegates.Action;

public final class AccountDrawerAction implements Action {

    public AccountDrawerAction(Activity activity, EventTracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public final void perform() {
        this.tracker.trackEvent("Drawer", "DrawerActionClick", "DrawerAccount");
        if (!(this.activity instanceof SocialManageAccountActivity)) {
            Analytics.trackEvent("Menu", "Account", "");
            Intent intent = new Intent(this.activity, SocialManageAccountActivity.class);
            this.activity.startActivity(intent);
            // List.contains compares Class objects exactly, so a subclass of a listed activity is
            // still finished.
            if (!KeepOpenActivities.activities.contains(this.activity.getClass())) {
                this.activity.finish();
            }
        }
    }

    private Activity activity;
    private EventTracker tracker;

}
