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
}
