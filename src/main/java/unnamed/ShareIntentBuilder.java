/*
 * Used by the journey screen to fill share intents and to book options. book first records the
 * option with the booking delegate, then tries the agent's app through the banner, and opens the
 * agent's booking link only when launchApp returns false.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import net.brasaro.android.api.ShareLinkBuilder;
import net.brasaro.android.api.delegates.OptionConsumer;
import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.api.searchresults.JourneySearchResult;
import net.brasaro.android.bookingapp.BookingAppBanner;
import net.brasaro.android.utility.Navigator;

/**
 * Fills the intents the journey screen sends out: the text shared with an app, and the booking of
 * an option, in the agent's app when the banner offers it, otherwise on the agent's page.
 */
public final class ShareIntentBuilder {
    private final Navigator navigator;
    private final BookingAppBanner bookingAppBanner;
    private final OptionConsumer<ItineraryOption> bookingDelegate;

    ShareIntentBuilder(Navigator navigator, BookingAppBanner bookingAppBanner,
            OptionConsumer<ItineraryOption> bookingDelegate) {
        this.navigator = navigator;
        this.bookingAppBanner = bookingAppBanner;
        this.bookingDelegate = bookingDelegate;
    }

    public final void populate(Intent intent, JourneySearchResult journeyResult, String body,
            ShareLinkBuilder linkBuilder, String from, String to) {
        // Sets the share body as EXTRA_TEXT on the caller's intent, changing that intent in place.
        intent.putExtra(Intent.EXTRA_TEXT, body);
    }

    public final void book(ItineraryOption option, String currency) {
        bookingDelegate.accept(option);
        if (!bookingAppBanner.launchApp()) {
            // Builds the link for the given currency and opens it with ACTION_VIEW through the
            // navigator.
            navigator.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(option.getAgent().getBookingLink(currency))));
        }
    }
}
