package net.brasaro.android.api.delegates;

/**
 * The name the journey screen uses for a {@link Provider} of the current itinerary.
 */
@SuppressWarnings("rawtypes")
public interface ItinerarySupplier extends Provider {
}
