package unnamed;

/**
 * Builds the parameters of an ad or booking-app request. The ad service and the agent apps are
 * reached with no parameters here, so it holds none.
 */
public final class ParamBuilder<T> {
}
