/*
 * Reads the recents file as a JSON array and turns each entry into a search with the parser
 * registered for its type text. Each search then goes to RecentSearchWriter, which returns a flat
 * map. clear empties the file through the same store.
 */
package net.brasaro.android.api.socialskyscanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import net.brasaro.android.api.delegates.Transformer;

import unnamed.RecentSearchFileStore;

/**
 * The account's recent searches kept in the recents file.
 */
public final class RecentSearchStorage {
    private final RecentSearchFileStore files;
    private final RecentSearchWriter writer;
    private final Map<String, Transformer<JSONObject, ?>> parsers;

    public RecentSearchStorage(RecentSearchFileStore files, RecentSearchWriter writer,
            Map<String, Transformer<JSONObject, ?>> parsers) {
        this.files = files;
        this.writer = writer;
        this.parsers = parsers;
    }

    /**
     * Skips entries that are not objects or whose type has no parser; a missing type reads as
     * empty text and is looked up like any other. The output keeps the file's order.
     */
    public final List<Map<String, Object>> load() {
        JSONArray entries = files.read();
        List<Map<String, Object>> recents = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            Transformer<JSONObject, ?> parser = entry == null ? null : parsers.get(entry.optString(RemoteRecentType.KEY));
            if (parser != null) {
                recents.add(writer.write(parser.transform(entry)));
            }
        }
        return recents;
    }

    public final void clear() {
        files.clear();
    }
}
