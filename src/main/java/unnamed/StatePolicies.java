/*
 * Builds three policies. The first updates a search's expired dates against today's UTC midnight.
 * The second asks whether the device reports the multi-window feature. The third tells whether a
 * kept-at time in milliseconds lies before today.
 */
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

    public static Transformer<Search, Search> searchPolicy() {
        return new Transformer<Search, Search>() {
            @Override
            public final Search transform(Search search) {
                // Changes the given search itself and returns that same object.
                search.updateExpiredDates(true, TimeProvider.getToday());
                return search;
            }
        };
    }

    public static Provider<Boolean> windowPolicy(final Context context) {
        return new Provider<Boolean>() {
            @Override
            public final Boolean get() {
                // The package manager is asked on each get, so no answer is cached.
                return context.getPackageManager().hasSystemFeature(MULTI_WINDOW_FEATURE);
            }
        };
    }

    public static Transformer<Long, Boolean> expiryPolicy() {
        return new Transformer<Long, Boolean>() {
            @Override
            public final Boolean transform(Long keptAt) {
                // Today is UTC midnight, so a time kept at 23:00 UTC the day before is expired and
                // one kept at 00:01 UTC today is not. A null value throws when unboxed.
                return keptAt < TimeProvider.getToday().getTime();
            }
        };
    }
}
