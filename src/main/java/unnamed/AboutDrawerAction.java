/*
 * Drawer entry that opens the information screen. It always logs the click; then, unless the
 * current activity already is that screen, it reports the screen, starts it, and closes the
 * current activity when that activity's class is not in KeepOpenActivities.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import net.brasaro.android.activity.InformationActivity;
import net.brasaro.android.analytics.EventTracker;
import net.brasaro.android.api.ScreenReporter;
import net.brasaro.android.api.delegates.Action;

public final class AboutDrawerAction implements Action {

    public AboutDrawerAction(Activity activity, EventTracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public final void perform() {
        this.tracker.trackEvent("Drawer", "DrawerActionClick", "DrawerAboutTravelapp");
        if (!(this.activity instanceof InformationActivity)) {
            // Unlike the account and login actions, this one finishes the current activity before
            // it starts the new one.
            if (!KeepOpenActivities.activities.contains(this.activity.getClass())) {
                this.activity.finish();
            }

            ScreenReporter.reportScreen("InfoScreen");
            Intent intent = new Intent(this.activity, InformationActivity.class);
            this.activity.startActivity(intent);
        }
    }

    private Activity activity;
    private EventTracker tracker;

}
