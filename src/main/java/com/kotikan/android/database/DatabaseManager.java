/*
 * Opens a read-only SQLite database from the app's database folder, building it first from the
 * places.tsv asset when the manager was made to rebuild or when the file is missing. getDatabase
 * caches the opened handle under the object's lock, so the build runs at most once per manager and
 * every caller shares one database. build deletes any old file, creates the places table and fills
 * it through insertRows, all in one transaction.
 */
package com.kotikan.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the places database in the app's database folder.
 */
public final class DatabaseManager {
    private final Context context;
    private final boolean rebuild;
    private SQLiteDatabase database;

    DatabaseManager(Context context, boolean rebuild) {
        this.context = context;
        this.rebuild = rebuild;
    }

    /**
     * The file name counts only on the first call; later calls return the cached database whatever
     * name they pass.
     */
    public final synchronized SQLiteDatabase getDatabase(String fileName) {
        if (database == null) {
            File file = context.getDatabasePath(fileName);
            if (rebuild || !file.exists()) {
                build(file);
            }
            // Opened read-only only after build has committed and closed its own writable handle.
            database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        }
        return database;
    }

    // One transaction, so a failed build leaves an empty file that fails verification.
    private void build(File file) {
        SQLiteDatabase.deleteDatabase(file);
        // The database folder may not exist yet on a fresh install, and the file cannot be created
        // without it.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            db.beginTransaction();
            try {
                db.execSQL("CREATE TABLE places (code TEXT NOT NULL, language TEXT NOT NULL,"
                        + " node_type INTEGER NOT NULL, name TEXT NOT NULL, latitude REAL, longitude REAL,"
                        + " country TEXT NOT NULL, PRIMARY KEY (code, language))");
                insertRows(db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    // Each line: code, language, node type, name, latitude, longitude and the country (none for
    // countries and everywhere), separated by tabs.
    private void insertRows(SQLiteDatabase db) {
        SQLiteStatement insert = db.compileStatement("INSERT INTO places VALUES (?, ?, ?, ?, ?, ?, ?)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("places.tsv"), "UTF-8"));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (line.length() == 0 || line.startsWith("#")) {
                        continue;
                    }
                    // split drops trailing empty fields, so a row with no country may have only
                    // six fields, which the bind of column 7 turns into an empty string.
                    String[] fields = line.split("\t");
                    insert.bindString(1, fields[0]);
                    insert.bindString(2, fields[1]);
                    // A malformed number throws here, which leaves the transaction without
                    // success, so endTransaction rolls every row back.
                    insert.bindLong(3, Long.parseLong(fields[2]));
                    insert.bindString(4, fields[3]);
                    insert.bindDouble(5, Double.parseDouble(fields[4]));
                    insert.bindDouble(6, Double.parseDouble(fields[5]));
                    insert.bindString(7, fields.length > 6 ? fields[6] : "");
                    insert.executeInsert();
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // Rethrown unchecked so it passes out of build without the transaction being marked
            // successful.
            throw new SQLiteException("cannot read places.tsv", e);
        } finally {
            insert.close();
        }
    }
}
