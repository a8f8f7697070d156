/*
 * Reads the recents file through FileStorage as a JSONArray, and clears the recents by deleting
 * the file.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import net.brasaro.android.api.FileStorage;

/**
 * The recents file: a JSON array with one object per recent search.
 */
public final class RecentSearchFileStore {
    private final FileStorage storage;

    public RecentSearchFileStore(FileStorage storage) {
        this.storage = storage;
    }

    public final JSONArray read() {
        String text = storage.read();
        // A null read gives an empty array, so read never returns null.
        if (text == null) {
            return new JSONArray();
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            // a damaged file holds no recents; it is replaced when the recents are next cleared
            return new JSONArray();
        }
    }

    public final void clear() {
        storage.delete();
    }
}
