/*
 * Wraps a ViewGroup so callers can show or hide it. setVisibility passes VISIBLE, INVISIBLE or
 * GONE straight through to the view.
 */
package net.brasaro.android.ads;

import android.view.ViewGroup;

/**
 * The view a screen's adverts are shown in.
 */
public final class AdvertContainer {
    private final ViewGroup container;

    public AdvertContainer(ViewGroup container) {
        this.container = container;
    }

    public final void setVisibility(int visibility) {
        container.setVisibility(visibility);
    }
}
