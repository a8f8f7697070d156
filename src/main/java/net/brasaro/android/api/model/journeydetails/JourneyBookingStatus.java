/*
 * Lists the three price certainties; isEstimated tests for the middle one and returns false for
 * null.
 */
package net.brasaro.android.api.model.journeydetails;

/**
 * How far a booking item's price can be trusted, from most to least certain; ItineraryOption
 * relies on this order.
 */
public enum JourneyBookingStatus {
    JourneyBookingCurrent, JourneyBookingEstimated, JourneyBookingNotAvailable;

    public static boolean isEstimated(JourneyBookingStatus status) {
        return status == JourneyBookingEstimated;
    }
}
