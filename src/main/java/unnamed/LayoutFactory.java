/*
 * Single-method interface whose create returns a JourneyResultsView.
 */
package unnamed;

/**
 * Makes a results view and places it on the screen.
 */
public interface LayoutFactory {
    JourneyResultsView create();
}
