/*
 * Holds one eagerly built factory, reached through getInstance, and each create call returns a new
 * ShareIntentBuilder, so callers share the factory but never a builder.
 */
package unnamed;

import net.brasaro.android.api.delegates.OptionConsumer;
import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.bookingapp.BookingAppBanner;
import net.brasaro.android.utility.ActivityNavigator;

/**
 * Makes the journey screen's ShareIntentBuilder.
 */
public final class ShareIntentBuilderFactory {
    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ShareIntentBuilderFactory instance = new ShareIntentBuilderFactory();

    private ShareIntentBuilderFactory() {
    }

    public static ShareIntentBuilderFactory getInstance() {
        return instance;
    }

    /**
     * The shared text comes ready-made and the ad service is a stand-in that sends nothing, so the
     * strings, the config and the ad request are not kept.
     */
    public final ShareIntentBuilder create(StringResolver strings, ConfigProvider config, ActivityNavigator navigator,
            BookingAppBanner bookingAppBanner, OptionConsumer<ItineraryOption> bookingDelegate, AdRequest adRequest) {
        return new ShareIntentBuilder(navigator, bookingAppBanner, bookingDelegate);
    }
}
