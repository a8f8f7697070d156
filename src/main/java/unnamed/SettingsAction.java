/*
 * Does its work only in the constructor: building it loads the settings through the activity's
 * context. It must therefore be created before anything in onCreate reads the settings with the
 * no-context getter.
 */
package unnamed;

import android.app.Activity;

import net.brasaro.android.Settings;

/**
 * Makes sure the user's settings are loaded for a screen that reads them with {@link
 * Settings#getInstance()} while it is created.
 */
public final class SettingsAction extends SocialCallbacks {

    public SettingsAction(Activity activity) {
        // The no-context getInstance() only returns a store something has loaded; the
        // Application loads it at start, and this loads it from the screen if nothing has yet.
        Settings.getInstance(activity);
    }
}
