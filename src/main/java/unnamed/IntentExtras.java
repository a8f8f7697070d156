package unnamed;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Extras gathered for a screen before its intent exists; the navigator copies them onto the intent
 * it starts.
 */
public final class IntentExtras {
    private final Bundle extras = new Bundle();

    public final void put(String key, Serializable value) {
        extras.putSerializable(key, value);
    }

    public final Bundle getExtras() {
        return extras;
    }
}
