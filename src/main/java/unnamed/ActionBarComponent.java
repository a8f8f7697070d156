/*
 * Sets a form screen's title and up arrow on create, and makes the home item call the cancel
 * listener passed in, so home ends the form the same way that listener does.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/** A form's action bar: its title, and home as cancel; the register screen gives no custom view. */
public final class ActionBarComponent extends SocialCallbacks {
    private final Activity activity;
    private final ActionBar actionBar;
    private final int titleResId;
    private final View.OnClickListener cancel;

    public ActionBarComponent(Activity activity, ActionBar actionBar, int titleResId, View.OnClickListener cancel,
            View customView) {
        this.activity = activity;
        this.actionBar = actionBar;
        this.titleResId = titleResId;
        this.cancel = cancel;
    }

    @Override
    public void onCreate() {
        // titleResId is a string resource id, which the activity resolves.
        activity.setTitle(titleResId);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        // The listener is given a null view, so it must not read its argument; returning true
        // tells the menu the item is handled.
        cancel.onClick(null);
        return true;
    }
}
