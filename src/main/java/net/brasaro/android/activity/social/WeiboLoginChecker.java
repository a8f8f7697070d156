// Stand-in: there is no Weibo app or SDK on the device.
package net.brasaro.android.activity.social;

/** Whether Weibo log-in can run on this device: never here. */
public final class WeiboLoginChecker implements SocialLoginChecker {

    @Override
    public boolean isAvailable() {
        // Always false: no device state is read, so every call reports this log-in as unavailable.
        return false;
    }
}
