/*
 * Hides the spacer views between the social login buttons according to which providers are
 * available. The constructor registers every spacer id of the Google, Facebook and Weibo configs
 * with the ViewRegistry. onCreate then asks each provider's checker whether it is available and
 * sets the unneeded spacers to GONE.
 */
package unnamed;

import android.view.View;

public final class SocialButtonVisibility extends SocialCallbacks {

    public SocialButtonVisibility(SocialProviderConfig.Lookup providers, ViewRegistry viewRegistry) {
        this.providers = providers;
        this.viewRegistry = viewRegistry;

        registerSpacers(viewRegistry, providers.get("Google"));
        registerSpacers(viewRegistry, providers.get("Facebook"));
        registerSpacers(viewRegistry, providers.get("Weibo"));
    }

    private void registerSpacers(ViewRegistry views, SocialProviderConfig config) {
        if (config != null) {
            for (int viewId : config.spacerIds) {
                views.register(new int[] { viewId });
            }
        }
    }

    @Override
    public final void onCreate() {
        SocialProviderConfig google = providers.get("Google");
        SocialProviderConfig weibo = providers.get("Weibo");

        boolean hasWeibo = weibo.checker.isAvailable();
        boolean hasFacebook = providers.get("Facebook").checker.isAvailable();
        boolean hasGoogle = google.checker.isAvailable();

        // Weibo's spacers stay only when both Weibo and Facebook are available. Google's stay when
        // Google and at least one of the other two are available. With Google and Facebook but no
        // Weibo, only Weibo's spacer is hidden.
        if (!hasWeibo || !hasFacebook) {
            for (int viewId : weibo.spacerIds) {
                hideView(viewId);
            }
        }
        if (!hasGoogle || (!hasWeibo && !hasFacebook)) {
            for (int viewId : google.spacerIds) {
                hideView(viewId);
            }
        }
    }

    private void hideView(int resId) {
        // A spacer the registry cannot find is skipped.
        View view = viewRegistry.findView(resId);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private final ViewRegistry viewRegistry;
    private final SocialProviderConfig.Lookup providers;

}
