/*
 * Generic one-argument function whose output the caller displays.
 */
package net.brasaro.android.api.delegates;

/**
 * Turns a value into its display form.
 */
public interface Converter<F, T> {
    T convert(F value);
}
