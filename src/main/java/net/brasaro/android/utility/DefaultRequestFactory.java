/*
 * Builds API requests from a URL and a parameter map by passing both straight to the shared
 * request builder.
 */
package net.brasaro.android.utility;

import java.util.Map;

import net.brasaro.android.api.RequestBuilder;

import unnamed.ApiRequest;

public final class DefaultRequestFactory implements RequestFactory {
    @Override
    public final ApiRequest createRequest(String url, Map<String, String> parameters) {
        return RequestBuilder.build(url, parameters);
    }
}
