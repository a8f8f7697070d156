/*
 * Groups an agent with the tickets it sells, and works out the option's total price, combined
 * status and bookability from those tickets on every call. Nothing is cached, so results always
 * follow the list passed in. The selected-items list starts empty and is returned as the live
 * list.
 */
package net.brasaro.android.api.model.journeydetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.brasaro.android.api.model.routedate.Agent;

/**
 * One way to book an itinerary: an agent and the tickets bought from it.
 */
public final class ItineraryOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Agent agent;
    private final List<ItineraryBookingItem> bookingItems;
    private final List<ItineraryBookingItem> selectedItems = new ArrayList<ItineraryBookingItem>();
    private final String bookingUrl;

    public ItineraryOption(Agent agent, List<ItineraryBookingItem> bookingItems, String bookingUrl) {
        this.agent = agent;
        this.bookingItems = bookingItems;
        this.bookingUrl = bookingUrl;
    }

    public final Agent getAgent() {
        return agent;
    }

    public final List<ItineraryBookingItem> getBookingItems() {
        return bookingItems;
    }

    /**
     * Returns the first ticket, or null when the option has none.
     */
    public final ItineraryBookingItem getBookingItem() {
        return bookingItems.isEmpty() ? null : bookingItems.get(0);
    }

    public final List<ItineraryBookingItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Adds up the ticket prices; an empty list gives zero, and tickets of 120.5 and 80 give 200.5.
     */
    public final float getPrice() {
        float price = 0;
        for (ItineraryBookingItem item : bookingItems) {
            price += item.getPrice();
        }
        return price;
    }

    /**
     * Keeps the least certain status by enum order, starting from Current, so an empty list
     * reports Current. One Estimated ticket among Current ones makes the option Estimated, and any
     * NotAvailable outranks both.
     */
    public final JourneyBookingStatus getBookingStatus() {
        JourneyBookingStatus status = JourneyBookingStatus.JourneyBookingCurrent;
        for (ItineraryBookingItem item : bookingItems) {
            if (item.getStatus().ordinal() > status.ordinal()) {
                status = item.getStatus();
            }
        }
        return status;
    }

    /**
     * Needs at least one ticket, since an empty list would otherwise pass as Current, and no
     * ticket may be NotAvailable.
     */
    public final boolean isBookable() {
        return !bookingItems.isEmpty() && getBookingStatus() != JourneyBookingStatus.JourneyBookingNotAvailable;
    }

    /**
     * Returns false, rather than failing, when there is no agent.
     */
    public final boolean isMobileOptimised() {
        return agent != null && agent.hasMobileSite();
    }

    public final String getBookingUrl() {
        return bookingUrl;
    }
}
