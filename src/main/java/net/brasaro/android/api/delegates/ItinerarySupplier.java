package net.brasaro.android.api.delegates;

/**
 * The name the journey screen uses for a {@link Provider} of the current itinerary. Its get()
 * returns Object, so it extends the raw Provider.
 */
@SuppressWarnings("rawtypes")
public interface ItinerarySupplier extends Provider {
}
