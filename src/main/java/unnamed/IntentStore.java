/*
 * Gives one put and get surface over either a Bundle or an Intent's extras. In bundle mode reads
 * and writes use the caller's own Bundle; in intent mode writes go through putExtra and each read
 * fetches the extras again, so a value is visible to reads right after it is put.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Keyed values held in a Bundle: a screen's saved state, or a copy of its launch extras.
 */
public class IntentStore implements SharedPrefs {

    private final Bundle bundle;
    // Set instead of bundle: an intent hands out only copies of its extras, so writes go to it
    private final Intent intent;

    public IntentStore(final Bundle bundle) {
        this.bundle = bundle;
        this.intent = null;
    }

    public IntentStore(final Intent intent) {
        this.bundle = null;
        this.intent = intent;
    }

    private Bundle values() {
        if (intent == null) {
            return bundle;
        }
        final Bundle extras = intent.getExtras();
        // An intent with no extras returns null, so reads get an empty bundle and fall back to
        // their defaults.
        return extras == null ? new Bundle() : extras;
    }

    public void put(final String key, final Serializable value) {
        if (intent != null) {
            intent.putExtra(key, value);
        } else {
            bundle.putSerializable(key, value);
        }
    }

    public void put(final String key, final int value) {
        if (intent != null) {
            intent.putExtra(key, value);
        } else {
            bundle.putInt(key, value);
        }
    }

    public Bundle build() {
        // Callers get a copy, so changes to it do not reach this store.
        return new Bundle(values());
    }

    public boolean containsKey(final String key) {
        return values().containsKey(key);
    }

    public Object get(final String key) {
        return values().get(key);
    }

    public IntentStore getStore(final String key) {
        // The key must hold a Bundle; otherwise the nested store wraps null.
        return new IntentStore(values().getBundle(key));
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return values().getBoolean(key, defaultValue);
    }

    public void putBoolean(final String key, final boolean value) {
        if (intent != null) {
            intent.putExtra(key, value);
        } else {
            bundle.putBoolean(key, value);
        }
    }

    @Override
    public int getInt(final String key, final int defaultValue) {
        return values().getInt(key, defaultValue);
    }
}
