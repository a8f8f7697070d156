/*
 * A read-only source of integers by key, where each lookup carries the caller's fallback value.
 */
package unnamed;

/**
 * Keyed values a component may read, such as a screen's launch extras.
 */
public interface SharedPrefs {

    int getInt(String key, int defaultValue);
}
