/*
 * Process-wide holder created by initialise at startup; getInstance returns null until then.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.res.Resources;

import net.brasaro.android.api.AppConfig;

/**
 * What the app runs with, set up at startup; nothing reads its parts yet.
 */
public final class AppEnvironment {
    private static AppEnvironment instance;

    public static void initialise(Resources resources, PackageManager packageManager,
            AppConfig.StoreConfig storeConfig) {
        // Each call replaces the instance, so the last initialise wins.
        instance = new AppEnvironment();
    }

    public static AppEnvironment getInstance() {
        return instance;
    }
}
