/*
 * Creates one search engine when the service is created and returns the same binder from every
 * bind, so all screens bound at once share that engine and its results.
 */
package net.brasaro.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import net.brasaro.android.api.SearchEngine;

/**
 * Hosts the app's search engine, so a search outlives the screen that started it while another
 * screen is bound.
 */
public final class SearchService extends Service {
    private SearchServiceBinder binder;

    @Override
    public final void onCreate() {
        super.onCreate();
        binder = new SearchServiceBinder(new SearchEngine());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Android runs onCreate before any onBind, so the binder is always set here.
        return binder;
    }
}
