/*
 * Looks up the ad_container view in the activity's current layout and casts it to ViewGroup. A
 * layout without that view yields null.
 */
package net.brasaro.android.ads;

import android.app.Activity;
import android.view.ViewGroup;

import net.brasaro.android.R;

/**
 * Finds the view a screen's banner ad goes in: the {@code ad_container} of its layout.
 */
public final class AdContainers {
    public static ViewGroup findContainer(Activity activity) {
        return (ViewGroup) activity.findViewById(R.id.ad_container);
    }
}
