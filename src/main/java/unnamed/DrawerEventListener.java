/*
 * Callbacks for the drawer's slide progress, opening and closing, each given the drawer's view.
 */
package unnamed;

import android.view.View;

/**
 * Hears the navigation drawer open, close and slide.
 */
public interface DrawerEventListener {
    void onDrawerSlide(View drawerView, float slideOffset);

    void onDrawerOpened(View drawerView);

    void onDrawerClosed(View drawerView);
}
