/*
 * Handles only the home item: runs the optional home Runnable, then starts the home activity and
 * finishes the current one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.kotikan.android.ui.activity.KotikanBaseActivity;

/**
 * The action bar's home button on a screen below the home screen: it runs the app's home action
 * and goes back to the home screen, closing the screens above it.
 */
public final class HomeAction extends SocialCallbacks {
    private final Activity activity;

    public HomeAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        Runnable homeAction = KotikanBaseActivity.getHomeAction();
        // The home action may be unset; then only the navigation happens.
        if (homeAction != null) {
            homeAction.run();
        }
        Intent intent = new Intent(activity, KotikanBaseActivity.getHomeActivity());
        // CLEAR_TOP finishes the activities above an existing home instance in the task, and
        // SINGLE_TOP hands that instance the intent instead of making a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
        return true;
    }
}
