/*
 * Holds one leg of a journey exactly as given at construction, and no field changes afterwards.
 * The Date objects are stored and returned as passed in, not copied, so a caller that changes one
 * changes the segment. getPlace answers with the origin, the same value as getOrigin.
 */
package net.brasaro.android.api.model.journeydetails;

import java.io.Serializable;
import java.util.Date;

import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.routedate.Carrier;

/**
 * One leg of a journey: from where to where, when, with which carrier and how many stops.
 */
public final class ItinerarySeg implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Place origin;
    private final Place destination;
    private final Date departureDate;
    private final Date arrivalDate;
    private final int stopCount;
    private final Carrier carrier;
    private final String flightNumber;

    public ItinerarySeg(Place origin, Place destination, Date departureDate, Date arrivalDate, int stopCount,
            Carrier carrier, String flightNumber) {
        this.origin = origin;
        this.destination = destination;
        this.departureDate = departureDate;
        this.arrivalDate = arrivalDate;
        this.stopCount = stopCount;
        this.carrier = carrier;
        this.flightNumber = flightNumber;
    }

    public final Place getOrigin() {
        return origin;
    }

    /**
     * Another name for getOrigin, so callers asking for a segment's place get where it departs
     * from.
     */
    public final Place getPlace() {
        return getOrigin();
    }

    public final Place getDestination() {
        return destination;
    }

    public final Date getDepartureDate() {
        return departureDate;
    }

    public final Date getArrivalDate() {
        return arrivalDate;
    }

    public final int getStopCount() {
        return stopCount;
    }

    public final Carrier getCarrier() {
        return carrier;
    }

    public final String getFlightNumber() {
        return flightNumber;
    }
}
