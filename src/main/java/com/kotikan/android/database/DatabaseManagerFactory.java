/*
 * Makes DatabaseManager instances that differ only in the rebuild flag: false keeps an existing
 * file, and true always rebuilds it from the asset on first use.
 */
package com.kotikan.android.database;

import android.content.Context;

/**
 * Makes the database managers the application stacks up: the primary one keeps the database file
 * it finds; the fallback one, used when that file fails verification, builds it afresh.
 */
public final class DatabaseManagerFactory {
    public final DatabaseManager createPrimary(Context context) {
        return new DatabaseManager(context, false);
    }

    public final DatabaseManager createFallback(Context context) {
        return new DatabaseManager(context, true);
    }
}
