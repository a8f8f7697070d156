package net.brasaro.android.ads;

/** The AdsManager under the name the Play services check takes. */
public final class AdSettings extends AdsManager {
}
