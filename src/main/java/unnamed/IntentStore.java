package unnamed;

import android.os.Bundle;

/**
 * Keyed values held in a Bundle: a screen's saved state, or a copy of its launch extras. Writes
 * go straight into the Bundle, so a store over onSaveInstanceState's Bundle saves them.
 */
public class IntentStore implements SharedPrefs {

    private final Bundle bundle;

    public IntentStore(final Bundle bundle) {
        this.bundle = bundle;
    }

    public boolean containsKey(final String key) {
        return bundle.containsKey(key);
    }

    public Object get(final String key) {
        return bundle.get(key);
    }

    /**
     * The Bundle saved under key, as a store of its own.
     */
    public IntentStore getStore(final String key) {
        return new IntentStore(bundle.getBundle(key));
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    public void putBoolean(final String key, final boolean value) {
        bundle.putBoolean(key, value);
    }

    @Override
    public int getInt(final String key, final int defaultValue) {
        return bundle.getInt(key, defaultValue);
    }
}
