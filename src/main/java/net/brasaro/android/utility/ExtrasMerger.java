package net.brasaro.android.utility;

import android.content.Intent;
import android.os.Bundle;

/**
 * Merges extras from a {@link Bundle} into the passed {@link Intent}.
 * Null bundles are skipped.
 */
public final class ExtrasMerger {

    public final void mergeExtras(Bundle extras, Intent intent) {
        // When both hold the same key, putExtras replaces the intent's value with the bundle's.
        if (extras != null) {
            intent.putExtras(extras);
        }
    }

}
