package unnamed;

/**
 * The settings plain helpers read: the user's country. {@link net.brasaro.android.Settings} is the
 * one store behind this name.
 */
public interface AppSettings {
    String getCountry();

    /** The same country code as {@link #getCountry()}, e.g. "CN". */
    String getCountryCode();
}
