/*
 * Gets every screen name and every timed-page event that PageTracker broadcasts.
 */
package unnamed;

/**
 * Hears the pages the {@link PageTracker} tracks.
 */
public interface PageListener {
    void trackTransaction(PageEvent transaction);

    void trackScreen(String screenName);
}
