/*
 * Finishes the screen through the Navigator when the action bar's home item is chosen, and returns
 * true to claim that selection.
 */
package unnamed;

import com.actionbarsherlock.view.MenuItem;

import net.brasaro.android.utility.Navigator;

/**
 * The up button of a screen below the results: it goes back to the screen that opened it.
 */
public final class NavigationPlugin extends ActivityPlugin {
    private final Navigator navigator;

    public NavigationPlugin(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigator.finish();
            return true;
        }
        // Returns false for every other item, so other handlers can still take it.
        return false;
    }
}
