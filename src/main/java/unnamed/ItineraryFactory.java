/*
 * Keeps one process-wide list of screen intents for the current search. Screens add their intent
 * as they start; re-entering a screen already listed cuts the list back to before its old entry.
 * prepare stamps a stack position into the intent so save can later replace that entry with the
 * screen's updated intent, and launch(Activity) restarts the whole list as a back stack.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.android.activity.CalendarBrowseActivity;
import net.brasaro.android.activity.ExecuteSearchActivity;
import net.brasaro.android.api.model.Filter;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.utility.ExtrasMerger;

/**
 * The intent stack of the search flow: the intents of the screens the current search opened, in
 * order, so they can be started again.
 */
public final class ItineraryFactory {
    private static final String EXTRA_INTENTS_INDEX = "ACTIVITY_INTENTS_INDEX";
    private static final String EXTRA_SEARCH_PARAMETERS = "EXTRA_SEARCH_PARAMETERS";
    private static final String EXTRA_SEARCH_FROM_EXTERNAL_SOURCE = "EXTRA_SEARCH_FROM_EXTERNAL_SOURCE";

    private static final ItineraryFactory instance = new ItineraryFactory();

    private final List<Intent> intents = new ArrayList<Intent>();
    private final ExtrasMerger extrasMerger = new ExtrasMerger();
    private Search currentSearch;

    private ItineraryFactory() {
    }

    public static ItineraryFactory getInstance() {
        return instance;
    }

    public final void setCurrentSearch(Search search) {
        currentSearch = search;
        // A new search starts an empty stack.
        intents.clear();
    }

    public final Filter getOptions() {
        return currentSearch == null ? new Filter(false) : currentSearch.getFilter();
    }

    public final void addIntent(Intent intent) {
        // Example: with A, B, C listed, adding B again leaves A then the new B.
        dropFrom(intent.getComponent());
        intents.add(intent);
    }

    public final void notifyStarted(Intent intent) {
        addIntent(intent);
    }

    public final void prepare(Intent intent) {
        dropFrom(intent.getComponent());
        // One-based: after truncation to two entries the stamp is 3 and the intent sits at list
        // index 2.
        intent.putExtra(EXTRA_INTENTS_INDEX, intents.size() + 1);
        intents.add(intent);
    }

    public final void prepare(Search search) {
        setCurrentSearch(search);
        Intent intent = new Intent(ContextHolder.getContext(), ExecuteSearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_PARAMETERS, search);
        // The search screen becomes the stack's first entry, with no position stamp.
        intents.add(intent);
    }

    public final void launch(Activity activity) {
        // startActivities builds a back stack with the last intent on top.
        activity.startActivities(intents.toArray(new Intent[intents.size()]));
    }

    public final void launch(IntentStore store) {
        int index = store.getInt(EXTRA_INTENTS_INDEX, -1);
        // A missing position reads as -1 and returns without starting anything, as does one past
        // the end.
        if (index < 0 || index >= intents.size()) {
            return;
        }
        // The copy is merged and re-added; the stored original goes with the clear below.
        Intent intent = new Intent(intents.get(index));
        extrasMerger.mergeExtras(store.build(), intent);
        // Drops this entry and all later ones; prepare then re-adds the copy at the end with a new
        // stamp.
        intents.subList(index, intents.size()).clear();
        prepare(intent);
        // The caller gives no activity, so the application context starts it, which needs a task.
        Intent start = new Intent(intent);
        // Only the started copy carries the flag, not the stored entry.
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextHolder.getContext().startActivity(start);
    }

    public final void save(Intent intent) {
        // No stamp reads as 0, giving -1, so unstamped intents are ignored.
        int index = intent.getIntExtra(EXTRA_INTENTS_INDEX, 0) - 1;
        // A screen of an older stack has lost its place.
        if (index >= 0 && index < intents.size() && intents.get(index).getComponent().equals(intent.getComponent())) {
            intents.set(index, new Intent(intent));
        }
    }

    public final void startTimelineSearch(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, CalendarBrowseActivity.class);
        extrasMerger.mergeExtras(extras, intent);
        // The search given under the external-source key is copied under the search-parameters
        // key.
        intent.putExtra(EXTRA_SEARCH_PARAMETERS, extras.getSerializable(EXTRA_SEARCH_FROM_EXTERNAL_SOURCE));
        addIntent(intent);
        activity.startActivity(intent);
    }

    private void dropFrom(ComponentName component) {
        for (int i = 0; i < intents.size(); i++) {
            // The first match wins; a null component passed in matches nothing, so nothing is
            // dropped.
            if (intents.get(i).getComponent().equals(component)) {
                intents.subList(i, intents.size()).clear();
                return;
            }
        }
    }
}
