package unnamed;

import net.brasaro.android.api.searchresults.JourneySearchResult;

/**
 * Shows a journey result on the screen: the journey screen's own views, or the China layout on
 * top of them (ChinaResultsController).
 */
public interface ResultsController {
    /**
     * Finds the views; called once, when the screen is built.
     */
    void bindViews();

    /**
     * A new result to show: its booking options replace those shown before.
     */
    void onJourneyResult(JourneySearchResult journeyResult);

    /**
     * Shows the selected option's price and the journey's legs again.
     */
    void updatePriceAndDetails();
}
