/*
 * No-argument, no-result callback, run only for its effect.
 */
package net.brasaro.android.api.delegates;

/**
 * Work with no arguments and no result.
 */
public interface SimpleDelegate {
    void invoke();
}
