/*
 * Builds a link for sharing by handing the URL, together with the parameters ShareLinkParams gives
 * for the named source, to UrlBuilder. The result is whatever UrlBuilder returns.
 */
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

    public ShareLinkBuilder(ConfigProvider config, ShareLinkParams params, UrlBuilder urlBuilder) {
        this.params = params;
        this.urlBuilder = urlBuilder;
    }

    public final String build(String url, String source) {
        return urlBuilder.build(url, params.forSource(source));
    }
}
