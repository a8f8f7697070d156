/*
 * Generic one-argument function from type F to type T.
 */
package net.brasaro.android.api.delegates;

/**
 * Turns one value into another.
 */
public interface Transformer<F, T> {
    T transform(F value);
}
