/*
 * Wraps another ResultsController and adds the China layout to it. Every call goes first to the
 * wrapped screen and then, for a result, to the China view, which shows the itinerary and the
 * booking-option rows the mapper builds. bindViews must run before onJourneyResult, since the
 * China view is only created there.
 */
package unnamed;

import net.brasaro.android.api.searchresults.JourneySearchResult;

/**
 * The China form of the journey screen: the screen's own views, and below them the China layout
 * listing every booking option, where tapping an option books it.
 */
public final class ChinaResultsController implements ResultsController {
    private final LayoutFactory layoutFactory;
    private final BookingOptionsMapper optionsMapper;
    private final ResultsController screen;
    private JourneyResultsView view;

    public ChinaResultsController(LayoutFactory layoutFactory, BookingOptionsMapper optionsMapper,
            ResultsController screen) {
        this.layoutFactory = layoutFactory;
        this.optionsMapper = optionsMapper;
        this.screen = screen;
    }

    @Override
    public final void bindViews() {
        // The wrapped screen is bound first, then the China layout is made; calling again makes a
        // new layout view that replaces the old one.
        screen.bindViews();
        view = layoutFactory.create();
    }

    @Override
    public final void onJourneyResult(JourneySearchResult journeyResult) {
        screen.onJourneyResult(journeyResult);
        view.setTravelItinerary(journeyResult);
        view.setBookingOptions(optionsMapper.map(journeyResult));
    }

    @Override
    public final void updatePriceAndDetails() {
        // Only the wrapped screen updates; the China view keeps what the last result gave it.
        screen.updatePriceAndDetails();
    }
}
