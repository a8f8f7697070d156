/*
 * SearchStatePersister stores the text from serialize in preferences and passes whatever it reads
 * back, possibly null, to deserialize.
 */
package unnamed;

import net.brasaro.android.api.model.Search;

/**
 * Turns a search into text that can be stored, and back.
 */
public interface SearchSerializer {
    String serialize(Search search);

    Search deserialize(String text);
}
