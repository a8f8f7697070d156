/*
 * A base for a screen's lifecycle components in which every hook does nothing, so a subclass
 * overrides only the hooks it needs.
 */
package unnamed;

import android.content.res.Configuration;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The lifecycle component of a screen.
 */
public abstract class SocialCallbacks {

    /**
     * Forwards to the no-argument onCreate, so a subclass overriding only onCreate() still runs. A
     * subclass that overrides this form instead skips that call unless it calls super.
     */
    public void onCreate(final IntentStore savedState, final SharedPrefs extras) {
        onCreate();
    }

    public void onCreate() {
    }

    public void onPostCreate(final IntentStore savedState) {
    }

    public void onContentChanged() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onActivityShown() {
    }

    public void onPageView() {
    }

    public void onPrepareOptionsMenu(final Menu menu) {
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        // False reports the item as not handled.
        return false;
    }

    public void onConfigurationChanged(final Configuration newConfig) {
    }

    public void onSaveInstanceState(final IntentStore outState) {
    }

    public void onDestroy() {
    }
}
