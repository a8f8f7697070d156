package net.brasaro.android.api.delegates;

/**
 * Supplies the current itinerary when it is asked for.
 */
public interface ItinerarySupplier {
    Object get();
}
