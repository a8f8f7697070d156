/*
 * A ViewRegistry built from an activity and a layout, whose addViewIds passes any number of ids on
 * to register.
 */
package unnamed;

import android.app.Activity;

/** The account screens' name for their ViewRegistry. */
public final class ScreenVisibility extends ViewRegistry {

    public ScreenVisibility(Activity activity, int layoutResId) {
        super(activity, layoutResId);
    }

    public void addViewIds(int... viewIds) {
        register(viewIds);
    }
}
