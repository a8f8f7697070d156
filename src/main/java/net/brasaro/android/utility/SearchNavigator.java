/*
 * Starts searches derived from one held search without changing it, since every launch works on an
 * economy copy. The calendar opens only when the held search is already economy; otherwise a
 * dialog explains the restriction. The timeline search puts two economy copies into the given
 * store, one with an any-time flexible date and one with the original dates, then starts through
 * the itinerary factory.
 */
package net.brasaro.android.utility;

import android.app.Activity;
import android.content.Intent;

import net.brasaro.android.activity.CalendarBrowseActivity;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.ui.dialog.DialogPresenter;
import net.brasaro.android.ui.dialog.DialogType;

import unnamed.IntentStore;
import unnamed.ItineraryFactory;

public final class SearchNavigator {
    private final IntentFactory intentFactory;
    private final SearchCopier searchCopier;
    private Search search;
    private Activity activity;
    private ItineraryFactory itineraryFactory;

    private SearchNavigator(Activity activity, Search search, IntentFactory intentFactory, ItineraryFactory itineraryFactory, SearchCopier searchCopier) {
        this.activity = activity;
        this.search = search;
        this.intentFactory = intentFactory;
        this.itineraryFactory = itineraryFactory;
        this.searchCopier = searchCopier;
    }

    public SearchNavigator(Activity activity, Search search, IntentFactory intentFactory, ItineraryFactory itineraryFactory) {
        this(activity, search, intentFactory, itineraryFactory, new SearchCopier());
    }

    public final void openCalendarIfEconomy(DialogPresenter dialog) {
        if (search.getCabinClass() == Search.CabinClass.Economy) {
            Intent intent = intentFactory.transform(activity, CalendarBrowseActivity.class);
            intent.putExtra("EXTRA_SEARCH_PARAMETERS", searchCopier.copyAsEconomy(search));
            activity.startActivity(intent);
            // The factory is notified with the same intent only after the activity has been
            // started.
            itineraryFactory.notifyStarted(intent);
        } else {
            dialog.show(DialogType.CALENDAR_ECONOMY_ONLY);
        }
    }

    public final void launchTimelineSearch(Activity activity, IntentStore store) {
        // The activity parameter shadows the field, so this method launches from the activity
        // passed in, not the held one.
        Search search = this.searchCopier.copyAsEconomy(this.search);
        search.setFlexibleDate(new FlexibleDateSkyscanner(FlexibleDateSkyscanner.FlexibleWindow.WindowAnytime));
        store.put("EXTRA_SEARCH_FROM_EXTERNAL_SOURCE", search);
        // A second, separate copy is made, so the two stored searches never share one object; this
        // one keeps the original dates.
        store.put("EXTRA_TIMELINE_SEARCH_NON_FLEXIBLE_DATES", searchCopier.copyAsEconomy(this.search));
        itineraryFactory.startTimelineSearch(activity, store.build());
    }
}
