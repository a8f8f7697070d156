package net.brasaro.android.api;

import net.brasaro.android.utility.UrlBuilder;

import unnamed.ConfigProvider;
import unnamed.ShareLinkParams;

/**
 * Tags a link that is shared with the app it is shared with, for tracking.
 */
public final class ShareLinkBuilder {
    private final ShareLinkParams params;
    private final UrlBuilder urlBuilder;

    /**
     * The config adds nothing to a link yet; the links come whole from the server.
     */
    public ShareLinkBuilder(ConfigProvider config, ShareLinkParams params, UrlBuilder urlBuilder) {
        this.params = params;
        this.urlBuilder = urlBuilder;
    }

    /**
     * source names the app, e.g. "email_app".
     */
    public final String build(String url, String source) {
        return urlBuilder.build(url, params.forSource(source));
    }
}
