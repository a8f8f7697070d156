/*
 * Derives the build's market, debug flag, client id and debug server list from AppConfig and the
 * configuration bundle. Nothing is cached here: every call reads AppConfig's fields or loads the
 * bundle again. AppConfig.load must therefore have run first, or those getters return null and
 * these calls fail. The single instance exists only to carry isChina and isDebug, which forward to
 * the static readers.
 */
package net.brasaro.android.api;

/**
 * The API's configuration, one per process, as the build's configuration gives it: the market,
 * debug or not, the id the app names itself by, and the servers a debug build can pick from.
 */
public final class ApiConfig {
    private static final ApiConfig instance = new ApiConfig();

    /** The market the build is made for; China builds have texts and links of their own. */
    public enum Market {
        Global, China;

        public final boolean isChina() {
            return this == China;
        }
    }

    /** The servers a debug build can pick from on the About screen, each labelled by its URL. */
    public static final class ServerConfig {
        private final String[] urls;

        ServerConfig(String... urls) {
            this.urls = urls;
        }

        public final String[] getServerLabels() {
            // Hands out a copy, so a caller that edits the labels cannot change which URL an index
            // picks.
            return urls.clone();
        }

        /**
         * Takes a position in the label array, so the label shown at index 1 maps to the second
         * URL; an index outside the array throws.
         */
        public final String getServerUrl(int index) {
            return urls[index];
        }
    }

    private ApiConfig() {
    }

    public static ApiConfig getInstance() {
        return instance;
    }

    public static Market getMarket() {
        return AppConfig.getBuild().isChinese() ? Market.China : Market.Global;
    }

    public static String getClientId() {
        // Joins platform and version with a dash; for example, platform "android" and version
        // "5.2" give "android-5.2".
        return AppConfig.getDeviceInfo().getPlatform() + "-" + AppConfig.getAppInfo().getVersion();
    }

    /** The servers a debug build can be pointed at from the About screen, in list order. */
    public static ServerConfig getServerConfig() {
        // Splits the comma-separated bundle entry exactly as written, so spaces after commas stay
        // part of the URLs; a missing key throws MissingResourceException.
        return new ServerConfig(java.util.ResourceBundle.getBundle("configuration").getString("endpoints.debug_servers").split(","));
    }

    public final boolean isChina() {
        return getMarket().isChina();
    }

    public final boolean isDebug() {
        return AppConfig.getBuild().isDebug();
    }

    /** The translated texts, as far as a debug build's About text describes them. */
    public static final class Translations {
        private final String updatedDate;

        Translations(String updatedDate) {
            this.updatedDate = updatedDate;
        }

        /** When the translations were last updated, as the configuration writes it. */
        public final String getUpdatedDate() {
            return updatedDate;
        }
    }

    public static Translations getTranslations() {
        return new Translations(java.util.ResourceBundle.getBundle("configuration").getString("translations.updated_date"));
    }
}
