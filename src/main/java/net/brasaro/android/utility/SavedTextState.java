package net.brasaro.android.utility;

import android.os.Parcelable;
import android.util.SparseArray;
import android.widget.TextView;

import unnamed.IntentStore;
import unnamed.SharedPrefs;
import unnamed.SocialCallbacks;

/**
 * Reads the text of the TextView with the given view id from a saved view hierarchy state.
 * Call getText to retrieve it.
 */
public final class SavedTextState extends SocialCallbacks {
    private final int viewId;
    private String text;

    public SavedTextState(int viewId) {
        this.viewId = viewId;
    }

    /**
     * This is null until onCreate finds a saved view hierarchy.
     */
    public final String getText() {
        return text;
    }

    @Override
    public final void onCreate(IntentStore savedState, SharedPrefs sharedPrefs) {
        if (savedState != null && savedState.containsKey("android:viewHierarchyState")) {
            // The saved view states are keyed by view id.
            SparseArray<Parcelable> states = (SparseArray<Parcelable>) savedState.getStore("android:viewHierarchyState").get("android:views");
            String stateString = String.valueOf((TextView.SavedState) states.get(viewId));
            int start = stateString.indexOf("text=");
            // This keeps everything after "text=" and drops the final character. A state string
            // ending in "text=Hello}" yields "Hello"; no state, or one without its text, leaves null.
            if (start >= 0) {
                text = stateString.substring(start + 5, stateString.length() - 1);
            }
        }
    }
}
