package net.brasaro.android.ads;

import net.brasaro.android.api.model.Search;

import unnamed.AdTargeting;

/**
 * What one screen asks the ad service for: the screen's context name, the search it shows (null
 * when it shows none), the device and the targeting.
 */
public class AdRequest {
    private final String contextName;
    private final Search search;
    private final AdDeviceInfo deviceInfo;
    private final AdTargeting targeting;

    protected AdRequest(String contextName, Search search, AdDeviceInfo deviceInfo, AdTargeting targeting) {
        this.contextName = contextName;
        this.search = search;
        this.deviceInfo = deviceInfo;
        this.targeting = targeting;
    }

    @Override
    public String toString() {
        return contextName;
    }
}
