/*
 * Holds one ticket's airport codes, price, status and booking path, all fixed at construction, and
 * gives it value equality over all five fields.
 */
package net.brasaro.android.api.model.journeydetails;

import java.io.Serializable;

/**
 * One ticket of a booking option: the airports it flies between (by code), its price and status,
 * and the path of its booking page.
 */
public final class ItineraryBookingItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String origin;
    private final String destination;
    private final float price;
    private final JourneyBookingStatus status;
    private final String bookingPath;

    public ItineraryBookingItem(String origin, String destination, float price, JourneyBookingStatus status,
            String bookingPath) {
        this.origin = origin;
        this.destination = destination;
        this.price = price;
        this.status = status;
        this.bookingPath = bookingPath;
    }

    public final String getOrigin() {
        return origin;
    }

    public final String getDestination() {
        return destination;
    }

    public final float getPrice() {
        return price;
    }

    public final JourneyBookingStatus getStatus() {
        return status;
    }

    public final String getBookingPath() {
        return bookingPath;
    }

    /**
     * Two items are equal when price, status and the three strings all match, with a null string
     * matching only null; status is compared by identity, which is enough for enum constants.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ItineraryBookingItem)) {
            return false;
        }
        ItineraryBookingItem item = (ItineraryBookingItem) other;
        return price == item.price && status == item.status && same(origin, item.origin)
                && same(destination, item.destination) && same(bookingPath, item.bookingPath);
    }

    /**
     * Joins the three strings, each null written as the text null, then mixes in the price bits;
     * status is left out, so items that differ only in status share a hash.
     */
    @Override
    public final int hashCode() {
        return (String.valueOf(origin) + destination + bookingPath).hashCode() * 31 + Float.floatToIntBits(price);
    }

    /**
     * Null-tolerant equality for the string fields that equals compares.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
