/*
 * Immutable holder of one request URL, set once and read back unchanged.
 */
package unnamed;

/**
 * A request to the app's server, as RequestBuilder makes it: the URL with its query.
 */
public final class ApiRequest {
    private final String url;

    public ApiRequest(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }
}
