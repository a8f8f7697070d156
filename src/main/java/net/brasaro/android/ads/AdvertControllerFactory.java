/*
 * Hands screens their advert setup through a singleton. createParams returns its params argument
 * as it was given, and create returns a new, always-inactive AdvertController on each call.
 */
package net.brasaro.android.ads;

import android.app.Activity;

import java.util.List;

import net.brasaro.android.api.analytics.UserContext;
import net.brasaro.android.api.model.Search;

import unnamed.ConfigProvider;
import unnamed.SocialCallbacks;

/**
 * Makes a screen's advert controller. Ads are a stand-in that loads nothing, so the controller
 * needs no lifecycle of the screen and the search adds nothing to the request.
 */
public final class AdvertControllerFactory {
    private static final AdvertControllerFactory instance = new AdvertControllerFactory();

    private AdvertControllerFactory() {
    }

    public static AdvertControllerFactory getInstance() {
        return instance;
    }

    public static AdvertParams createParams(Activity activity, Search search, String page, AdvertParams params,
            ConfigProvider config) {
        // The result is the very object that was passed in, so a null argument comes back as null.
        return params;
    }

    public final AdvertController create(List<SocialCallbacks> components, Activity activity, UserContext context,
            AdvertParams params) {
        return new AdvertController();
    }
}
