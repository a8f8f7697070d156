/*
 * Abstraction for turning a URL and its parameters into an API request.
 */
package net.brasaro.android.utility;

import java.util.Map;

import unnamed.ApiRequest;

public interface RequestFactory {
    ApiRequest createRequest(String url, Map<String, String> parameters);
}
