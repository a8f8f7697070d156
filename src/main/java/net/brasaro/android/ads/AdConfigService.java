/*
 * Loads the ad_config.json asset once into a JSONObject and shares it through a static instance.
 * initialise must run before getInstance, which returns null until then. A missing or malformed
 * file is logged and replaced by an empty object, so readers find no keys instead of getting an
 * exception.
 */
package net.brasaro.android.ads;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad configuration, read once at startup from the {@code ad_config.json} asset.
 */
public final class AdConfigService {
    private static final String logTag = com.kotikan.util.LogUtils.makeTag("Skyscanner", AdConfigService.class);
    private static final String CONFIG_FILE = "ad_config.json";

    private static AdConfigService instance;

    private final JSONObject config;

    private AdConfigService(JSONObject config) {
        this.config = config;
    }

    public static void initialise(Context context) {
        JSONObject config;
        try {
            InputStream in = context.getAssets().open(CONFIG_FILE);
            try {
                // The \A delimiter matches only the start of the input, so next() returns the
                // whole stream as one token.
                config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                // The close is in a finally block, so the stream is released even when parsing
                // throws.
                in.close();
            }
        } catch (IOException e) {
            Log.w(logTag, "No ad configuration; every partner stays off", e);
            config = new JSONObject();
        } catch (JSONException e) {
            Log.w(logTag, "Unreadable ad configuration; every partner stays off", e);
            config = new JSONObject();
        }
        instance = new AdConfigService(config);
    }

    public static AdConfigService getInstance() {
        return instance;
    }

    public final JSONObject getConfig() {
        return config;
    }
}
