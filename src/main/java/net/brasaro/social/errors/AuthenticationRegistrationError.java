package net.brasaro.social.errors;

import net.brasaro.android.api.exception.ServerRequestException;

/** What went wrong registering. */
public enum AuthenticationRegistrationError {
    NoConnection, PasswordMismatch, InvalidEmail, PasswordTooShort, UnconfirmedEmail, InvalidPassword,
    UserAlreadyExists, BadRequestPleaseTryAgain, ServerError;

    /**
     * Maps the HTTP status only: 0 gives NoConnection, 400 BadRequestPleaseTryAgain, 403
     * UnconfirmedEmail, 409 UserAlreadyExists, 500 and above ServerError. Any other status, such
     * as 404, gives null, so callers must handle null; the other constants never come from here.
     */
    public static AuthenticationRegistrationError from(ServerRequestException failure) {
        int status = failure.getStatusCode();
        return status == 0 ? NoConnection : status == 400 ? BadRequestPleaseTryAgain : status == 403 ? UnconfirmedEmail
                : status == 409 ? UserAlreadyExists : status >= 500 ? ServerError : null;
    }
}
