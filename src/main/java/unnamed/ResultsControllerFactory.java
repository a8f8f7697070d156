/*
 * create always returns the controller passed to the constructor, the same instance on every call
 * and never a new one.
 */
package unnamed;

/**
 * Gives the controller of the journey screen's own views, which is the screen itself.
 */
public final class ResultsControllerFactory {
    private final ResultsController screen;

    public ResultsControllerFactory(ResultsController screen) {
        this.screen = screen;
    }

    public final ResultsController create() {
        return screen;
    }
}
