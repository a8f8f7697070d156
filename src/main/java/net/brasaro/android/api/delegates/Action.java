/*
 * One method with no arguments or result; callers run it for its effect.
 */
package net.brasaro.android.api.delegates;

/**
 * A drawer entry's work, run when the entry is tapped.
 */
public interface Action {
    void perform();
}
