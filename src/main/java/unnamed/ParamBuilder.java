package unnamed;

/**
 * Builds the parameters of an ad or booking-app request.
 */
public final class ParamBuilder<T> {
}
