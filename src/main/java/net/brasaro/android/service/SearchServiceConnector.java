/*
 * Binds to SearchService, keeps the binder it receives and hands it to the listener, and
 * getSearchResults reads through that binder. The binder is null before the connection arrives,
 * after unbind and after the service disconnects, and getSearchResults then returns null.
 */
package net.brasaro.android.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.brasaro.android.api.searchresults.SearchResult;

/**
 * Binds a screen to the search service and tells its listener once the service is connected.
 */
public final class SearchServiceConnector implements ServiceConnection {

    public interface ServiceListener {
        void onServiceConnected(SearchServiceBinder service);
    }

    private final ServiceListener listener;
    private SearchServiceBinder service;

    public SearchServiceConnector(ServiceListener listener) {
        this.listener = listener;
    }

    public final void bind(Context context) {
        // BIND_AUTO_CREATE starts the service if it is not running, and the binder arrives later
        // through onServiceConnected.
        context.bindService(new Intent(context, SearchService.class), this, Context.BIND_AUTO_CREATE);
    }

    public final void unbind(Context context) {
        context.unbindService(this);
        service = null;
    }

    public final SearchResult getSearchResults() {
        return service == null ? null : service.getSearchEngine().getSearchResults();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast holds because the service returns its local binder object.
        service = (SearchServiceBinder) binder;
        // The field is set before the listener runs, so the listener can already call
        // getSearchResults.
        listener.onServiceConnected(service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
