/*
 * Turns a Search passed in the launching Intent into the screen that shows it, and then gets out
 * of the way. It copies the search and logs a widget event when the launch came from a widget. It
 * chooses the first screen from the search type and registers a two-Intent stack with the
 * ItineraryFactory singleton. Then it starts that screen and finishes itself.
 */
package net.brasaro.android.activity;

import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import net.brasaro.android.AppPreferences;
import net.brasaro.android.api.EventLogger;
import net.brasaro.android.api.model.Search;

import unnamed.ActivityAction;
import unnamed.ItineraryFactory;

/**
 * Activity to execute a search. This class builds the appropriate Intent stack based upon the
 * type of the given Search.
 */
public class ExecuteSearchActivity extends SkyscannerFragmentActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Added before super.onCreate so the component is already in the list while the
        // superclass's onCreate runs.
        getComponents().add(new ActivityAction(this));

        super.onCreate(savedInstanceState);

        // If the extra is missing, sp is null and the copy() call below throws a
        // NullPointerException.
        Search sp = ((Search) getIntent().getSerializableExtra("EXTRA_SEARCH_PARAMETERS"));
        sp = sp.copy();

        int autoRefreshCount = AppPreferences.getInstance().getAutoRefreshCount(true);
        // The widget-search extra wins: if both widget extras are present, only the widget-search
        // event is logged.
        if (getIntent().hasExtra("EXTRA_TRIGGERED_FROM_WIDGET_SEARCH")) {
            Map<String, String> eventAttributes = EventLogger.searchAttributes(sp);
            eventAttributes.put("autoRefreshCount", String.valueOf(autoRefreshCount));
            EventLogger.logEvent(EventLogger.EVENT_WIDGET_SEARCH, eventAttributes);
        } else if (getIntent().hasExtra("EXTRA_TRIGGERED_FROM_WIDGET_RESULT")) {
            // The default of 0 applies only if the extra exists but does not hold an int, since
            // hasExtra already confirmed it is present.
            int resultId = getIntent().getIntExtra("EXTRA_TRIGGERED_FROM_WIDGET_RESULT", 0);

            Map<String, String> eventAttributes = EventLogger.searchAttributes(sp);
            eventAttributes.put("ResultId", Integer.toString(resultId));
            eventAttributes.put("autoRefreshCount", String.valueOf(autoRefreshCount));
            EventLogger.logEvent(EventLogger.EVENT_WIDGET_RESULT, eventAttributes);
        }

        Intent firstIntent;
        // BrowseCalendar goes to the calendar browser and the three airport or country browse
        // types go to the destination browser. Every other search type falls to the default and
        // opens itinerary results.
        switch (sp.getSearchType()) {
            case BrowseCalendar:
                firstIntent = new Intent(this, CalendarBrowseActivity.class);
                firstIntent.putExtra("EXTRA_SEARCH_PARAMETERS", sp);
                break;
            case BrowseDestinationAirport:
            case BrowseDestinationCountry:
            case BrowseOriginAirport:
                firstIntent = new Intent(this, DestinationBrowseActivity.class);
                firstIntent.putExtra("EXTRA_SEARCH_PARAMETERS", sp);
                break;
            default:
                firstIntent = new Intent(this, ItineraryResultsActivity.class);
                firstIntent.putExtra("EXTRA_SEARCH_PARAMETERS", sp);
                break;
        }

        // setFlags replaces any earlier flags. FORWARD_RESULT passes a result from the new screen
        // back to this activity's caller, and PREVIOUS_IS_TOP stops this finishing activity from
        // counting as the top.
        firstIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);

        // This Intent is never started here; it is only handed to the builder, with CLEAR_TOP set
        // for whenever it is used.
        final Intent indirectIntent = new Intent(this, RealSearchActivity.class);
        indirectIntent.putExtra("EXTRA_SEARCH_PARAMETERS", sp);
        indirectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        ItineraryFactory builder = ItineraryFactory.getInstance();
        builder.setCurrentSearch(sp);

        // The indirect search screen is registered before the first screen, so it sits beneath it
        // in the builder's order.
        builder.addIntent(indirectIntent);
        builder.addIntent(firstIntent);

        startActivity(firstIntent);
        // Finishing right after startActivity keeps this activity out of the back stack.
        finish();
    }
}
