// Stand-in: there is no Facebook app or SDK on the device.
package net.brasaro.android.activity.social;

/** Whether Facebook log-in can run on this device: never here. */
public final class FacebookLoginChecker implements SocialLoginChecker {

    /**
     * Always returns false, so anything that gates Facebook log-in on this check never offers it.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }
}
