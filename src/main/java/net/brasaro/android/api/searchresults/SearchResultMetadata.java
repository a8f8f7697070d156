/*
 * Bundles the values a search's results share. Currency, carriers and links are fixed at
 * construction, while the search is attached afterwards and stays null until setSearch or
 * setSearchParameters is called.
 */
package net.brasaro.android.api.searchresults;

import java.io.Serializable;
import java.util.List;

import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.routedate.Carrier;

/**
 * What a search's results share: the currency of their prices, the carriers they refer to, the
 * links to the results and to carrier pages, and the search they were found for.
 */
public final class SearchResultMetadata implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String currency;
    private final List<Carrier> carriers;
    private final String searchUrl;
    private final String baseCarrierUrl;
    /**
     * Not final, so the search can be attached after the metadata is built.
     */
    private Search search;

    public SearchResultMetadata(String currency, List<Carrier> carriers, String searchUrl, String baseCarrierUrl) {
        this.currency = currency;
        this.carriers = carriers;
        this.searchUrl = searchUrl;
        this.baseCarrierUrl = baseCarrierUrl;
    }

    public final String getCurrency() {
        return currency;
    }

    /**
     * Returns the carrier list given at construction, as passed in.
     */
    public final List<Carrier> getReferenceData() {
        return carriers;
    }

    public final String getSearchUrl() {
        return searchUrl;
    }

    public final String getBaseCarrierUrl() {
        return baseCarrierUrl;
    }

    public final void setSearch(Search search) {
        this.search = search;
    }

    /**
     * Does the same as setSearch; either name stores the search that getSearch returns.
     */
    public final void setSearchParameters(Search search) {
        setSearch(search);
    }

    public final Search getSearch() {
        return search;
    }
}
