/*
 * Bundle-backed IntentStore whose puts write into the given bundle; getExtras hands out a fresh
 * copy of it.
 */
package unnamed;

import android.os.Bundle;

/**
 * Extras gathered for a screen before its intent exists; the navigator copies them onto the intent
 * it starts.
 */
public final class IntentExtras extends IntentStore {
    public IntentExtras(Bundle extras) {
        super(extras);
    }

    public final Bundle getExtras() {
        return build();
    }
}
