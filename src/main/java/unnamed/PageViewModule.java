/*
 * Each time the page is viewed, after the base action's handling, reports the simple name of the
 * activity's class to PageTracker as a screen.
 */
package unnamed;

import android.app.Activity;

/**
 * Records the screen's page, under the activity's name, each time the screen is shown.
 */
public final class PageViewModule extends ActivityAction {
    private final Activity activity;

    public PageViewModule(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onPageView() {
        super.onPageView();
        PageTracker.getInstance().trackPage(activity.getClass().getSimpleName());
    }
}
