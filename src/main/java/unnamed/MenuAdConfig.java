/*
 * Holds one shared MenuAdConfig with no values; from ignores its context and always returns that
 * same instance.
 */
package unnamed;

import android.content.Context;

/**
 * How an ad in the options menu is shown. Ads are a stand-in that loads nothing, so it holds no
 * values; every screen gets the same one.
 */
public final class MenuAdConfig {
    private static final MenuAdConfig instance = new MenuAdConfig();

    private MenuAdConfig() {
    }

    public static MenuAdConfig from(Context context) {
        return instance;
    }
}
