/*
 * A controller offers three steps: binding views, taking in a journey result, and refreshing the
 * price and details shown.
 */
package unnamed;

import net.brasaro.android.api.searchresults.JourneySearchResult;

/**
 * Shows a journey result on the screen: the journey screen's own views, or the China layout on top
 * of them (ChinaResultsController).
 */
public interface ResultsController {
    void bindViews();

    void onJourneyResult(JourneySearchResult journeyResult);

    void updatePriceAndDetails();
}
