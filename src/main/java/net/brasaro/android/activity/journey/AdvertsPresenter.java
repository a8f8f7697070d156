/*
 * Gives the advert container and its delineator the same visibility: shown while the controller
 * reports active, gone otherwise.
 */
package net.brasaro.android.activity.journey;

import android.app.Activity;
import android.view.View;

import com.actionbarsherlock.view.Menu;

import net.brasaro.android.DeviceInfo;
import net.brasaro.android.ads.AdvertContainer;
import net.brasaro.android.ads.AdvertController;

import unnamed.AppContextProvider;
import unnamed.ConfigProvider;

/**
 * Shows the journey screen's adverts while its advert controller is active. Ads are a stand-in
 * that loads nothing, so the advert space stays hidden and the menu gets no advert items.
 */
final class AdvertsPresenter {
    private final AdvertContainer container;

    AdvertsPresenter(AdvertContainer container, ConfigProvider config, AppContextProvider contextProvider,
            DeviceInfo deviceInfo) {
        this.container = container;
    }

    final void attach(AdvertController controller, View delineator) {
        // The delineator follows the container, so the dividing line never appears without the
        // adverts.
        int visibility = controller.isActive() ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
        delineator.setVisibility(visibility);
    }

    final void addMenuItems(AdvertController controller, Menu menu, Activity activity) {
    }
}
