package unnamed;

import android.content.res.Configuration;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The lifecycle component of a screen. SkyscannerFragmentActivity keeps one list of these and calls
 * each hook at the matching step of its own lifecycle; every hook does nothing until overridden.
 */
public abstract class SocialCallbacks {

    /**
     * Called from the activity's onCreate. savedState is null on a fresh start; extras holds the
     * launch intent's extras. Components that need neither override onCreate() instead.
     */
    public void onCreate(final IntentStore savedState, final SharedPrefs extras) {
        onCreate();
    }

    public void onCreate() {
    }

    /**
     * Called once onCreate and any restore of the saved state have run.
     */
    public void onPostCreate(final IntentStore savedState) {
    }

    /**
     * Called each time the activity's content view is set.
     */
    public void onContentChanged() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /**
     * Called on every resume, after onResume has reached every component.
     */
    public void onActivityShown() {
    }

    /**
     * Called on every resume, when the screen's page view is recorded.
     */
    public void onPageView() {
    }

    public void onPrepareOptionsMenu(final Menu menu) {
    }

    /**
     * Returns true when this component handled the item; later components then do not see it.
     */
    public boolean onOptionsItemSelected(final MenuItem item) {
        return false;
    }

    public void onConfigurationChanged(final Configuration newConfig) {
    }

    /**
     * Values put in outState come back in onCreate's savedState.
     */
    public void onSaveInstanceState(final IntentStore outState) {
    }

    public void onDestroy() {
    }
}
