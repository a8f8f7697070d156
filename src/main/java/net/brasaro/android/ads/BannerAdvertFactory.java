/*
 * A single factory method builds a screen's banner from the host activity, the placeholder view,
 * the user context and the callback.
 */
package net.brasaro.android.ads;

import android.app.Activity;
import android.view.View;

import net.brasaro.android.api.analytics.UserContext;

/**
 * Builds a screen's banner in the view that holds its place.
 */
public interface BannerAdvertFactory {
    BannerAdvert create(Activity hostActivity, View view, UserContext userContext, AdvertCallback callback);
}
