/*
 * A single yes-or-no probe that takes no arguments; callers decide what to offer from its answer.
 */
package net.brasaro.android.activity.social;

/** Whether a service a log-in needs is on the device. */
public interface AvailabilityCheck {
    boolean check();
}
