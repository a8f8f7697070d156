/*
 * Wraps the engine the service created; the package-private constructor leaves making one to this
 * package, and the engine never changes afterwards.
 */
package net.brasaro.android.service;

import android.os.Binder;

import net.brasaro.android.api.SearchEngine;

/**
 * What a screen bound to the search service gets: the service's search engine.
 */
public final class SearchServiceBinder extends Binder {
    private final SearchEngine searchEngine;

    SearchServiceBinder(SearchEngine searchEngine) {
        this.searchEngine = searchEngine;
    }

    public final SearchEngine getSearchEngine() {
        return searchEngine;
    }
}
