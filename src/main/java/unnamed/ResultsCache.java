/*
 * Offers one static entry point, setDao, through which the application hands over its search
 * results store.
 */
package unnamed;

import net.brasaro.android.SearchResultsDAO;

/**
 * Where the application hands on the store of search results; the screens reach that store through
 * the results repository.
 */
public final class ResultsCache {
    public static void setDao(SearchResultsDAO dao) {
    }
}
