/*
 * Returns true when the database is fit to use; what counts as fit is up to the implementation.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Checks that a database opened by a DatabaseManager can be used.
 */
public interface DatabaseVerifier {
    boolean verify(SQLiteDatabase database);
}
