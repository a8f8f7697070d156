/*
 * Run through call(); anything it needs must be captured when it is made.
 */
package unnamed;

/**
 * Work run when its owner is told to, with no arguments and no result.
 */
public interface Callback {
    void call();
}
