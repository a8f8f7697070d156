/*
 * Counts rows in places whose country passes the filter; a NULL country fails a SQL <> test, so
 * such rows are not counted.
 */
package unnamed;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * A places database is usable when its places table holds at least one place in a country.
 */
public final class DefaultDatabaseVerifier implements DatabaseVerifier {
    @Override
    public final boolean verify(SQLiteDatabase database) {
        return DatabaseUtils.queryNumEntries(database, "places", "country <> ''") > 0;
    }
}
