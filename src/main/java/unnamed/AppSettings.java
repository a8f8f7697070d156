/*
 * Read-only view of the country setting; no method changes it.
 */
package unnamed;

/**
 * The settings plain helpers read: the user's country.
 */
public interface AppSettings {
    String getCountry();

    /** The same country code as {@link #getCountry()}, e.g. "CN". */
    String getCountryCode();
}
