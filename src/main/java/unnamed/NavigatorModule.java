/*
 * Ends the screen through the Navigator when the action bar's home item is selected and returns
 * true. It returns false for any other item, leaving it to the rest of the screen's handling.
 */
package unnamed;

import com.actionbarsherlock.view.MenuItem;

import net.brasaro.android.utility.Navigator;

/**
 * The component that takes the screen's up (home) button: it leaves the screen through the
 * navigator, back to the one that started it.
 */
public class NavigatorModule extends SocialCallbacks {
    private final Navigator navigator;

    public NavigatorModule(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigator.finish();
            return true;
        }
        return false;
    }
}
