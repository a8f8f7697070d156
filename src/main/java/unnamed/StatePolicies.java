package unnamed;

import android.content.Context;

import net.brasaro.android.api.delegates.Provider;
import net.brasaro.android.api.delegates.Transformer;
import net.brasaro.android.api.model.Search;

/**
 * The rules for the state the app keeps between runs.
 */
public final class StatePolicies {
    // The system feature of devices that show apps side by side in several windows.
    private static final String MULTI_WINDOW_FEATURE = "com.sec.feature.multiwindow";

    private StatePolicies() {
    }

    /**
     * A restored search whose dates have passed is moved to today, keeping its trip length, as
     * favourites are.
     */
    public static Transformer<Search, Search> searchPolicy() {
        return new Transformer<Search, Search>() {
            @Override
            public final Search transform(Search search) {
                search.updateExpiredDates(true, TimeProvider.getToday());
                return search;
            }
        };
    }

    /**
     * Whether each window keeps its own state: only on a device that shows the app in several
     * windows.
     */
    public static Provider<Boolean> windowPolicy(final Context context) {
        return new Provider<Boolean>() {
            @Override
            public final Boolean get() {
                return context.getPackageManager().hasSystemFeature(MULTI_WINDOW_FEATURE);
            }
        };
    }

    /**
     * Whether state kept at the given time has expired: kept state lasts until the day is over.
     */
    public static Transformer<Long, Boolean> expiryPolicy() {
        return new Transformer<Long, Boolean>() {
            @Override
            public final Boolean transform(Long keptAt) {
                return keptAt < TimeProvider.getToday().getTime();
            }
        };
    }
}
