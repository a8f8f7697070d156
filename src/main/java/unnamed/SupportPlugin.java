/*
 * Inherits all its behaviour from ActivityPlugin, and the constructor does not store the activity.
 */
package unnamed;

import android.app.Activity;

/**
 * The journey screen's support component.
 */
public final class SupportPlugin extends ActivityPlugin {

    public SupportPlugin(Activity activity) {
    }
}
