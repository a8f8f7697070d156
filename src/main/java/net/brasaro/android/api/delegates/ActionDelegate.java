/*
 * One method with no arguments or result; callers run it for its effect.
 */
package net.brasaro.android.api.delegates;

/**
 * Work run when a link in a text is tapped.
 */
public interface ActionDelegate {
    void perform();
}
