/*
 * Lets callers read the shared metadata and whether more results will follow.
 */
package net.brasaro.android.api.searchresults;

/**
 * What a search found so far; until complete, a later result replaces it.
 */
public interface SearchResult {
    SearchResultMetadata getMetadata();

    boolean isComplete();
}
