/*
 * One method builds the list entry for a single booking option from its index and a currency
 * string.
 */
package unnamed;

import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.ui.ListEntry;

/**
 * Makes the list entry of one booking option; ListEntry.EMPTY when it cannot be booked.
 */
public interface ItineraryBuilder {
    ListEntry createBookingItem(ItineraryOption option, int optionIndex, String currency);
}
