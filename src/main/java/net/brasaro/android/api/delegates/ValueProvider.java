/*
 * Untyped supplier; callers cast the returned Object themselves.
 */
package net.brasaro.android.api.delegates;

/**
 * Supplies a value when it is asked for.
 */
public interface ValueProvider {
    Object get();
}
