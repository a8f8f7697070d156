/*
 * Builds the host lists for host-choice dialogs and resolves the host in use: a stored choice wins
 * only in a debug build, otherwise the configured server. Orchestration hosts are bare authorities
 * (host plus any port); account hosts keep the scheme. Setters write straight to Settings, so the
 * next get reads them back.
 */
package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import net.brasaro.android.Settings;
import net.brasaro.android.api.ApiConfig;
import net.brasaro.android.api.AppConfig;

/**
 * The hosts the app talks to, made from the build, the settings and the callback that takes a new
 * session for the user.
 */
public final class HostUrls {
    // The last entry of each list; choosing it asks for a host to type
    private static final String CUSTOM_ENTRY = "Custom";

    private final AppConfig.Build build;
    private final Settings settings;
    private final SessionCallback callback;

    HostUrls(AppConfig.Build build, Settings settings, SessionCallback callback) {
        this.build = build;
        this.settings = settings;
        this.callback = callback;
    }

    public final String[] getOrchestrationUrls() {
        List<String> hosts = new ArrayList<String>();
        for (String server : ApiConfig.getServerConfig().getServerLabels()) {
            // URI.create throws IllegalArgumentException on a label that is not valid URI syntax.
            hosts.add(URI.create(server).getAuthority());
        }
        return withCurrentAndCustom(hosts, getOrchestrationUrl());
    }

    public final String getOrchestrationUrl() {
        return chosenOr(settings.getOrchestrationHost(), URI.create(AppConfig.getEndpoints().getServerUrl()).getAuthority());
    }

    /** Stored as given: the About screen passes a typed host unchecked. */
    public final void setOrchestrationUrl(String host) {
        settings.setOrchestrationHost(host);
    }

    public final String[] getAccountUrls() {
        List<String> hosts = new ArrayList<String>();
        for (String server : ApiConfig.getServerConfig().getServerLabels()) {
            hosts.add(schemeAndHost(server));
        }
        return withCurrentAndCustom(hosts, getAccountUrl());
    }

    public final String getAccountUrl() {
        return chosenOr(settings.getAccountHost(), schemeAndHost(AppConfig.getEndpoints().getServerUrl()));
    }

    /** Stored as given but for a trailing slash, as the account paths add theirs. */
    public final void setAccountUrl(String host) {
        // The pattern matches one slash at the very end: a host ending in two slashes keeps one.
        settings.setAccountHost(host.replaceAll("/$", ""));
    }

    // A release build always talks to the configured server.
    private String chosenOr(String chosen, String configured) {
        // A null stored host also falls back, so the configured server is the default in debug
        // builds too.
        return build.isDebug() && chosen != null ? chosen : configured;
    }

    private static String schemeAndHost(String url) {
        URI uri = URI.create(url);
        // Drops path, query and fragment; only scheme and authority remain.
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    // The dialogs select the host in use, so it must be listed even when it was typed.
    private static String[] withCurrentAndCustom(List<String> hosts, String current) {
        // Example: three server labels and a typed host not among them give five entries, the
        // typed host fourth and Custom last.
        if (!hosts.contains(current)) {
            hosts.add(current);
        }
        hosts.add(CUSTOM_ENTRY);
        return hosts.toArray(new String[hosts.size()]);
    }
}
