/*
 * Static slot for the HostUrls made by initialise; get returns null before that call and the
 * newest instance after repeated calls.
 */
package unnamed;

import net.brasaro.android.Settings;
import net.brasaro.android.api.AppConfig;

/**
 * Gives code with no context the hosts the app talks to, set up once by the Application.
 */
public final class HostProvider {
    private static HostUrls hostUrls;

    public static void initialise(AppConfig.Build build, Settings settings, SessionCallback callback) {
        hostUrls = new HostUrls(build, settings, callback);
    }

    public static HostUrls get() {
        return hostUrls;
    }
}
