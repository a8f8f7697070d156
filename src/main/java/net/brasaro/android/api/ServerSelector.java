package net.brasaro.android.api;

import net.brasaro.android.Settings;

/**
 * Switches the server the app talks to. The choice goes to the settings, which ApiClient reads
 * for each request of a debug build.
 */
public final class ServerSelector {
    private static final ServerSelector instance = new ServerSelector();

    private ServerSelector() {
    }

    public static ServerSelector getInstance() {
        return instance;
    }

    /**
     * Picks a server from the configured list by its position.
     */
    public final void setServerIndex(int index) {
        setServerUrl(ApiConfig.getServerConfig().getServerUrl(index));
    }

    public final void setServerUrl(String serverUrl) {
        Settings.getInstance().setServerUrl(serverUrl);
    }
}
