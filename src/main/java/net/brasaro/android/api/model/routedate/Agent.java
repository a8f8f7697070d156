/*
 * Holds an agent's id, name, contact text, mobile-site flag and base booking link, all fixed at
 * construction.
 */
package net.brasaro.android.api.model.routedate;

import java.io.Serializable;

/**
 * A travel agent or airline that sells a booking option.
 */
public final class Agent implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int id;
    private final String name;
    private final String contactDetails;
    private final boolean mobileSite;
    private final String bookingLink;

    public Agent(int id, String name, String contactDetails, boolean mobileSite, String bookingLink) {
        this.id = id;
        this.name = name;
        this.contactDetails = contactDetails;
        this.mobileSite = mobileSite;
        this.bookingLink = bookingLink;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getContactDetails() {
        return contactDetails;
    }

    public final boolean hasMobileSite() {
        return mobileSite;
    }

    /**
     * Appends the currency as a query parameter, using ? when the link has no query yet and &
     * otherwise: /book with GBP gives /book?currency=GBP, and /book?id=7 gives
     * /book?id=7&currency=GBP.
     */
    public final String getBookingLink(String currency) {
        return bookingLink + (bookingLink.indexOf('?') < 0 ? "?" : "&") + "currency=" + currency;
    }
}
