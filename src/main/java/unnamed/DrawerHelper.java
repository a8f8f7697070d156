/*
 * Four calls the host activity forwards; onOptionsItemSelected reports through its boolean whether
 * the drawer handled the item.
 */
package unnamed;

import android.content.res.Configuration;

import com.actionbarsherlock.view.MenuItem;

/**
 * What NavigationDrawerController asks of the drawer once it is set up: close it, and pass on the
 * configuration, the home item and the state sync that a drawer toggle needs.
 */
public interface DrawerHelper {
    void closeDrawer();

    void onConfigurationChanged(Configuration newConfig);

    boolean onOptionsItemSelected(MenuItem item);

    void syncState();
}
