package unnamed;

import android.app.Activity;

/**
 * Records the favourites page view. The screen records none of its own (its screen name is
 * null), so this is the only one.
 */
public final class FavouritesViewComponent extends SocialCallbacks {

    /**
     * The page's name is fixed, so the activity is not kept.
     */
    public FavouritesViewComponent(final Activity activity) {
    }

    @Override
    public final void onPageView() {
        PageTracker.getInstance().trackPage("/favourites/");
    }
}
