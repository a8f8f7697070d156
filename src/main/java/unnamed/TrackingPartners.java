/*
 * Reads partner switches from the tracking_partners object of the JSON the configuration provider
 * gives. start logs each partner whose value is true, and isEnabled checks one name. Both read the
 * configuration afresh on every call. setConfigProvider must run first, since a null provider
 * throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Iterator;

import net.brasaro.android.api.delegates.Provider;

import org.json.JSONObject;

/**
 * The tracking partners (such as "AdX"), each on or off as the ad configuration's {@code
 * tracking_partners} object says.
 */
public final class TrackingPartners {
    private static final String logTag = com.kotikan.util.LogUtils.makeTag("Skyscanner", TrackingPartners.class);
    private static final String KEY_PARTNERS = "tracking_partners";

    private static final TrackingPartners instance = new TrackingPartners();

    /**
     * Static, so the single instance reads through it; partners casts its value to JSONObject, and
     * any other type throws ClassCastException.
     */
    private static Provider<?> configProvider;

    private TrackingPartners() {
    }

    /** The provider gives the ad configuration as a JSON object. */
    public static void setConfigProvider(Provider<?> provider) {
        configProvider = provider;
    }

    public static TrackingPartners getInstance() {
        return instance;
    }

    /** Starts the partners that are on. Their stand-ins need no setup, so each is logged. */
    public final void start(Context context) {
        JSONObject partners = partners();
        Iterator<String> names = partners.keys();
        while (names.hasNext()) {
            String name = names.next();
            // optBoolean gives false for a value that is neither a boolean nor the string "true",
            // so such a partner stays off.
            if (partners.optBoolean(name)) {
                Log.i(logTag, "Tracking partner started: " + name);
            }
        }
    }

    public final boolean isEnabled(String partner) {
        return partners().optBoolean(partner);
    }

    private JSONObject partners() {
        JSONObject partners = ((JSONObject) configProvider.get()).optJSONObject(KEY_PARTNERS);
        // A configuration without the object gives an empty one, so start logs nothing and
        // isEnabled is false for every partner.
        return partners != null ? partners : new JSONObject();
    }
}
