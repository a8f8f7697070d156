package net.brasaro.android.ui;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.android.activity.RealSearchActivity;

/**
 * The top-level screens, whose home button opens the navigation drawer (through an
 * ActionBarDrawerToggle) instead of going up. Other screens with a drawer keep their up button.
 */
public final class DrawerExemptActivities {

    /**
     * contains() compares Class objects exactly, so a subclass of a listed screen goes up.
     */
    public static final List<Class> activities = new ArrayList<Class>();
    static {
        activities.add(RealSearchActivity.class);
    }

}
