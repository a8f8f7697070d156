/*
 * Built from the given targeting but keeps no state and offers no methods.
 */
package net.brasaro.android.ads;

import unnamed.AdTargeting;

/**
 * Hears the ad service's events for the given targeting. The service is a stand-in that loads
 * nothing, so no event arrives.
 */
public final class AdEventListener {
    public AdEventListener(AdTargeting targeting) {
    }
}
