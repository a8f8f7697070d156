/*
 * Generic two-argument function; the types of both inputs and the result are free.
 */
package net.brasaro.android.api.delegates;

/**
 * Turns two values into a third.
 */
public interface BiTransformer<A, B, R> {
    R transform(A first, B second);
}
