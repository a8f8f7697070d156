/*
 * Appends URL-encoded parameters to a base URL and wraps the result in an ApiRequest.
 */
package net.brasaro.android.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import unnamed.ApiRequest;

/**
 * Builds a request to the server: the URL with the parameters encoded as its query, in the map's
 * order.
 */
public final class RequestBuilder {
    public static ApiRequest build(String url, Map<String, String> parameters) {
        StringBuilder builder = new StringBuilder(url);
        // Starts with '?' unless the URL already has a query, so "base/search?x=1" with {a="b c"}
        // becomes "base/search?x=1&a=b+c".
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            builder.append(separator).append(encode(parameter.getKey())).append('=')
                    .append(encode(parameter.getValue()));
            separator = '&';
        }
        return new ApiRequest(builder.toString());
    }

    private static String encode(String value) {
        try {
            // Form encoding turns spaces into '+' and escapes '&' and '=', so a value cannot split
            // the query into extra parameters.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime has UTF-8
            throw new AssertionError(e);
        }
    }
}
