/*
 * Drawer entry that opens the login choice screen, following the same steps as the account action.
 * The click is always tracked. When the current activity is not already that screen, a menu event
 * is logged, the screen is started, and the current activity is finished unless its class is in
 * KeepOpenActivities.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import net.brasaro.android.activity.social.SocialLoginChoiceActivity;
import net.brasaro.android.analytics.Analytics;
import net.brasaro.android.analytics.EventTracker;
import net.brasaro.android.api.delegates.Action;

public final class LoginDrawerAction implements Action {

    public LoginDrawerAction(Activity activity, EventTracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public final void perform() {
        this.tracker.trackEvent("Drawer", "DrawerActionClick", "DrawerLogIn");
        if (!(this.activity instanceof SocialLoginChoiceActivity)) {
            Analytics.trackEvent("Menu", "Login", "");
            Intent intent = new Intent(this.activity, SocialLoginChoiceActivity.class);
            // Started before finishing, so the intent is sent while the current activity is still
            // running.
            this.activity.startActivity(intent);
            if (!KeepOpenActivities.activities.contains(this.activity.getClass())) {
                this.activity.finish();
            }
        }
    }

    private Activity activity;
    private EventTracker tracker;

}
