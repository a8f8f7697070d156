/*
 * An empty value object. The private constructor means create, which makes a new one on each call,
 * is the only way to get one.
 */
package net.brasaro.android.ads;

import android.content.Context;

/**
 * What an advert request is targeted by. Ads are a stand-in, so it holds nothing.
 */
public final class AdvertParams {

    private AdvertParams() {
    }

    public static AdvertParams create(Context context) {
        return new AdvertParams();
    }
}
