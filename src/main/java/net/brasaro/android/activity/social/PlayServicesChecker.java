/*
 * Builds one PlayServicesCheck from the ads manager's settings and the context, then answers
 * isAvailable by running that check afresh on each call.
 */
package net.brasaro.android.activity.social;

import android.content.Context;

import net.brasaro.android.ads.AdsManager;

/** Google log-in is available when PlayServicesCheck finds Play services. */
public final class PlayServicesChecker implements SocialLoginChecker {
    private final PlayServicesCheck check;

    public PlayServicesChecker(AdsManager ads, Context context) {
        this.check = new PlayServicesCheck(ads.getSettings(), context);
    }

    @Override
    public boolean isAvailable() {
        return check.check();
    }
}
