/*
 * Turns a booking item into its booking URL and hands the URL to the page opener given at
 * construction.
 */
package unnamed;

import net.brasaro.android.DisplayFormatter;
import net.brasaro.android.api.delegates.ValueHandler;
import net.brasaro.android.api.model.journeydetails.ItineraryBookingItem;

/**
 * Books one booking item of an option: opens the item's booking page.
 */
public final class BookingPresenter {
    private final ValueHandler<String> pageOpener;

    BookingPresenter(ValueHandler<String> pageOpener) {
        this.pageOpener = pageOpener;
    }

    public final void startBooking(ItineraryBookingItem component) {
        // The URL comes from DisplayFormatter; how it is opened is up to the opener.
        pageOpener.handle(DisplayFormatter.getBookingUrl(component));
    }
}
