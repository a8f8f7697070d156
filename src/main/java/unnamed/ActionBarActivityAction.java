/*
 * Ties an activity's action bar to its Back behaviour: onCreate turns on the up arrow, and the
 * home item is routed to onBackPressed.
 */
package unnamed;

import com.actionbarsherlock.view.MenuItem;

import net.brasaro.android.activity.SkyscannerFragmentActivity;

/**
 * The activity action of a screen that is left through its action bar: the home button shows as up
 * and does what Back does.
 */
public final class ActionBarActivityAction extends ActivityAction {
    private final SkyscannerFragmentActivity activity;

    public ActionBarActivityAction(final SkyscannerFragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate() {
        // Assumes the activity already has its support action bar when onCreate runs.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returning true marks the item handled; any other item gives false, so other handlers
            // can take it.
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
