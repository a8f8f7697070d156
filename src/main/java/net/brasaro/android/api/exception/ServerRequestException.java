/*
 * Checked exception, so callers must catch or declare it. It carries a Reason and an HTTP status
 * alongside the message, all fixed at construction and read back through getters.
 */
package net.brasaro.android.api.exception;

/**
 * A request to the travel server that failed, with the reason the screens pick their error dialog
 * by and the HTTP status code (0 when no response came).
 */
public final class ServerRequestException extends Exception {
    private static final long serialVersionUID = 1L;

    public enum Reason {
        DatesInPast, InternalServerError, InvalidServerResponse, JsonParsingFailed, NotAuthorized,
        ObsoleteApiVersion, SessionExpired, SearchSessionExpired, BadRequest, ConnectionFailed,
        ApplicationDefaultError, Unknown
    }

    private final Reason reason;
    /**
     * Stored as given; the constructor does not check it against the reason, so any pairing of
     * status and reason is possible.
     */
    private final int statusCode;

    public ServerRequestException(Reason reason, int statusCode, String message) {
        super(message);
        this.reason = reason;
        this.statusCode = statusCode;
    }

    public final Reason getReason() {
        return reason;
    }

    public final int getStatusCode() {
        return statusCode;
    }
}
