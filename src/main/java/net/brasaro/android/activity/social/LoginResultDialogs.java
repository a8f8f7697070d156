/*
 * Holds one static table, filled once when the class loads, that maps each listed LoginResult
 * value to what should be shown for it. Callers look a result up and present the value they find;
 * a result missing from the table yields null from get.
 */
package net.brasaro.android.activity.social;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.android.R;
import net.brasaro.android.ui.dialog.AccountErrorDialog;
import net.brasaro.android.ui.dialog.AuthenticationErrorDialog;
import net.brasaro.android.ui.dialog.InvalidCredentialsDialog;
import net.brasaro.android.ui.dialog.NoConnectionDialog;
import net.brasaro.android.ui.dialog.PlayServicesDisabledDialog;
import net.brasaro.android.ui.dialog.PlayServicesMissingDialog;
import net.brasaro.android.ui.dialog.PlayServicesSignInRequiredDialog;
import net.brasaro.android.ui.dialog.PlayServicesUpdateRequiredDialog;
import net.brasaro.android.ui.dialog.RequestErrorDialog;
import net.brasaro.android.ui.dialog.ServerErrorDialog;

import unnamed.LoginResult;

public class LoginResultDialogs {
    /**
     * The values are not all of one kind. SUCCESS maps to a string resource id (an Integer) meant
     * for a toast, while every other entry holds a dialog key, so a caller must tell the two apart
     * before showing anything. The final modifier fixes only the reference; the HashMap itself
     * stays mutable.
     */
    public static final Map<Object, Object> errorDialogs;
    static {
        errorDialogs = new HashMap<Object, Object>();
        errorDialogs.put(LoginResult.SUCCESS, R.string.screen_facebook_login_toast_success);
        errorDialogs.put(LoginResult.INVALID_CREDENTIALS, InvalidCredentialsDialog.KEY);
        errorDialogs.put(LoginResult.PLAY_SERVICES_MISSING, PlayServicesMissingDialog.KEY);
        errorDialogs.put(LoginResult.PLAY_SERVICES_UPDATE_REQUIRED, PlayServicesUpdateRequiredDialog.KEY);
        errorDialogs.put(LoginResult.PLAY_SERVICES_DISABLED, PlayServicesDisabledDialog.KEY);
        errorDialogs.put(LoginResult.ACCOUNT_ERROR, AccountErrorDialog.KEY);
        errorDialogs.put(LoginResult.AUTHENTICATION_ERROR, AuthenticationErrorDialog.KEY);
        errorDialogs.put(LoginResult.SERVER_ERROR, ServerErrorDialog.KEY);
        errorDialogs.put(LoginResult.NO_CONNECTION, NoConnectionDialog.KEY);
        errorDialogs.put(LoginResult.REQUEST_ERROR, RequestErrorDialog.KEY);
        errorDialogs.put(LoginResult.PLAY_SERVICES_SIGN_IN_REQUIRED, PlayServicesSignInRequiredDialog.KEY);
    }

}
