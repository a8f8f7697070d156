package unnamed;

import net.brasaro.android.api.model.Search;

/**
 * Turns a search into text that can be stored, and back.
 */
public interface SearchSerializer {
    String serialize(Search search);

    /**
     * The search, or null when the text holds none.
     */
    Search deserialize(String text);
}
