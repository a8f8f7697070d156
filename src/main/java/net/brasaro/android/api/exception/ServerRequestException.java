package net.brasaro.android.api.exception;

/**
 * A failed request to the travel search server, with the reason it failed.
 */
public class ServerRequestException extends Exception {

    /**
     * Why a request failed; ServerErrorDialogMapper picks a dialog for each.
     */
    public enum Reason {
        DatesInPast,
        InternalServerError,
        InvalidServerResponse,
        JsonParsingFailed,
        NotAuthorized,
        ObsoleteApiVersion,
        SessionExpired,
        SearchSessionExpired,
        BadRequest,
        Unknown,
        ApplicationDefaultError,
        ConnectionFailed
    }
}
