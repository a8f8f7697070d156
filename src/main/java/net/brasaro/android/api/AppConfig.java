/*
 * Reads the build's settings once from a resource bundle into static holder objects and serves
 * them to the rest of the app. load must run before any getter is called: until then each getter
 * returns null, and ApiConfig, which reads these objects, fails. Every value comes from a fixed
 * key except the store pages, which are gathered from all keys that share a prefix. The holders
 * have only package-private constructors, so load is where their values are set.
 */
package net.brasaro.android.api;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The build's configuration, read once at startup from the {@code configuration} resource bundle:
 * the build flags, the server, the store, and the keys of the outside services.
 */
public final class AppConfig {

    /** What kind of build this is. */
    public static final class Build {
        private final boolean debug;
        private final boolean chinese;
        private final String variant;

        Build(boolean debug, boolean chinese, String variant) {
            this.debug = debug;
            this.chinese = chinese;
            this.variant = variant;
        }

        /** A debug build talks to the server held in the settings. */
        public final boolean isDebug() {
            return debug;
        }

        public final boolean isChinese() {
            return chinese;
        }

        /** The store the build is made for, e.g. "google". */
        public final String getVariant() {
            return variant;
        }
    }

    /** Where the app's server is. */
    public static final class Endpoints {
        private final String serverUrl;

        Endpoints(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        public final String getServerUrl() {
            return serverUrl;
        }
    }

    /** What the app tells the server about the device. */
    public static final class DeviceInfo {
        private final String platform;

        DeviceInfo(String platform) {
            this.platform = platform;
        }

        public final String getPlatform() {
            return platform;
        }
    }

    /** What the app tells the server about itself. */
    public static final class AppInfo {
        private final String version;

        AppInfo(String version) {
            this.version = version;
        }

        public final String getVersion() {
            return version;
        }
    }

    /** Whether the app sends the user to its store page, and where each variant's page is. */
    public static final class StoreConfig {
        private final boolean openStore;
        private final Map<String, String> storeUrls;

        StoreConfig(boolean openStore, Map<String, String> storeUrls) {
            this.openStore = openStore;
            this.storeUrls = storeUrls;
        }

        /**
         * Read from the store.open flag, so it is false unless the bundle says "true".
         */
        public final boolean shouldOpenStore() {
            return openStore;
        }

        /** Null for a variant with no store page. */
        public final String getStoreUrl(String variant) {
            // Variants are matched exactly, case included, because they are plain HashMap keys.
            return storeUrls.get(variant);
        }
    }

    public static final class CrashReporting {
        private final String apiKey;

        CrashReporting(String apiKey) {
            this.apiKey = apiKey;
        }

        public final String getApiKey() {
            return apiKey;
        }
    }

    public static final class AnalyticsConfig {
        private final String trackingId;

        AnalyticsConfig(String trackingId) {
            this.trackingId = trackingId;
        }

        public final String getTrackingId() {
            return trackingId;
        }
    }

    public static final class LoggingConfig {
        private final boolean enabled;

        LoggingConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Keys that start with this prefix name a store page, and the rest of the key is the variant,
     * so "store.url.google" is stored under "google".
     */
    private static final String STORE_URL_PREFIX = "store.url.";

    private static Build build;
    private static Endpoints endpoints;
    private static DeviceInfo deviceInfo;
    private static AppInfo appInfo;
    private static StoreConfig storeConfig;
    private static CrashReporting crashReporting;
    private static AnalyticsConfig analyticsConfig;
    private static LoggingConfig loggingConfig;

    /**
     * Replaces every holder in turn. A missing key makes getString throw MissingResourceException
     * part-way through, which leaves the holders assigned before that key new and the rest as they
     * were.
     */
    public static void load(ResourceBundle bundle) {
        // The variant is kept as written; StoreConfig.getStoreUrl matches it against the store
        // keys, so both must be spelled the same.
        build = new Build(flag(bundle, "build.debug"), flag(bundle, "build.chinese"), bundle.getString("build.variant"));
        endpoints = new Endpoints(bundle.getString("endpoints.server_url"));
        deviceInfo = new DeviceInfo(bundle.getString("device.platform"));
        appInfo = new AppInfo(bundle.getString("app.version"));

        Map<String, String> storeUrls = new HashMap<String, String>();
        // Walks every key, including those the bundle inherits from its parent bundles, since
        // keySet covers both.
        for (String key : bundle.keySet()) {
            if (key.startsWith(STORE_URL_PREFIX)) {
                storeUrls.put(key.substring(STORE_URL_PREFIX.length()), bundle.getString(key));
            }
        }
        storeConfig = new StoreConfig(flag(bundle, "store.open"), storeUrls);

        crashReporting = new CrashReporting(bundle.getString("crash_reporting.api_key"));
        analyticsConfig = new AnalyticsConfig(bundle.getString("analytics.tracking_id"));
        loggingConfig = new LoggingConfig(flag(bundle, "logging.enabled"));
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case, so "yes", "1" or a typo all
     * read as false; a missing key still throws.
     */
    private static boolean flag(ResourceBundle bundle, String key) {
        return Boolean.parseBoolean(bundle.getString(key));
    }

    /**
     * Null until load has run, as are all the getters below.
     */
    public static Build getBuild() {
        return build;
    }

    public static Endpoints getEndpoints() {
        return endpoints;
    }

    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static AppInfo getAppInfo() {
        return appInfo;
    }

    public static StoreConfig getStoreConfig() {
        return storeConfig;
    }

    public static CrashReporting getCrashReporting() {
        return crashReporting;
    }

    public static AnalyticsConfig getAnalyticsConfig() {
        return analyticsConfig;
    }

    public static LoggingConfig getLoggingConfig() {
        return loggingConfig;
    }
}
