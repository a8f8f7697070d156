package unnamed;

import net.brasaro.android.Settings;

/**
 * The state the app keeps between runs and windows, set up once by the application. The
 * launcher keeps its search through {@link #getSearchState()}; the multi-window activity opens
 * {@link #getLauncherActivity()}.
 */
public final class MultiWindowState {
    private static MultiWindowState instance;

    private final SearchStatePersister searchState;
    private final Class<?> launcherActivity;

    private MultiWindowState(SearchStatePersister searchState, Class<?> launcherActivity) {
        this.searchState = searchState;
        this.launcherActivity = launcherActivity;
    }

    /**
     * The general and window persisters, the multi-window activity and the settings are taken
     * for the window state; nothing keeps window state yet.
     */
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
