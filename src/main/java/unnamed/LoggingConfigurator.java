/*
 * Does all its work in the constructor: passes the config's enabled flag to the callback, then
 * sends one debug message through it, whether logging ended up on or off.
 */
package unnamed;

import net.brasaro.android.api.AppConfig;

/**
 * Applies the build's logging configuration through its callback, when made.
 */
public final class LoggingConfigurator {

    /** What the configurator sets and says. */
    public interface Callback {
        void logWarning(String message);

        void setLoggingEnabled(boolean enabled);

        void logDebug(String message);
    }

    public LoggingConfigurator(AppConfig.LoggingConfig config, Callback callback) {
        callback.setLoggingEnabled(config.isEnabled());
        // Said after enabling, so it reaches a log that is on
        callback.logDebug("Debug logging enabled by the build configuration");
    }
}
