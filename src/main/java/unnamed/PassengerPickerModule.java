/*
 * Builds the picker's action bar in onCreate. It inflates the button layout, wires the Cancel and
 * Done views to the listeners given at construction, installs the layout as the bar's custom view
 * and sets the title. The listeners are only attached here, never called.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;

import net.brasaro.android.R;

/**
 * The passenger picker's action bar: its title, and Cancel and Done buttons in the bar's custom
 * view, which run the screen's cancel and done handlers.
 */
public final class PassengerPickerModule extends SocialCallbacks {
    private final Activity activity;
    private final ActionBar actionBar;
    private final int titleResId;
    private final View.OnClickListener cancelListener;
    private final View.OnClickListener doneListener;

    public PassengerPickerModule(final Activity activity, final ActionBar actionBar, final int titleResId,
            final View.OnClickListener cancelListener, final View.OnClickListener doneListener) {
        this.activity = activity;
        this.actionBar = actionBar;
        this.titleResId = titleResId;
        this.cancelListener = cancelListener;
        this.doneListener = doneListener;
    }

    @Override
    public final void onCreate() {
        // Inflated with the action bar's themed context so the buttons take the bar's theme, and
        // with no parent because setCustomView attaches it.
        final View buttons = LayoutInflater.from(actionBar.getThemedContext()).inflate(R.layout.passenger_picker_actions, null);
        buttons.findViewById(R.id.passenger_picker_cancel).setOnClickListener(cancelListener);
        buttons.findViewById(R.id.passenger_picker_done).setOnClickListener(doneListener);
        // The buttons wrap their width and fill the bar's height, sitting at the right edge and
        // centred vertically.
        actionBar.setCustomView(buttons, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        // Turns on custom-view display, without which the bar would not show the view just set.
        actionBar.setDisplayShowCustomEnabled(true);
        activity.setTitle(titleResId);
    }
}
