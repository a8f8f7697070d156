/*
 * Holds one process-wide instance; getInstance returns null until initialise has run, and each
 * later initialise call replaces the instance.
 */
package unnamed;

import net.brasaro.android.Settings;

/**
 * The state the app keeps between runs and windows, set up once by the application.
 */
public final class MultiWindowState {
    /**
     * Static, so every caller shares the instance that initialise made most recently.
     */
    private static MultiWindowState instance;

    private final SearchStatePersister searchState;
    private final Class<?> launcherActivity;

    private MultiWindowState(SearchStatePersister searchState, Class<?> launcherActivity) {
        this.searchState = searchState;
        this.launcherActivity = launcherActivity;
    }

    public static void initialise(GeneralStatePersister generalState, SearchStatePersister searchState,
            Class<?> launcherActivity, WindowStatePersister windowState, Class<?> multiWindowActivity,
            Settings settings) {
        instance = new MultiWindowState(searchState, launcherActivity);
    }

    public static MultiWindowState getInstance() {
        return instance;
    }

    public final SearchStatePersister getSearchState() {
        return searchState;
    }

    public final Class<?> getLauncherActivity() {
        return launcherActivity;
    }
}
