/*
 * A singleton that sends screen names and timed-page events out to its listeners. startTracking
 * records a page and a start time; stopTracking turns them into one PageEvent and clears the page.
 * Default listeners stay at the front of the list, in the order they were added.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends page views, and the time spent on a tracked page as a transaction, to its listeners.
 */
public final class PageTracker {
    private static final String CATEGORY_PAGE = "Page";

    private static final PageTracker instance = new PageTracker();

    /**
     * Copy-on-write, so each loop below walks a snapshot, and a listener added during a broadcast
     * does not disturb it.
     */
    private final List<PageListener> listeners = new CopyOnWriteArrayList<PageListener>();
    /**
     * Counts the default listeners; the next default goes in at this index, ahead of all ordinary
     * listeners. Example: default A, then ordinary C, then default B gives [A, B, C].
     */
    private int defaultListenerCount;

    // The page being timed, or null
    private String trackedPage;
    private String trackedSearchId;
    /**
     * Uses elapsedRealtime, so changes to the wall clock do not skew the measured time.
     */
    private long trackingStart;

    private PageTracker() {
    }

    public static PageTracker getInstance() {
        return instance;
    }

    public final synchronized void addDefaultListener(PageListener listener) {
        listeners.add(defaultListenerCount, listener);
        defaultListenerCount++;
    }

    public final void addListener(PageListener listener) {
        listeners.add(listener);
    }

    public final void trackPage(String page) {
        for (PageListener listener : listeners) {
            listener.trackScreen(page);
        }
    }

    /** Starts timing the screen's page for the search; {@link #stopTracking()} reports it. */
    public final synchronized void startTracking(Context screen, String searchId) {
        // Starting again before stopTracking replaces the earlier page without reporting it.
        trackedPage = screen.getClass().getSimpleName();
        trackedSearchId = searchId;
        trackingStart = SystemClock.elapsedRealtime();
    }

    /** Reports the timed page, if one is being timed. */
    public final void stopTracking() {
        PageEvent transaction;
        synchronized (this) {
            if (trackedPage == null) {
                return;
            }
            transaction = new PageEvent(CATEGORY_PAGE, trackedPage, trackedSearchId,
                    SystemClock.elapsedRealtime() - trackingStart);
            // Cleared inside the lock, so a second stopTracking returns early and each timed page
            // is reported once.
            trackedPage = null;
        }
        // Listeners are called outside the lock, so slow listeners do not block startTracking.
        for (PageListener listener : listeners) {
            listener.trackTransaction(transaction);
        }
    }
}
