/*
 * Holds one static Source, and getInstance asks it for the store on every call. setSource must run
 * before the first getInstance, which otherwise throws a NullPointerException.
 */
package unnamed;

/**
 * Gives code with no context the app's settings, from the source the Application sets at startup.
 */
public class SettingsProvider {

    /** Supplies the settings store. */
    public interface Source {
        SettingsStore getSettings();
    }

    private static Source source;

    protected SettingsProvider() {
    }

    public static void setSource(Source settingsSource) {
        source = settingsSource;
    }

    public static SettingsStore getInstance() {
        return source.getSettings();
    }
}
