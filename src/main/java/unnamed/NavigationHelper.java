/*
 * A stateless singleton: forActivity wraps a screen that is both an Activity and an InfoScreen in
 * a Setup. Calling apply on that Setup checks the device and the build, then shows or hides the
 * screen's buttons through InfoScreen. Nothing is decided until apply runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.kotikan.android.ui.AppStoreRating;

import net.brasaro.android.api.ApiConfig;

/**
 * Decides which of the About screen's ways out (feedback email, store rating, social pages) the
 * screen offers: email only with an app to send it, rating only where the build's store has a
 * page, and no social pages in China.
 */
public final class NavigationHelper {
    private static final NavigationHelper instance = new NavigationHelper();

    private NavigationHelper() {
    }

    public static NavigationHelper getInstance() {
        return instance;
    }

    /**
     * The intersection bound lets one object serve as the Activity for the package manager query
     * and as the InfoScreen to update, so it is passed twice.
     */
    public final <T extends Activity & InfoScreen> Setup forActivity(T screen) {
        return new Setup(screen, screen);
    }

    /** The decisions for one screen, made when {@link #apply()} runs. */
    public static final class Setup {
        private final Activity activity;
        private final InfoScreen screen;

        Setup(Activity activity, InfoScreen screen) {
            this.activity = activity;
            this.screen = screen;
        }

        public final void apply() {
            // The same kind of intent as the screen's email button sends
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("plain/text");
            // Email counts as possible when at least one installed activity can handle the send
            // intent.
            boolean canEmail = !activity.getPackageManager().queryIntentActivities(email, 0).isEmpty();
            boolean canRate = AppStoreRating.hasRatePage();

            if (canEmail) {
                screen.showEmailButton();
            }
            if (canRate) {
                screen.showRateButton();
            } else {
                screen.hideRateButton();
            }
            // When both are possible the two buttons get matching sizes; when neither is, the
            // whole container is hidden; when only rating is unavailable, its button is hidden and
            // email stays alone.
            if (canEmail && canRate) {
                screen.matchEmailAndRateButtonSizes();
            } else if (!canEmail && !canRate) {
                screen.hideEmailRateContainer();
            }

            if (ApiConfig.getInstance().isChina()) {
                screen.hideSocialMediaContainer();
            } else {
                screen.setUpSocialButtons();
            }
        }
    }
}
