/*
 * Saves a Search as serialized text under one preference key. Restoring deserializes that text and
 * passes the result through a policy transformer, falling back to a default supplier when there is
 * nothing to restore.
 */
package unnamed;

import android.content.SharedPreferences;

import net.brasaro.android.api.delegates.Provider;
import net.brasaro.android.api.delegates.Transformer;
import net.brasaro.android.api.model.Search;

/**
 * Keeps the launcher's current search in shared preferences, so it is shown again after the app is
 * closed.
 */
public final class SearchStatePersister {
    private static final String SEARCH = "SEARCH";

    private final SharedPreferences preferences;
    private final String key;
    private final SearchSerializer serializer;
    private final Transformer<Search, Search> policy;
    private final Provider<Search> defaultSearch;

    public SearchStatePersister(SharedPreferences preferences, StateKeyFormatter keys, SearchSerializer serializer,
            Transformer<Search, Search> policy, Provider<Search> defaultSearch) {
        this.preferences = preferences;
        // The key is fixed at construction from the formatter applied to "SEARCH", so save and
        // restore always use the same key.
        this.key = keys.format(SEARCH);
        this.serializer = serializer;
        this.policy = policy;
        this.defaultSearch = defaultSearch;
    }

    public final void save(Search search) {
        // apply writes asynchronously, so save returns before the value reaches disk.
        preferences.edit().putString(key, serializer.serialize(search)).apply();
    }

    public final Search restore() {
        // A missing entry reaches the serializer as null; only a null result from it selects the
        // default, and the default skips the policy.
        Search search = serializer.deserialize(preferences.getString(key, null));
        return search != null ? policy.transform(search) : defaultSearch.get();
    }
}
