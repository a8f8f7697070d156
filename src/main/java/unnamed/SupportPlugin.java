package unnamed;

import android.app.Activity;

/**
 * The journey screen's support component. The screen asks nothing of it beyond its place among
 * the screen's components.
 */
public final class SupportPlugin extends ActivityPlugin {

    public SupportPlugin(Activity activity) {
    }
}
