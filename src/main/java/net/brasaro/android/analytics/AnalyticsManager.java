/*
 * Sends every event to one tracker. initialise stores the tracker and passes it a session line
 * built from the user id, market, debug flag, platform and version. trackEvent and logEvent then
 * forward to it. Until initialise runs, the tracker is null and both methods drop their events
 * without error.
 */
package net.brasaro.android.analytics;

import com.google.analytics.tracking.android.af;

import java.util.Map;

import net.brasaro.android.api.AppConfig;
import net.brasaro.social.SocialConfiguration;

/**
 * The one way events reach the analytics tracker: {@link Analytics}, both event trackers and the
 * social events all end here.
 */
public final class AnalyticsManager {
    // The hit kinds the Application uses on the tracker: 9 for an event, 7 for a log line
    public static final int EVENT_HIT = 9;
    public static final int LOG_HIT = 7;

    // Made eagerly: the market code is asked for before the tracker exists
    private static final AnalyticsManager instance = new AnalyticsManager();

    /**
     * volatile so that an event sent from another thread sees the tracker that initialise stored.
     */
    private volatile af tracker;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public final String getMarketCode(String variant) {
        // Returns the variant unchanged, so the market code is the build variant.
        return variant;
    }

    public final void initialise(af tracker, String userId, AppConfig.AnalyticsConfig analyticsConfig,
            AppConfig.Build build, AppConfig.DeviceInfo deviceInfo, AppConfig.AppInfo appInfo,
            SocialConfiguration socialConfiguration) {
        this.tracker = tracker;
        tracker.a(LOG_HIT, "Session: user " + userId + ", market " + getMarketCode(build.getVariant())
                + ", debug " + build.isDebug() + ", platform " + deviceInfo.getPlatform() + ", version "
                + appInfo.getVersion());
    }

    /** An event under a category, action and label. */
    public final void trackEvent(String category, String action, String label) {
        // Read once into a local so the null check and the call use the same tracker.
        af current = tracker;
        if (current != null) {
            current.a(category, action, label, null);
        }
    }

    /** A named event; its parameters, when it has any, go with its name. */
    public final void logEvent(String name, Map<String, String> parameters) {
        af current = tracker;
        if (current != null) {
            // An empty map sends only the name. Otherwise the map's toString follows a space, for
            // example Share {action=x, label=y, extra=z}, in HashMap order.
            current.a(EVENT_HIT, parameters.isEmpty() ? name : name + " " + parameters);
        }
    }
}
