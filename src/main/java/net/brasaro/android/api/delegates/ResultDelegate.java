/*
 * Untyped result sink; implementers cast the delivered Object themselves.
 */
package net.brasaro.android.api.delegates;

/**
 * Receives a value once it is delivered.
 */
public interface ResultDelegate {
    void onResult(Object result);
}
