/*
 * Turns a finished log-in request into one outcome, chosen from the failure's HTTP status.
 */
package unnamed;

import net.brasaro.android.api.exception.ServerRequestException;

/** How a log-in ended; LoginResultDialogs names what each shows. */
public enum LoginResult {
    SUCCESS, INVALID_CREDENTIALS, PLAY_SERVICES_MISSING, PLAY_SERVICES_UPDATE_REQUIRED, PLAY_SERVICES_DISABLED,
    ACCOUNT_ERROR, AUTHENTICATION_ERROR, SERVER_ERROR, NO_CONNECTION, REQUEST_ERROR, PLAY_SERVICES_SIGN_IN_REQUIRED;

    public static LoginResult from(ServerRequestException failure) {
        // A null failure counts as status 200, so from(null) gives SUCCESS.
        int status = failure == null ? 200 : failure.getStatusCode();
        // The checks run in order: 0 gives NO_CONNECTION, 400 REQUEST_ERROR, 401
        // INVALID_CREDENTIALS, 403 ACCOUNT_ERROR, and 500 or higher SERVER_ERROR; anything else,
        // such as 404 or 302, falls to AUTHENTICATION_ERROR.
        return status == 200 ? SUCCESS : status == 0 ? NO_CONNECTION : status == 400 ? REQUEST_ERROR
                : status == 401 ? INVALID_CREDENTIALS : status == 403 ? ACCOUNT_ERROR
                : status >= 500 ? SERVER_ERROR : AUTHENTICATION_ERROR;
    }
}
