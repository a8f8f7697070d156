/*
 * Finds the adverts_container view of the activity's layout as a ViewGroup, or null when the
 * layout has no such view.
 */
package net.brasaro.android.ads;

import android.app.Activity;
import android.view.ViewGroup;

import net.brasaro.android.R;

/**
 * Finds the advert container in a screen's layout.
 */
public final class AdvertLayouts {
    public static ViewGroup getContainer(Activity activity) {
        return (ViewGroup) activity.findViewById(R.id.adverts_container);
    }
}
