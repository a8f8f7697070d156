/*
 * Creates banner adverts for the itinerary results screen. create casts the given view to a
 * ViewStub, so callers must pass one, and builds the advert from the host activity, the callback
 * and the results activity's static advert placement.
 */
package net.brasaro.android.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import net.brasaro.android.ads.AdvertCallback;
import net.brasaro.android.ads.BannerAdvert;
import net.brasaro.android.ads.BannerAdvertFactory;
import net.brasaro.android.api.analytics.UserContext;

final class AdvertFactory implements BannerAdvertFactory {
    final ItineraryResultsActivity activity;

    AdvertFactory(ItineraryResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final BannerAdvert create(Activity hostActivity, View view, UserContext userContext, AdvertCallback callback) {
        return new BannerAdvert(hostActivity, (ViewStub) view, ItineraryResultsActivity.advertPlacement, callback);
    }
}
