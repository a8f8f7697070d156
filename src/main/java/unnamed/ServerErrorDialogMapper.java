/*
 * Shows the error dialog that matches a server request failure reason. The constructor maps each
 * handled Reason to a dialog tag, and showDialogForReason looks the reason up and passes the tag
 * to the DialogManager. The same tags are among the keys DialogProviderRegistry builds specs for.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.android.api.exception.ServerRequestException.Reason;
import net.brasaro.android.ui.dialog.BadRequestDialog;
import net.brasaro.android.ui.dialog.ConnectionFailedDialog;
import net.brasaro.android.ui.dialog.DatesInPastDialog;
import net.brasaro.android.ui.dialog.DialogManager;
import net.brasaro.android.ui.dialog.InternalServerErrorDialog;
import net.brasaro.android.ui.dialog.InvalidServerResponseDialog;
import net.brasaro.android.ui.dialog.JsonParsingFailedDialog;
import net.brasaro.android.ui.dialog.NotAuthorizedDialog;
import net.brasaro.android.ui.dialog.ObsoleteApiVersionDialog;
import net.brasaro.android.ui.dialog.SessionExpiredDialog;
import net.brasaro.android.ui.dialog.UnknownErrorDialog;

/**
 * Maps the error reason from ServerRequestException to a dialog
 */
public class ServerErrorDialogMapper {
    
    private final static String logTag = com.kotikan.util.LogTags.create("travelapp", ServerErrorDialogMapper.class);

    /**
     * A reason missing from this map, or a null reason, gets no dialog.
     */
    private final Map<Reason, Object> reasonDialogs = new HashMap<Reason, Object>();       // mapping between reason and dialog
    
    protected final DialogManager dialogManager;
    
    public ServerErrorDialogMapper(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
        
        reasonDialogs.put(Reason.DatesInPast, DatesInPastDialog.TAG);
        reasonDialogs.put(Reason.InternalServerError, InternalServerErrorDialog.TAG);
        reasonDialogs.put(Reason.InvalidServerResponse, InvalidServerResponseDialog.TAG);
        reasonDialogs.put(Reason.JsonParsingFailed, JsonParsingFailedDialog.TAG);
        reasonDialogs.put(Reason.NotAuthorized, NotAuthorizedDialog.TAG);
        reasonDialogs.put(Reason.ObsoleteApiVersion, ObsoleteApiVersionDialog.TAG);
        reasonDialogs.put(Reason.SessionExpired, SessionExpiredDialog.TAG);
        reasonDialogs.put(Reason.BadRequest, BadRequestDialog.TAG);
        reasonDialogs.put(Reason.Unknown, UnknownErrorDialog.TAG);
        // ApplicationDefaultError reuses the session expired tag, so both reasons show the same
        // dialog.
        reasonDialogs.put(Reason.ApplicationDefaultError, SessionExpiredDialog.TAG);
        reasonDialogs.put(Reason.ConnectionFailed, ConnectionFailedDialog.TAG);
    }
    
    public void showDialogForReason(Reason reason)
    {
        Object dialog = reasonDialogs.get(reason);
        
        // A null result means the reason is unmapped: nothing is shown and no exception is raised.
        if (dialog != null) {
            dialogManager.show(dialog);
        }
        
        logDebugMessage(reason, dialog);
    }
    
    private void logDebugMessage(Reason reason, Object dialog) {
        String registered = String.format("%s - dialog registered- %b", reason, dialog != null);
    }

}
