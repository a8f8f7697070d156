/*
 * A singleton that keeps at most one pending refresh. schedule cancels any earlier one, binds to
 * the search service, and once connected posts a refresh timed by the cached expiry. cancel
 * removes that post and unbinds. The activity is kept so the same one can be unbound.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;

import net.brasaro.android.api.searchresults.SearchResultCache;
import net.brasaro.android.service.SearchServiceBinder;
import net.brasaro.android.service.SearchServiceConnector;

/**
 * Refreshes an itinerary-list search session at the time SearchResultCache holds for it (a margin
 * before the server drops it; at once when that has passed or is unknown).
 */
public final class RefreshScheduler {
    private static final RefreshScheduler instance = new RefreshScheduler();

    /**
     * Tied to the main looper, so the refresh runs on the UI thread whatever thread calls
     * schedule.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private SearchServiceConnector connector;
    private Runnable refresh;

    private RefreshScheduler() {
    }

    public static RefreshScheduler getInstance() {
        return instance;
    }

    public final void schedule(Activity activity, final String id) {
        // A second schedule replaces the first: the earlier search's pending refresh and binding
        // are dropped.
        cancel();
        this.activity = activity;
        connector = new SearchServiceConnector(new SearchServiceConnector.ServiceListener() {
            @Override
            public final void onServiceConnected(final SearchServiceBinder service) {
                Date expiry = SearchResultCache.getInstance().getExpiryTime(id);
                refresh = new Runnable() {
                    @Override
                    public final void run() {
                        service.getSearchEngine().refresh(id);
                    }
                };
                // The delay is the expiry minus now, in milliseconds: an expiry 30000 ms away
                // posts a delay of 30000, and a past expiry gives a negative delay, which Handler
                // treats as zero.
                handler.postDelayed(refresh, expiry == null ? 0 : expiry.getTime() - System.currentTimeMillis());
            }
        });
        connector.bind(activity);
    }

    public final void cancel() {
        // Does nothing before any schedule or after a cancel, because connector is null then.
        if (connector != null) {
            handler.removeCallbacks(refresh);
            connector.unbind(activity);
            connector = null;
            activity = null;
            refresh = null;
        }
    }
}
