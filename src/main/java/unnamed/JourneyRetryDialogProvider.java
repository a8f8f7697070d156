/*
 * Supplies the journey retry dialog, whose positive button asks SearchNavigator to launch the
 * timeline search with this activity and IntentStore; any other tag gets DialogSpec.NONE.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import net.brasaro.android.ui.dialog.DialogProvider;
import net.brasaro.android.ui.dialog.DialogSpec;
import net.brasaro.android.ui.dialog.JourneyRetryDialog;
import net.brasaro.android.utility.SearchNavigator;

public final class JourneyRetryDialogProvider implements DialogProvider {

    private Activity activity;
    private SearchNavigator navigator;
    private IntentStore intentStore;

    public JourneyRetryDialogProvider(Activity activity, SearchNavigator navigator, IntentStore intentStore) {
        this.activity = activity;
        this.navigator = navigator;
        this.intentStore = intentStore;
    }

    @Override
    public DialogSpec createDialog(Object tag) {
        // Reference comparison: only the JourneyRetryDialog.TAG object matches, not an equal copy.
        // A new spec and listener are built on every call.
        return tag == JourneyRetryDialog.TAG
            ? new DialogSpec.Builder()
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Neither dismisses the dialog nor finishes the activity here.
                            navigator.launchTimelineSearch(activity, intentStore);
                        }
                    })
                    .build()
            : DialogSpec.NONE;
    }

}
