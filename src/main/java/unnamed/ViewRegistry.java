package unnamed;

import android.app.Activity;

/**
 * Sets a screen's layout when the screen's components are created, so the components after it find
 * their views.
 */
public final class ViewRegistry extends ActivityPlugin {
    private final Activity activity;
    private final int layoutResId;

    public ViewRegistry(Activity activity, int layoutResId) {
        this.activity = activity;
        this.layoutResId = layoutResId;
    }

    @Override
    public final void onCreate() {
        activity.setContentView(layoutResId);
    }
}
