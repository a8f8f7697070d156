/*
 * Turns one itinerary option into a booking list entry, combining the option's agent and booking
 * item with the booking settings and the price formatter. Options that cannot be booked, or that
 * lack an agent or a booking item, get the shared ListEntry.EMPTY instead of a new entry.
 * Otherwise the entry gets flags for showing the booking link and agent contact, a price label,
 * the formatted price, the booking button style and the agent's currency-specific booking link.
 */
package net.brasaro.android;

import net.brasaro.android.api.model.journeydetails.ItineraryBookingItem;
import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.api.model.journeydetails.JourneyBookingStatus;
import net.brasaro.android.api.model.routedate.Agent;
import net.brasaro.android.ui.ListEntry;

import unnamed.BookingSettings;
import unnamed.ItineraryBuilder;
import unnamed.PriceFormatter;

public final class ItineraryOptionMapper implements ItineraryBuilder {
    private final PriceFormatter priceFormatter;
    private BookingSettings settings;

    public ItineraryOptionMapper(PriceFormatter priceFormatter, BookingSettings settings) {
        this.priceFormatter = priceFormatter;
        this.settings = settings;
    }

    @Override
    public final ListEntry createBookingItem(ItineraryOption itineraryOption, int optionIndex, String currency) {
        ListEntry entry = ListEntry.EMPTY;
        Agent agent = itineraryOption.getAgent();
        ItineraryBookingItem displayItem = itineraryOption.getBookingItem();

        // All three checks run before any field is read, so the getters below never see a null
        // agent or booking item.
        if (!itineraryOption.isBookable() || agent == null || displayItem == null) {
            return entry;
        }

        entry = new ListEntry();
        // The link shows only when the settings do not hide booking details and the path is
        // non-null and non-empty; agent contact below follows the same rule.
        entry.hasBookingLink = !settings.hidesBookingDetails() && displayItem.getBookingPath() != null && displayItem.getBookingPath().length() > 0;
        // The status decides whether the price is labelled as estimated or as the normal detail
        // price.
        entry.priceLabelResId = JourneyBookingStatus.isEstimated(displayItem.getStatus()) ? R.string.journey_estimatedprice : R.string.journey_detail_price;
        entry.agentName = agent.getName();
        entry.hasAgentContact = !settings.hidesBookingDetails() && agent.getContactDetails() != null && agent.getContactDetails().length() > 0;

        float price = itineraryOption.getPrice();
        // The price is formatted even when it is zero or negative; hasPrice is then false, so
        // callers can tell that no real price was given.
        entry.formattedPrice = priceFormatter.format(price, false, false);
        entry.hasPrice = price > 0;
        entry.price = price;

        entry.mobileSite = agent.hasMobileSite();
        // The mobile site is used only if the agent has one and the settings prefer it; otherwise
        // mobileSite is forced false and the browser button text and icon are used.
        if (entry.mobileSite && settings.prefersMobileSite()) {
            entry.mobileSite = true;
            entry.bookButtonTextResId = R.string.journey_detail_book_by_browser_mobile;
            entry.bookIconResId = R.drawable.booking_agent_icon_mobile_site;
        } else {
            entry.mobileSite = false;
            entry.bookButtonTextResId = R.string.journey_website;
            entry.bookIconResId = R.drawable.booking_agent_icon_browser;
        }

        entry.optionIndex = optionIndex;
        // The booking link depends on the currency passed in, so the same option can give
        // different links per currency.
        entry.bookingLink = agent.getBookingLink(currency);

        entry.agentId = agent.getId();

        return entry;
    }
}
