/*
 * A singleton whose getSettings asks AdConfigService on every call. It therefore needs
 * AdConfigService.initialise to have run first, because before that getInstance is null.
 */
package net.brasaro.android.ads;

import org.json.JSONObject;

/**
 * The name the journey screen uses for the ad configuration that {@link AdConfigService} read at
 * startup.
 */
public final class AdvertConfig {
    private static final AdvertConfig instance = new AdvertConfig();

    private AdvertConfig() {
    }

    public static AdvertConfig getInstance() {
        return instance;
    }

    public final JSONObject getSettings() {
        return AdConfigService.getInstance().getConfig();
    }
}
