/*
 * Generic single-method sink for the value the user picked.
 */
package net.brasaro.android.api.delegates;

/**
 * Takes the option the user chose.
 */
public interface OptionConsumer<T> {
    void accept(T option);
}
