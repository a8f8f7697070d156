/*
 * Holds one static DAO reference that stays null until setDao runs; each later call to setDao
 * replaces it for every caller.
 */
package net.brasaro.android.api.searchresults;

import net.brasaro.android.SearchResultsDAO;

/**
 * Where the search engine finds the store of search results the application set.
 */
public final class SearchResultsRepository {
    private static SearchResultsDAO dao;

    public static void setDao(SearchResultsDAO dao) {
        SearchResultsRepository.dao = dao;
    }

    public static SearchResultsDAO getDao() {
        return dao;
    }
}
