/*
 * Makes copies of a search with the cabin class forced to economy. Only the copy is changed, so
 * the given search keeps its own cabin class.
 */
package net.brasaro.android.utility;

import net.brasaro.android.api.delegates.Transformer;
import net.brasaro.android.api.model.Search;

public final class SearchCopier {
    private final Transformer<Search, Search> copier =
            new Transformer<Search, Search>() {
                @Override
                public final Search transform(Search search) {
                    return search.copy();
                }
            };

    public final Search copyAsEconomy(Search search) {
        Search copy = copier.transform(search);
        copy.setCabinClass(Search.CabinClass.Economy);
        return copy;
    }
}
