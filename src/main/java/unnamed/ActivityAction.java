/*
 * Base for components that need their activity; each time the activity shows, it writes the
 * activity's class name to the debug log.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.kotikan.util.LogTags;

/**
 * A component bound to its activity.
 */
public class ActivityAction extends SocialCallbacks {

    private static final String logTag = LogTags.create("travelapp", ActivityAction.class);

    private final Activity activity;

    public ActivityAction(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityShown() {
        // Subclasses that override this lose the log line unless they call super.
        Log.d(logTag, "Shown: " + activity.getClass().getSimpleName());
    }
}
