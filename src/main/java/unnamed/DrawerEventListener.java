package unnamed;

import android.view.View;

/**
 * Hears the navigation drawer open, close and slide. DrawerControllerFactory hands the
 * controller one of these that forwards each call to every listener on a DrawerEventDispatcher.
 */
public interface DrawerEventListener {
    void onDrawerSlide(View drawerView, float slideOffset);

    void onDrawerOpened(View drawerView);

    void onDrawerClosed(View drawerView);
}
