/*
 * Writes each value under the same key to the intent store and to the bundle store, so a screen
 * finds it whether it is relaunched from its intent or re-created from saved state.
 */
package net.brasaro.android.activity;

import java.io.Serializable;

import unnamed.BundleStore;
import unnamed.IntentStore;

/**
 * Saves a value both in a screen's intent and in its saved state, so it survives a restart either
 * way.
 */
public final class StateSaver {
    private final IntentStore intentStore;
    private final BundleStore bundleStore;

    public StateSaver(IntentStore intentStore, BundleStore bundleStore) {
        this.intentStore = intentStore;
        this.bundleStore = bundleStore;
    }

    public final void save(String key, Serializable value) {
        intentStore.put(key, value);
        bundleStore.put(key, value);
    }
}
