/*
 * Fills a screen's ad slots in three steps. createRequest wraps a context name in an AdRequest.
 * request pairs it with the activity's simple class name in a Loader. The Loader collects targets
 * and then loads, which logs one debug line and calls onNoAd on each target in the order it was
 * added.
 */
package net.brasaro.android.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.android.api.analytics.UserContext;
import net.brasaro.android.api.model.Search;

import unnamed.AdTargeting;
import unnamed.SocialCallbacks;

/**
 * Fills a screen's ad slots. The ad service is a stand-in: it loads nothing from the network, so
 * every target hears that no ad came.
 */
public final class AdController {
    private static final String logTag = com.kotikan.util.LogUtils.makeTag("Skyscanner", AdController.class);

    private static final AdController instance = new AdController();

    public interface Target {
        void onNoAd();
    }

    public static final class Loader {
        private final String screen;
        private final AdRequest request;
        private final List<Target> targets = new ArrayList<Target>();

        Loader(String screen, AdRequest request) {
            this.screen = screen;
            this.request = request;
        }

        /**
         * Returns the same Loader so calls can be chained. A target added twice is told twice.
         */
        public final Loader addTarget(VendorType vendor, Target target) {
            targets.add(target);
            return this;
        }

        /**
         * Each call notifies every target again, because the list is kept and never cleared.
         */
        public final void load() {
            Log.d(logTag, "No ad for " + screen + " (" + request + "): ads load nothing");
            for (Target target : targets) {
                target.onNoAd();
            }
        }
    }

    private AdController() {
    }

    public static AdController getInstance() {
        return instance;
    }

    public static AdRequest createRequest(Activity activity, Search search, String contextName, AdDeviceInfo deviceInfo,
            AdTargeting targeting) {
        // Only the context name reaches the request. Its toString is that name, and that is what
        // the Loader logs.
        return new AdRequest(contextName);
    }

    /**
     * The screen's components are where a loading service would pause and resume its ads; the
     * stand-in loads once and needs no hook.
     */
    public final Loader request(List<SocialCallbacks> components, Activity activity, UserContext context,
            AdRequest request) {
        return new Loader(activity.getClass().getSimpleName(), request);
    }
}
