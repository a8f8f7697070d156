/*
 * A single create method returns a Search, one for each call.
 */
package unnamed;

import net.brasaro.android.api.model.Search;

/**
 * Makes the new flight search a recent one starts from.
 */
public interface SearchFactory {
    Search create();
}
