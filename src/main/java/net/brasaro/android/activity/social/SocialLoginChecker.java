/*
 * Lets each log-in provider report, as one boolean, whether it can run on this device.
 */
package net.brasaro.android.activity.social;

/** Whether a provider's log-in can run on this device. */
public interface SocialLoginChecker {
    boolean isAvailable();
}
