/*
 * Supplies the itinerary reload dialog. Its positive button marks the current itinerary as changed
 * and stores it, together with an intents index one step back, in the IntentStore. It then
 * finishes the activity and hands the store to ItineraryFactory.launch. Any other tag gets
 * DialogSpec.NONE.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import net.brasaro.android.api.delegates.Provider;
import net.brasaro.android.api.model.routedate.Itinerary;
import net.brasaro.android.ui.dialog.DialogProvider;
import net.brasaro.android.ui.dialog.DialogSpec;
import net.brasaro.android.ui.dialog.ItineraryReloadDialog;

public final class ItineraryDialogProvider implements DialogProvider {

    public ItineraryDialogProvider(Activity activity, IntentStore intentStore, Provider<Itinerary> itinerary, SharedPrefs prefs) {
        // Uses the ItineraryFactory singleton.
        this(activity, ItineraryFactory.getInstance(), intentStore, itinerary, prefs);
    }

    private ItineraryDialogProvider(Activity activity, ItineraryFactory itineraryFactory, IntentStore intentStore, Provider<Itinerary> itinerary, SharedPrefs prefs) {
        this.activity = activity;
        this.itineraryFactory = itineraryFactory;
        this.intentStore = intentStore;
        this.itinerary = itinerary;
        this.prefs = prefs;
    }

    @Override
    public final DialogSpec createDialog(Object tag) {
        DialogSpec dialog;
        // Tags are compared by reference, so only the TAG instance itself matches, not an equal
        // copy.
        if (tag == ItineraryReloadDialog.TAG) {
            dialog = new DialogSpec.Builder()
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int btn) {
                        itinerary.get().setChanged(true);

                        intentStore.put("EXTRA_ITINERARY", itinerary.get());
                        // The index is read from SharedPrefs and written one lower to the
                        // IntentStore: a saved 3 becomes 2, and a missing value reads as -1 and is
                        // stored as -2.
                        int index = prefs.getInt("ACTIVITY_INTENTS_INDEX", -1);
                        intentStore.put("ACTIVITY_INTENTS_INDEX", index - 1);

                        // The store is filled and the activity finished before launch is called
                        // with that store.
                        activity.finish();

                        itineraryFactory.launch(intentStore);
                    }
                })
                .build();
        } else {
            dialog = DialogSpec.NONE;
        }
        return dialog;
    }

    private Activity activity;
    private Provider<Itinerary> itinerary;
    private IntentStore intentStore;
    private final ItineraryFactory itineraryFactory;
    private SharedPrefs prefs;

}
