/*
 * Generic single-method consumer that returns nothing to the caller.
 */
package net.brasaro.android.api.delegates;

/**
 * Does something with a value.
 */
public interface ValueHandler<T> {
    void handle(T value);
}
