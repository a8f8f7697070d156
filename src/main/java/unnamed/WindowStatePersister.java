package unnamed;

import net.brasaro.android.api.delegates.Provider;
import net.brasaro.android.api.delegates.Transformer;
import net.brasaro.android.ui.multiwindow.MultiWindowSupport;

/**
 * Keeps each window's own state on a device that shows the app in several windows, under the
 * window and expiry policies (see StatePolicies).
 */
public final class WindowStatePersister {

    public WindowStatePersister(MultiWindowSupport support, Provider<Boolean> windowPolicy,
            Transformer<Long, Boolean> expiryPolicy) {
    }
}
