/*
 * Mutable bean like CarHireSearch, but its destination is free text rather than a Place. Fields
 * start null and setters store values unchecked.
 */
package net.brasaro.android.api.model;

import java.util.Date;

/**
 * A hotel search from the account's recents: the destination as the account names it (hotel
 * destinations are not in the places database) and the stay.
 */
public final class HotelSearch {
    private String destination;
    private Date checkInDate;
    private Date checkOutDate;

    public final String getDestination() {
        return destination;
    }

    public final void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * Nothing ties the two dates together, so check-out may be null or fall before check-in.
     */
    public final Date getCheckInDate() {
        return checkInDate;
    }

    public final void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public final Date getCheckOutDate() {
        return checkOutDate;
    }

    public final void setCheckOutDate(Date checkOutDate) {
        this.checkOutDate = checkOutDate;
    }
}
