package net.brasaro.android.api;

/**
 * The API's configuration, one per process, as the build's configuration gives it: the market,
 * debug or not, the id the app names itself by, and the servers a debug build can pick from. The
 * recent-search history is built with it.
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
            return urls.clone();
        }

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

    /**
     * Names this app to the servers it calls (ads too): its platform and version.
     */
    public static String getClientId() {
        return AppConfig.getDeviceInfo().getPlatform() + "-" + AppConfig.getAppInfo().getVersion();
    }

    /** The configured server is the only one listed. */
    public static ServerConfig getServerConfig() {
        return new ServerConfig(AppConfig.getEndpoints().getServerUrl());
    }

    public final boolean isChina() {
        return getMarket().isChina();
    }

    public final boolean isDebug() {
        return AppConfig.getBuild().isDebug();
    }
}
