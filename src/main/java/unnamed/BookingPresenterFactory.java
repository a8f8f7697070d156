package unnamed;

import net.brasaro.android.api.delegates.ValueHandler;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.searchresults.JourneySearchResult;

/**
 * Makes the booking presenter of a screen from the page opener BookingComponentBuilder built.
 */
public final class BookingPresenterFactory {
    /**
     * The presenter's constructor is package-private, so this is the route for code outside the
     * package to get one around its page opener.
     */
    public static BookingPresenter create(ValueHandler<String> pageOpener, Search search, JourneySearchResult searchResult) {
        return new BookingPresenter(pageOpener);
    }
}
