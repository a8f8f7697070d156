/*
 * Declares only the callbacks a multiple-bookings row uses: one when a booking item's book button
 * is tapped, one when its booked tick changes.
 */
package net.brasaro.android.ui;

import net.brasaro.android.api.model.journeydetails.ItineraryBookingItem;

/**
 * One booking item as a row of the multiple-bookings screen offers it: it can be booked, and
 * ticked as booked.
 */
public final class MultipleBookingsOption {
    public interface Listener {
        void onBookingSelected(ItineraryBookingItem component);

        void onBookingChecked(ItineraryBookingItem component, boolean checked);
    }
}
