/*
 * Turns a journey search result into list rows. Each itinerary option becomes a booking row
 * through the ItineraryBuilder, and rows are marked when the result has more than one agent. The
 * list is then either rearranged by ItemArranger when the filter enables grouping, or given a
 * header row at the top.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.android.api.model.Filter;
import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.api.searchresults.JourneySearchResult;
import net.brasaro.android.ui.ItemArranger;
import net.brasaro.android.ui.ListEntry;

public final class BookingOptionsBuilder implements BookingOptionsMapper {

    public BookingOptionsBuilder(ItineraryBuilder itineraryBuilder, Filter filter, StringResolver resources) {
        this.itineraryBuilder = itineraryBuilder;
        this.filter = filter;
        this.resources = resources;
    }

    @Override
    public final List<ListEntry> map(JourneySearchResult searchResult) {
        List<ListEntry> entries = new ArrayList<ListEntry>();
        // index counts every option, including skipped ones, so it follows the option's position
        // in the result. Options A, B (EMPTY) and C get 0, 1 and 2, and the output holds two rows
        // built with 0 and 2.
        int index = 0;
        for (ItineraryOption option : searchResult.getItineraryOptions()) {
            ListEntry entry = this.itineraryBuilder.createBookingItem(option, index++, searchResult.getMetadata().getCurrency());
            // Identity check against the shared EMPTY instance; such rows are dropped and get no
            // subtitle.
            if (entry == ListEntry.EMPTY)
                continue;
            // Overwrites any subtitle the builder set, using the same string for every row.
            if (!searchResult.hasSingleAgent())
                entry.subtitle = this.resources.getString(net.brasaro.android.R.string.journey_multipleagents);
            entries.add(entry);
        }
        
        if (this.filter.isGroupingEnabled()) {
            entries = new ItemArranger().arrange(entries);
        } else {
            entries.add(0, ListEntry.HEADER);
        }
        
        return entries;
    }

    private final ItineraryBuilder itineraryBuilder;
    private final Filter filter;
    private final StringResolver resources;

}
