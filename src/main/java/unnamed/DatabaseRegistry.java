/*
 * Static access point for the places database: initialise stores the manager stack and the
 * database file name from a bundled plist, and getDatabase opens that file through whichever
 * manager is on top.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kotikan.android.database.DatabaseManager;
import com.kotikan.android.database.PlistConfig;

import java.util.Stack;

/**
 * The process-wide places database.
 */
public final class DatabaseRegistry {
    private static Stack<DatabaseManager> managers;
    private static String databaseFile;

    public static void initialise(Context context, Stack<DatabaseManager> managers) {
        DatabaseRegistry.managers = managers;
        // The file name comes from the "configuration.database_file" key of db_conf.plist.
        databaseFile = PlistConfig.load(context, "db_conf.plist").getString("configuration.database_file");
    }

    public static SQLiteDatabase getDatabase() {
        // peek uses the most recently pushed manager and throws on an empty stack; initialise must
        // have run.
        return managers.peek().getDatabase(databaseFile);
    }
}
