/*
 * Each time the picker is shown, after the base action's handling, reports the fixed screen name
 * "/passengers/" to PageTracker instead of the activity's class name.
 */
package unnamed;

import android.app.Activity;

/**
 * The passenger picker's page view, recorded each time the picker is shown, after the base
 * action's handling.
 */
public final class PassengerTrackingModule extends ActivityAction {

    public PassengerTrackingModule(final Activity activity) {
        super(activity);
    }

    @Override
    public final void onActivityShown() {
        super.onActivityShown();
        PageTracker.getInstance().trackPage("/passengers/");
    }
}
