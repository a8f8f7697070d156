package net.brasaro.android.api;

/**
 * The API's configuration, one per process. The recent-search history is built with it.
 */
public final class ApiConfig {
    private static final ApiConfig instance = new ApiConfig();

    private ApiConfig() {
    }

    public static ApiConfig getInstance() {
        return instance;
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

    /** The servers a debug build can be pointed at from the About screen. */
    public static final class ServerConfig {
        private final String[] serverLabels;

        ServerConfig(String[] serverLabels) {
            this.serverLabels = serverLabels;
        }

        /**
         * The servers in list order; a server's label is its URL, so the position chosen in the
         * list also names the server.
         */
        public final String[] getServerLabels() {
            return serverLabels;
        }
    }

    public static Translations getTranslations() {
        return new Translations(java.util.ResourceBundle.getBundle("configuration").getString("translations.updated_date"));
    }

    public static ServerConfig getServerConfig() {
        return new ServerConfig(java.util.ResourceBundle.getBundle("configuration").getString("endpoints.debug_servers").split(","));
    }
}
