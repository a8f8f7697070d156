package unnamed;

import net.brasaro.android.SearchResultsDAO;

/**
 * Where the screens find the store of search results the application set; the same store as the
 * results repository's.
 */
public final class ResultsCache {
    private static SearchResultsDAO dao;

    private ResultsCache() {
    }

    public static void setDao(SearchResultsDAO dao) {
        ResultsCache.dao = dao;
    }

    public static SearchResultsDAO getDao() {
        return dao;
    }
}
