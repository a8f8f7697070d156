package net.brasaro.android.api;

/**
 * The client of the app's server. For now it keeps what it is configured with: the build, the
 * endpoints, what it tells the server about the device and the app, and the server it talks to.
 */
public final class ApiClient {
    private static ApiClient instance;

    private final AppConfig.Build build;
    private final AppConfig.DeviceInfo deviceInfo;
    private final AppConfig.AppInfo appInfo;
    private String serverUrl;

    private ApiClient(AppConfig.Build build, AppConfig.Endpoints endpoints, AppConfig.DeviceInfo deviceInfo,
            AppConfig.AppInfo appInfo) {
        this.build = build;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.serverUrl = endpoints.getServerUrl();
    }

    public static void initialise(AppConfig.Build build, AppConfig.Endpoints endpoints,
            AppConfig.DeviceInfo deviceInfo, AppConfig.AppInfo appInfo) {
        instance = new ApiClient(build, endpoints, deviceInfo, appInfo);
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /** Replaces the configured server with the one chosen in the settings of a debug build. */
    public final void setDebugServer(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
