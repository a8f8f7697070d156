/*
 * Holds a static, mutable list of activity classes, filled once when the class loads;
 * RealSearchActivity is its only entry.
 */
package net.brasaro.android.ui;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.android.activity.RealSearchActivity;

/**
 * The top-level screens, whose home button opens the navigation drawer (through an
 * ActionBarDrawerToggle) instead of going up.
 */
public final class DrawerExemptActivities {

    public static final List<Class> activities = new ArrayList<Class>();
    static {
        activities.add(RealSearchActivity.class);
    }

}
