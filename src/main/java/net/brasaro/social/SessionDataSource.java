/*
 * Gives the social module access to the app's session data.
 */
package net.brasaro.social;

import java.util.List;
import java.util.Map;

/**
 * The app's local data that belongs to the user's session: the Application bridges it to the
 * recent searches.
 */
public interface SessionDataSource {

    /**
     * Removes the data that belongs to the user's session.
     */
    void clearSession();

    List<Map<String, Object>> getSessionData();
}
