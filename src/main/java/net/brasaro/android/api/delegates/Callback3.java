/*
 * Untyped three-argument callback; implementers must cast each Object themselves.
 */
package net.brasaro.android.api.delegates;

/**
 * A callback that takes three values.
 */
public interface Callback3 {
    void call(Object sender, Object extras, Object meta);
}
