package net.brasaro.android.ads;

/**
 * Told of a banner's loading. The banner is a stand-in that loads nothing, so nothing calls it.
 */
public interface AdvertCallback {
}
