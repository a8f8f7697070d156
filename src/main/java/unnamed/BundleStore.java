/*
 * Adds nothing to IntentStore; it only forwards the Bundle to its constructor.
 */
package unnamed;

import android.os.Bundle;

/**
 * The name the journey screen uses for an {@link IntentStore} over a Bundle.
 */
public final class BundleStore extends IntentStore {

    public BundleStore(final Bundle bundle) {
        super(bundle);
    }
}
