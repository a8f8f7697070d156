/*
 * Static holder built by initialise, which keeps only the defaults; isDrawerDisabled reads through
 * to them. getInstance returns null until initialise runs, and each later initialise replaces the
 * instance.
 */
package unnamed;

import net.brasaro.android.Settings;
import net.brasaro.android.analytics.AnalyticsContext;

/**
 * Which optional features the app shows, set up at startup.
 */
public final class FeatureConfig {
    private static FeatureConfig instance;

    private final FeatureConfigDefaults defaults;

    private FeatureConfig(FeatureConfigDefaults defaults) {
        this.defaults = defaults;
    }

    public static void initialise(AnalyticsContext analyticsContext, Settings settings, FeatureConfigDefaults defaults) {
        // The analytics context and settings are not stored.
        instance = new FeatureConfig(defaults);
    }

    public static FeatureConfig getInstance() {
        return instance;
    }

    /** With the drawer off, screens get a plain action bar. */
    public final boolean isDrawerDisabled() {
        return defaults.isDrawerDisabled();
    }
}
