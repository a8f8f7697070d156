/*
 * Shows or hides itself from the completeness of the journey result given to update, so each new
 * state of the result needs to be passed in.
 */
package net.brasaro.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import net.brasaro.android.api.searchresults.JourneySearchResult;

/**
 * Says that prices are still coming in from the booking agents; it goes once the result is
 * complete.
 */
public final class JourneyResultsLoadingView extends TextView {

    public JourneyResultsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void update(JourneySearchResult journeyResult) {
        // GONE rather than INVISIBLE, so the space it took is freed.
        setVisibility(journeyResult.isComplete() ? View.GONE : View.VISIBLE);
    }
}
