package unnamed;

import net.brasaro.android.Settings;
import net.brasaro.android.api.AppConfig;

/**
 * The hosts the app talks to, made from the build, the settings and the callback that takes a new
 * session for the user. The About screen's debug dialogs read and change them.
 */
public final class HostUrls {
    private final AppConfig.Build build;
    private final Settings settings;
    private final SessionCallback callback;

    HostUrls(AppConfig.Build build, Settings settings, SessionCallback callback) {
        this.build = build;
        this.settings = settings;
        this.callback = callback;
    }
}
