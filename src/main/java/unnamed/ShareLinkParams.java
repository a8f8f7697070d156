package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tracking parameters a shared link carries. The journey screen retags some of them by text
 * for other apps, so their names and values stay as written here.
 */
public final class ShareLinkParams {

    /**
     * source names the app the link is shared with, e.g. "email_app".
     */
    public final Map<String, String> forSource(String source) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("utm_source", "flightapp");
        params.put("utm_medium", "android");
        params.put("utm_name", "flights");
        params.put("utm_content", source);
        return params;
    }
}
