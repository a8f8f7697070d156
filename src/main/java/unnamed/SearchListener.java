/*
 * Adds two callbacks to SearchResultSupport: one gets each result as it arrives with the metadata
 * of the search run that produced it, and the other gets the exception of a failed request.
 */
package unnamed;

import net.brasaro.android.api.SearchEngine;
import net.brasaro.android.api.SearchResultSupport;
import net.brasaro.android.api.exception.ServerRequestException;
import net.brasaro.android.api.searchresults.SearchResult;

/**
 * Hears how a search goes: each result as it arrives (pending ones too) and a failed request.
 */
public interface SearchListener extends SearchResultSupport {
    void onSearchResult(SearchResult result, SearchEngine.SearchExecutionMetaData meta);

    void onServerError(ServerRequestException e);
}
