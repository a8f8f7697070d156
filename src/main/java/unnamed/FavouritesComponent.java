/*
 * Only a constructor that hands the activity to ActivityAction; all behaviour comes from that base
 * class.
 */
package unnamed;

import android.app.Activity;

/**
 * The favourites screen's activity action: the base action's handling each time the screen is
 * shown.
 */
public final class FavouritesComponent extends ActivityAction {

    public FavouritesComponent(final Activity activity) {
        super(activity);
    }
}
