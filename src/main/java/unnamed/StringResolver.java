/*
 * Maps a string resource id to its text.
 */
package unnamed;

/**
 * Looks up string resources.
 */
public interface StringResolver {
    String getString(int resId);
}
