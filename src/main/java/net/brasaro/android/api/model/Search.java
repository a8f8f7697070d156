/*
 * A mutable, serializable flight search whose Places, dates and Passengers are all replaceable
 * through setters. getStage reads the current fields to decide which browsing step comes next,
 * from destination country down to itineraries. updateExpiredDates moves past dates up to the
 * given day, and relocalise reloads both places in the device language. Equality and hashing cover
 * the route, dates, travellers and cabin but not the filter or the modified flag, so two searches
 * that differ only in those count as the same search.
 */
package net.brasaro.android.api.model;

import java.io.Serializable;
import java.util.Date;

import net.brasaro.android.LastKnownLocationProvider;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner.FlexibleWindow;

import unnamed.ContextHolder;

/**
 * A flight search: where from and to, when, who travels and in which cabin.
 */
public class Search implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each constant's resource id is enum state shared across the whole process; getLabelResId
     * returns 0 until start-up sets it.
     */
    public enum CabinClass {
        Economy, PremiumEconomy, Business, First;

        // Set by the application at start-up, once resources are known.
        private int nameResource;

        public final void setNameResource(int nameResource) {
            this.nameResource = nameResource;
        }

        public final int getLabelResId() {
            return nameResource;
        }
    }

    /**
     * Browsing steps in the order getStage tests for them; Itineraries is the result when nothing
     * is left to browse.
     */
    public enum Stage {
        BrowseDestinationCountry, BrowseDestinationAirport, BrowseOriginAirport, BrowseCalendar, Itineraries
    }

    private Place origin;
    private Place destination;
    private FlexibleDateSkyscanner outboundDate;
    // Null for a one-way search.
    private FlexibleDateSkyscanner inboundDate;
    private Passengers passengers;
    private CabinClass cabinClass;
    /**
     * Grouping starts off; copy shares this object rather than making a new one.
     */
    private Filter filter = new Filter(false);
    /**
     * Copied by copy but never read or compared here.
     */
    private boolean modified;

    /**
     * Nothing is checked, so any field may be null; a null inboundDate makes the search one-way.
     */
    public Search(Place origin, Place destination, FlexibleDateSkyscanner outboundDate,
            FlexibleDateSkyscanner inboundDate, Passengers passengers, CabinClass cabinClass) {
        this.origin = origin;
        this.destination = destination;
        this.outboundDate = outboundDate;
        this.inboundDate = inboundDate;
        this.passengers = passengers;
        this.cabinClass = cabinClass;
    }

    /**
     * Destination is everywhere and both dates are anytime, so the default is a return search for
     * one adult in economy. The origin is whatever place the location provider returns.
     */
    public static Search createDefault() {
        final Place origin = new LastKnownLocationProvider(ContextHolder.getContext()).getLastKnownPlace();
        return new Search(origin, Place.getDefault(), new FlexibleDateSkyscanner(FlexibleWindow.WindowAnytime),
                new FlexibleDateSkyscanner(FlexibleWindow.WindowAnytime), new Passengers(), CabinClass.Economy);
    }

    /**
     * Shallow copy: the Places, dates, Passengers and Filter objects are shared with the original,
     * and only the Search itself is new.
     */
    public Search copy() {
        Search copy = new Search(origin, destination, outboundDate, inboundDate, passengers, cabinClass);
        copy.filter = filter;
        copy.modified = modified;
        return copy;
    }

    public final Place getOrigin() {
        return origin;
    }

    public final Place getOriginPlace() {
        return getOrigin();
    }

    public final void setOrigin(Place origin) {
        this.origin = origin;
    }

    public final Place getDestination() {
        return destination;
    }

    public final void setDestination(Place destination) {
        this.destination = destination;
    }

    public final Place getDestinationPlace() {
        return getDestination();
    }

    public final FlexibleDateSkyscanner getOutboundDate() {
        return outboundDate;
    }

    public final FlexibleDateSkyscanner getInboundDate() {
        return inboundDate;
    }

    /**
     * One-way is marked only by a null inbound date; no separate flag exists.
     */
    public final boolean isReturn() {
        return inboundDate != null;
    }

    /**
     * On a return search both legs get the same date object; a one-way search stays one-way.
     */
    public final void setFlexibleDate(FlexibleDateSkyscanner date) {
        outboundDate = date;
        if (isReturn()) {
            inboundDate = date;
        }
    }

    /**
     * Passing null as inboundDate turns the search into a one-way search; passing a date turns it
     * into a return.
     */
    public final void setDates(FlexibleDateSkyscanner outboundDate, FlexibleDateSkyscanner inboundDate) {
        this.outboundDate = outboundDate;
        this.inboundDate = inboundDate;
    }

    public final Passengers getPassengers() {
        return passengers;
    }

    public final void setPassengers(Passengers passengers) {
        this.passengers = passengers;
    }

    public final CabinClass getCabinClass() {
        return cabinClass;
    }

    public final void setCabinClass(CabinClass cabinClass) {
        this.cabinClass = cabinClass;
    }

    public final Filter getFilter() {
        return filter;
    }

    public final void setOptions(Filter filter) {
        this.filter = filter;
    }

    public final void setModified(boolean modified) {
        this.modified = modified;
    }

    /**
     * The order of the tests matters. A country destination gives BrowseDestinationAirport even
     * when the origin is also a country. For example, a city destination, an airport origin and a
     * WindowMonth outbound date pass the first three tests and give BrowseCalendar.
     */
    public final Stage getStage() {
        if (destination == null || destination.nodeType == Place.EVERYWHERE) {
            return Stage.BrowseDestinationCountry;
        } else if (destination.nodeType == Place.COUNTRY) {
            return Stage.BrowseDestinationAirport;
        } else if (origin != null && origin.nodeType == Place.COUNTRY) {
            return Stage.BrowseOriginAirport;
        } else if ((outboundDate != null && outboundDate.isFlexible())
                || (inboundDate != null && inboundDate.isFlexible())) {
            return Stage.BrowseCalendar;
        }
        return Stage.Itineraries;
    }

    public final Stage getSearchType() {
        return getStage();
    }

    /**
     * fromCode returns null when no row is found, so a place can become null here. The cache key
     * includes the language, so after a locale change this reloads the names.
     */
    public final void relocalise() {
        origin = origin == null ? null : Place.fromCode(origin.nodeCode);
        destination = destination == null ? null : Place.fromCode(destination.nodeCode);
    }

    /**
     * Returns false unless the outbound date falls before today's window. For example, with day
     * windows, an outbound date on day 3, an inbound date on day 7, today on day 10 and
     * keepTripLength set, the outbound date moves to day 10, the shift is 7 days, and the inbound
     * date moves to day 14. Without keepTripLength, or when either date is flexible, the inbound
     * date moves to today only if it too has passed.
     */
    public final boolean updateExpiredDates(boolean keepTripLength, Date today) {
        if (outboundDate == null || !outboundDate.isBefore(today)) {
            return false;
        }
        FlexibleDateSkyscanner expired = outboundDate;
        outboundDate = outboundDate.movedTo(today);
        if (inboundDate != null) {
            if (keepTripLength && !expired.isFlexible() && !inboundDate.isFlexible()) {
                // The shift is measured from the old outbound date to the new one, which startOf
                // has already set to midnight UTC.
                long shift = outboundDate.getDate().getTime() - expired.getDate().getTime();
                inboundDate = inboundDate.movedTo(new Date(inboundDate.getDate().getTime() + shift));
            } else if (inboundDate.isBefore(today)) {
                inboundDate = inboundDate.movedTo(today);
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Search)) {
            return false;
        }
        Search search = (Search) other;
        return same(origin, search.origin) && same(destination, search.destination)
                && same(outboundDate, search.outboundDate) && same(inboundDate, search.inboundDate)
                && same(passengers, search.passengers) && cabinClass == search.cabinClass;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares, in a fixed order, with 0 standing in for a
        // null field.
        Object[] fields = {origin, destination, outboundDate, inboundDate, passengers, cabinClass};
        int hash = 0;
        for (Object field : fields) {
            hash = hash * 31 + (field == null ? 0 : field.hashCode());
        }
        return hash;
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
