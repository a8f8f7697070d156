/*
 * Lets components look up views by id: they register the ids they need, and findView returns a
 * view only for registered ids. Its onCreate sets the layout, so it must come before the
 * components that find views in their own onCreate.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Sets a screen's layout when the screen's components are created, so the components after it find
 * their views, and finds the views registered with it.
 */
public class ViewRegistry extends ActivityPlugin {
    private final Activity activity;
    private final int layoutResId;
    private final Set<Integer> viewIds = new HashSet<Integer>();

    public ViewRegistry(Activity activity, int layoutResId) {
        this.activity = activity;
        this.layoutResId = layoutResId;
    }

    public final void register(int... ids) {
        for (int id : ids) {
            viewIds.add(id);
        }
    }

    public final View findView(int id) {
        // An unregistered id gives null even when the layout holds that view.
        return viewIds.contains(id) ? activity.findViewById(id) : null;
    }

    @Override
    public final void onCreate() {
        // A screen that set its layout itself, to find views before this, keeps those views
        if (((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 0) {
            activity.setContentView(layoutResId);
        }
    }
}
