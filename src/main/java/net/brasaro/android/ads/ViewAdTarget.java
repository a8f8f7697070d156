/*
 * An ad target that hides its container with GONE when told no ad came, so the empty slot takes no
 * layout space.
 */
package net.brasaro.android.ads;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a banner ad in a container view.
 */
public final class ViewAdTarget implements AdController.Target {
    private final ViewGroup container;

    public ViewAdTarget(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void onNoAd() {
        container.setVisibility(View.GONE);
    }
}
