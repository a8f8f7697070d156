package unnamed;

import java.util.List;

import net.brasaro.android.api.searchresults.JourneySearchResult;
import net.brasaro.android.ui.ListEntry;

/**
 * Turns a journey result into the rows of its booking options.
 */
public interface BookingOptionsMapper {
    /**
     * Called with each journey result; ChinaResultsController shows the returned rows as they
     * come.
     */
    List<ListEntry> map(JourneySearchResult searchResult);
}
