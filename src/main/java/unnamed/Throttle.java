/*
 * Callers ask before acting and skip the action on false.
 */
package unnamed;

/**
 * Lets an action through at most once per interval.
 */
public interface Throttle {
    boolean shouldProceed();
}
