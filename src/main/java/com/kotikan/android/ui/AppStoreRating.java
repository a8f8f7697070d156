/*
 * Looks up the store URL for the build's variant through AppConfig, both to tell whether a rate
 * page exists and to open that page with a view intent.
 */
package com.kotikan.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import net.brasaro.android.api.AppConfig;

/**
 * Sends the user to the app's page in the store the build is made for, to rate it.
 */
public final class AppStoreRating {
    /** Whether the build's store has a page to rate the app on. */
    public static boolean hasRatePage() {
        return AppConfig.getStoreConfig().getStoreUrl(AppConfig.getBuild().getVariant()) != null;
    }

    public static void showRatePage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uses the same lookup as hasRatePage, which callers check first.
        intent.setData(Uri.parse(AppConfig.getStoreConfig().getStoreUrl(AppConfig.getBuild().getVariant())));
        activity.startActivity(intent);
    }
}
