/*
 * Appends URL-encoded query parameters to a link through a single shared instance.
 */
package net.brasaro.android.utility;

import android.net.Uri;

import java.util.Map;

/**
 * Adds query parameters to a link, after any it already has.
 */
public final class UrlBuilder {
    private static final UrlBuilder instance = new UrlBuilder();

    private UrlBuilder() {
    }

    public static UrlBuilder getInstance() {
        return instance;
    }

    public final String build(String url, Map<String, String> params) {
        StringBuilder link = new StringBuilder(url);
        // A link that already has a '?' gets '&' before the first new parameter. For example,
        // "a?x=1" with q="b c" becomes "a?x=1&q=b%20c". An empty map returns the link unchanged.
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        // Parameters appear in the map's iteration order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            link.append(separator).append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
            separator = '&';
        }
        return link.toString();
    }
}
