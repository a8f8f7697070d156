/*
 * Untyped factory; callers cast the returned Object to the type they expect.
 */
package net.brasaro.android.api.delegates;

/**
 * Makes a new object on each call.
 */
public interface Factory {
    Object create();
}
