/*
 * Tags a "ScreenShown" analytics event on every resume, so returning to the screen counts as
 * another showing. The event carries the activity's simple class name and the language, country
 * and currency read from the settings at that moment, so a change of settings shows up in the next
 * event.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.android.AppSettings;
import net.brasaro.android.api.ApiConfig;
import net.brasaro.android.api.EventTracker;

/**
 * Tells the analytics, each time the screen is shown, which screen it is and the language, country
 * and currency the user sees it in.
 */
public final class AnalyticsModule extends SocialCallbacks {
    private final Activity activity;
    private final AppSettings settings;

    public AnalyticsModule(Activity activity, AppSettings settings, ApiConfig configuration) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public final void onResume() {
        // A fresh map per event, so no values carry over between resumes.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("ActivityName", activity.getClass().getSimpleName());
        params.put("Language", settings.getLanguage());
        params.put("Country", settings.getCountry());
        params.put("Currency", settings.getCurrency());
        EventTracker.tagEvent("ScreenShown", params);
    }
}
