/*
 * Process-wide singleton that stores the chosen server URL in Settings. Choosing by index first
 * looks the URL up in ApiConfig's server configuration, then takes the same path as choosing by
 * URL.
 */
package net.brasaro.android.api;

import net.brasaro.android.Settings;

/**
 * Switches the server the app talks to.
 */
public final class ServerSelector {
    private static final ServerSelector instance = new ServerSelector();

    private ServerSelector() {
    }

    public static ServerSelector getInstance() {
        return instance;
    }

    public final void setServerIndex(int index) {
        setServerUrl(ApiConfig.getServerConfig().getServerUrl(index));
    }

    public final void setServerUrl(String serverUrl) {
        Settings.getInstance().setServerUrl(serverUrl);
    }
}
