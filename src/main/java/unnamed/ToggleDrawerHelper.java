/*
 * Forwards configuration changes and state syncing to the ActionBarDrawerToggle, and opens or
 * closes the start-edge drawer itself from the home menu item.
 */
package unnamed;

import android.content.res.Configuration;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.actionbarsherlock.view.MenuItem;

/**
 * The drawer of a screen whose home button opens it: the ActionBarDrawerToggle shows the drawer
 * icon and the home item opens or closes the start drawer.
 */
public final class ToggleDrawerHelper implements DrawerHelper {
    private final DrawerLayout drawerLayout;
    private final ActionBarDrawerToggle toggle;

    public ToggleDrawerHelper(DrawerLayout drawerLayout, ActionBarDrawerToggle toggle) {
        this.drawerLayout = drawerLayout;
        this.toggle = toggle;
    }

    @Override
    public final void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        toggle.onConfigurationChanged(newConfig);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for any other item, or for home while the drawer indicator is off, so the
        // screen handles it elsewhere.
        if (item.getItemId() != android.R.id.home || !toggle.isDrawerIndicatorEnabled()) {
            return false;
        }
        // isDrawerVisible is true while the drawer is still sliding, so a tap during the animation
        // closes the drawer instead of reopening it.
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
        return true;
    }

    @Override
    public final void syncState() {
        // Call once the activity's state is restored, as from onPostCreate, so the icon matches
        // whether the drawer is open.
        toggle.syncState();
    }
}
