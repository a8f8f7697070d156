package unnamed;

import android.content.pm.PackageManager;
import android.content.res.Resources;

import net.brasaro.android.api.AppConfig;

/**
 * What the app runs with: its resources, the device's package manager and the store settings of
 * the build.
 */
public final class AppEnvironment {
    private static AppEnvironment instance;

    private final Resources resources;
    private final PackageManager packageManager;
    private final AppConfig.StoreConfig storeConfig;

    private AppEnvironment(Resources resources, PackageManager packageManager, AppConfig.StoreConfig storeConfig) {
        this.resources = resources;
        this.packageManager = packageManager;
        this.storeConfig = storeConfig;
    }

    public static void initialise(Resources resources, PackageManager packageManager,
            AppConfig.StoreConfig storeConfig) {
        instance = new AppEnvironment(resources, packageManager, storeConfig);
    }

    public static AppEnvironment getInstance() {
        return instance;
    }
}
