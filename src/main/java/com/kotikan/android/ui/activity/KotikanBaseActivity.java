/*
 * Static holders for the home button's action, enabled state, icon and target screen, and for the
 * banner. The values are shared by every screen in the process; until a setter runs, its getter
 * returns null, false or 0.
 */
package com.kotikan.android.ui.activity;

/**
 * The action bar's home button and banner shared by every screen, set once by the Application for
 * the screens' base activity.
 */
public final class KotikanBaseActivity {
    private static Runnable homeAction;
    private static boolean homeEnabled;
    /**
     * A drawable resource id, 0 until set.
     */
    private static int homeIcon;
    private static Class<?> homeActivity;
    /**
     * A resource id, 0 until set.
     */
    private static int banner;

    /** Runs when the home button is pressed. */
    public static void setHomeAction(Runnable action) {
        homeAction = action;
    }

    public static Runnable getHomeAction() {
        return homeAction;
    }

    public static void setHomeEnabled(boolean enabled) {
        homeEnabled = enabled;
    }

    public static boolean isHomeEnabled() {
        return homeEnabled;
    }

    public static void setHomeIcon(int iconResource) {
        homeIcon = iconResource;
    }

    public static int getHomeIcon() {
        return homeIcon;
    }

    /** The screen the home button leads to. */
    public static void setHomeActivity(Class<?> activity) {
        homeActivity = activity;
    }

    public static Class<?> getHomeActivity() {
        return homeActivity;
    }

    public static void setBanner(int bannerResource) {
        banner = bannerResource;
    }

    public static int getBanner() {
        return banner;
    }
}
