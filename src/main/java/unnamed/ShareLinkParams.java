/*
 * Builds the UTM query parameters for a shared link: three fixed values, plus utm_content naming
 * where the share came from.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tracking parameters a shared link carries.
 */
public final class ShareLinkParams {

    public final Map<String, String> forSource(String source) {
        // A LinkedHashMap keeps insertion order, so iterating the result yields the parameters in
        // the order they are put.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("utm_source", "flightapp");
        params.put("utm_medium", "android");
        params.put("utm_name", "flights");
        params.put("utm_content", source);
        return params;
    }
}
