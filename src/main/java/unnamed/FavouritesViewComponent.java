/*
 * On each page-view callback, reports the favourites path to the shared PageTracker; the activity
 * passed in is not kept.
 */
package unnamed;

import android.app.Activity;

/**
 * Records the favourites page view.
 */
public final class FavouritesViewComponent extends SocialCallbacks {

    public FavouritesViewComponent(final Activity activity) {
    }

    @Override
    public final void onPageView() {
        PageTracker.getInstance().trackPage("/favourites/");
    }
}
