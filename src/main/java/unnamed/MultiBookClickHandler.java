/*
 * Handles a click on the multi-booking control. It logs the click and the screen, adds the search
 * execution metadata and the result's base carrier URL to the caller's IntentExtras, and then
 * opens MultipleBookingsActivity for a result with those extras.
 */
package unnamed;

import net.brasaro.android.activity.MultipleBookingsActivity;
import net.brasaro.android.analytics.Analytics;
import net.brasaro.android.api.ScreenReporter;
import net.brasaro.android.api.SearchEngine;
import net.brasaro.android.api.delegates.Callback3;
import net.brasaro.android.api.searchresults.SearchResultMetadata;
import net.brasaro.android.utility.Navigator;

public final class MultiBookClickHandler implements Callback3 {

    private final SearchEngine.SearchExecutionMetaData metadata;
    private Navigator navigator;

    public MultiBookClickHandler(Navigator navigator, SearchEngine.SearchExecutionMetaData metadata) {
        this.navigator = navigator;
        this.metadata = metadata;
    }

    @Override
    public final void call(Object sender, Object extras, Object meta) {
        IntentExtras intentExtras = (IntentExtras) extras;
        // Both casts throw ClassCastException on other types.
        SearchResultMetadata resultMetadata = (SearchResultMetadata) meta;

        Analytics.trackEvent("BookingPanel", "MultiBookClick", "Click");
        ScreenReporter.reportScreen("MultiBookView");

        // The passed-in extras object is filled in place, so the caller sees these keys too. They
        // must be added before the navigator call that carries them.
        intentExtras.put("EXTRA_SEARCH_EXECUTION_METADATA", metadata);
        intentExtras.put("EXTRA_BASE_CARRIER_URL", resultMetadata.getBaseCarrierUrl());

        navigator.startActivityForResultWithExtras(MultipleBookingsActivity.class, 12, intentExtras);
    }

}
