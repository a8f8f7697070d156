/*
 * Launches another installed app by package name, using the package manager's launch intent for
 * that package and the given activity to start it, and tells whether a package is installed by
 * asking the package manager for its info.
 */
package net.brasaro.android;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class AndroidAppLauncher implements AppLauncher {
    private final PackageManager packageManager;
    private final Activity activity;

    public AndroidAppLauncher(PackageManager packageManager, Activity activity) {
        this.packageManager = packageManager;
        this.activity = activity;
    }

    @Override
    public final void launchApp(String packageName) {
        activity.startActivity(packageManager.getLaunchIntentForPackage(packageName));
    }

    @Override
    public final boolean isAppInstalled(String packageName) {
        // Any call that returns without NameNotFoundException counts as installed; only that
        // exception turns the result false.
        boolean found = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;
    }
}
