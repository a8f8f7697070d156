/*
 * Setters through which a results screen receives its data and listeners. JourneyChinaLayout is
 * returned as this type, and JourneyChinaViewFactory calls the passenger, cabin class and journey
 * listener setters when it creates one.
 */
package unnamed;

import java.util.List;

import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.searchresults.JourneySearchResult;
import net.brasaro.android.ui.ListEntry;

/**
 * Set of operations common to all types of results.
 */

public interface JourneyResultsView {

    void setPassengers(Passengers passengers);

    void setCabinClass(Search.CabinClass cabinClass);

    void setTravelItinerary(JourneySearchResult itinerary);

    void setBookingOptions(List<ListEntry> bookingOptions);

    void setJourneyListener(JourneyListener journeyListener);

    void setListener(SearchListener listener);

}
