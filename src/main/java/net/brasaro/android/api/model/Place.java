/*
 * Reads places from the database returned by DatabaseRegistry and caches them by device language
 * and code. Lookups by code, by coordinates and by country all end in fromCode, so every Place
 * comes back named in the device language when a row in that language exists, and in English
 * otherwise. initialiseCache preloads the whole table for the current language. Because keys
 * include the language, changing the locale simply misses the cache; Search.relocalise relies on
 * this to look its places up again.
 */
package net.brasaro.android.api.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.DatabaseRegistry;

/**
 * An airport, city, country or "everywhere", as the places database names it.
 */
public final class Place implements Serializable {
    private static final long serialVersionUID = 1L;

    // Node types, as stored in the database. SearchRouteFactory shows airports by code, cities
    // and countries by name, and everywhere as its empty label.
    public static final int AIRPORT = 10;
    public static final int CITY = 11;
    public static final int COUNTRY = 12;
    public static final int EVERYWHERE = 17;

    /**
     * The code getDefault looks up; the places table needs a row with this code, or getDefault
     * returns null.
     */
    private static final String EVERYWHERE_CODE = "EVERYWHERE";
    /**
     * Used when the device language has no row, and the only language fromCoordinates searches.
     */
    private static final String FALLBACK_LANGUAGE = "en";

    // Keyed by language and code, so a locale change looks places up again.
    private static final Map<String, Place> cache = new HashMap<String, Place>();

    /**
     * Public and final, so Search and others read the code and type directly.
     */
    public final String nodeCode;
    public final int nodeType;
    private final String name;

    /**
     * Nothing is checked here; code and type come straight from a database row or from the caller.
     */
    public Place(String nodeCode, int nodeType, String name) {
        this.nodeCode = nodeCode;
        this.nodeType = nodeType;
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final String getDisplayName() {
        return getName();
    }

    /**
     * Ignores case and compares only the code, unlike equals, which also compares the node type.
     */
    public final boolean matches(String code) {
        return nodeCode.equalsIgnoreCase(code);
    }

    /**
     * Synchronized because the HashMap cache is shared. A miss runs a query in which "language =
     * ?" is 1 for the wanted language and 0 for English, so DESC puts the wanted row first.
     * Returns null when neither language has a row, and that miss is not cached, so every later
     * call queries again.
     */
    public static synchronized Place fromCode(String code) {
        String language = Locale.getDefault().getLanguage();
        Place place = cache.get(key(language, code));
        if (place == null) {
            // The wanted language sorts first, English after it.
            Cursor cursor = DatabaseRegistry.getDatabase().rawQuery(
                    "SELECT code, node_type, name FROM places WHERE code = ? AND language IN (?, ?)"
                            + " ORDER BY language = ? DESC LIMIT 1",
                    new String[] {code, language, FALLBACK_LANGUAGE, language});
            try {
                if (cursor.moveToFirst()) {
                    place = new Place(cursor.getString(0), cursor.getInt(1), cursor.getString(2));
                    cache.put(key(language, code), place);
                }
            } finally {
                cursor.close();
            }
        }
        return place;
    }

    /**
     * Ranks English airport rows by squared difference in degrees. For example, a row 0.3 degrees
     * north and 0.4 degrees east of the point scores 0.09 + 0.16 = 0.25. An empty result makes
     * simpleQueryForString throw SQLiteDoneException, which is turned into null. The code it does
     * find is passed through fromCode, so the name comes back in the device language.
     */
    public static Place fromCoordinates(double latitude, double longitude) {
        SQLiteStatement nearest = DatabaseRegistry.getDatabase().compileStatement(
                "SELECT code FROM places WHERE node_type = ? AND language = ?"
                        + " ORDER BY (latitude - ?) * (latitude - ?) + (longitude - ?) * (longitude - ?) LIMIT 1");
        try {
            nearest.bindLong(1, AIRPORT);
            nearest.bindString(2, FALLBACK_LANGUAGE);
            nearest.bindDouble(3, latitude);
            nearest.bindDouble(4, latitude);
            nearest.bindDouble(5, longitude);
            nearest.bindDouble(6, longitude);
            return fromCode(nearest.simpleQueryForString());
        } catch (SQLiteDoneException e) {
            return null;
        } finally {
            nearest.close();
        }
    }

    /** The country's airports and cities but the excepted place; with no country, the countries (in none). */
    public static List<Place> placesIn(Place country, Place except) {
        // DISTINCT is needed because each code has a row per language. With no country, both type
        // parameters are COUNTRY and the country column must be empty. except must not be null,
        // because its code is always read. An entry is null wherever fromCode finds no row in the
        // device language or in English.
        List<Place> places = new ArrayList<Place>();
        Cursor cursor = DatabaseRegistry.getDatabase().rawQuery(
                "SELECT DISTINCT code FROM places WHERE node_type IN (?, ?) AND country = ? AND code <> ? ORDER BY code",
                country == null ? new String[] {String.valueOf(COUNTRY), String.valueOf(COUNTRY), "", except.nodeCode}
                        : new String[] {String.valueOf(AIRPORT), String.valueOf(CITY), country.nodeCode, except.nodeCode});
        try {
            while (cursor.moveToNext()) {
                places.add(fromCode(cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return places;
    }

    /**
     * Returns null if the table has no EVERYWHERE row in either language.
     */
    public static Place getDefault() {
        return fromCode(EVERYWHERE_CODE);
    }

    /**
     * Replaces the whole cache under the same lock as fromCode. For a code with both a German and
     * an English row under a German locale, the English row is read first and the German one then
     * overwrites it. When the device language is English, both parameters match the same rows.
     */
    public static synchronized void initialiseCache() {
        cache.clear();
        String language = Locale.getDefault().getLanguage();
        SQLiteDatabase database = DatabaseRegistry.getDatabase();
        // English rows come first, so a row in the wanted language replaces them.
        Cursor cursor = database.rawQuery(
                "SELECT code, node_type, name FROM places WHERE language IN (?, ?) ORDER BY language = ?",
                new String[] {language, FALLBACK_LANGUAGE, language});
        try {
            while (cursor.moveToNext()) {
                Place place = new Place(cursor.getString(0), cursor.getInt(1), cursor.getString(2));
                cache.put(key(language, place.nodeCode), place);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * After this, each fromCode call queries the database again until its entry is cached.
     */
    public static synchronized void clearCache() {
        cache.clear();
    }

    /**
     * For example, language "fr" and code "PAR" give "fr:PAR".
     */
    private static String key(String language, String code) {
        return language + ":" + code;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Place)) {
            return false;
        }
        Place place = (Place) other;
        // The name is ignored, so the same place loaded under two languages is equal. hashCode
        // uses the same two fields.
        return nodeType == place.nodeType && nodeCode.equals(place.nodeCode);
    }

    @Override
    public final String toString() {
        // Returns the name as loaded, so the text depends on the language it was read in.
        return name;
    }

    @Override
    public final int hashCode() {
        return nodeCode.hashCode() * 31 + nodeType;
    }
}
