/*
 * An advert controller that holds no state and reports itself inactive on every call.
 */
package net.brasaro.android.ads;

/**
 * Loads a screen's adverts. Ads are a stand-in that loads nothing, so it is never active.
 */
public final class AdvertController {

    AdvertController() {
    }

    public final boolean isActive() {
        return false;
    }
}
