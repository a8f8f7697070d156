/*
 * Central DialogProvider that turns a dialog tag into a DialogSpec for the shared error dialogs.
 * The constructor fills a map from each tag to a provider. Every tag except the not-authorized one
 * shares a provider whose spec only has a dismissing positive button; the not-authorized provider
 * also sets a message with clickable web links. createDialog looks the tag up and builds a fresh
 * spec on each call, falling back to DialogSpec.NONE.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.util.Linkify;

import java.util.HashMap;
import java.util.Map;

public final class DialogProviderRegistry implements net.brasaro.android.ui.dialog.DialogProvider {

    /**
     * Keyed by dialog TAG objects, so lookups use equals and hashCode, unlike the other providers
     * here, which compare tags with ==.
     */
    private Map<Object, net.brasaro.android.api.delegates.Provider<net.brasaro.android.ui.dialog.DialogSpec>> dialogProviders;

    public DialogProviderRegistry(final Activity activity) {
        dialogProviders = new HashMap<Object, net.brasaro.android.api.delegates.Provider<net.brasaro.android.ui.dialog.DialogSpec>>();

        // One instance is stored under many tags, but each get builds a new spec and listener, so
        // no spec is shared between dialogs.
        net.brasaro.android.api.delegates.Provider<net.brasaro.android.ui.dialog.DialogSpec> defaultProvider = new net.brasaro.android.api.delegates.Provider<net.brasaro.android.ui.dialog.DialogSpec>() {
            @Override
            public final net.brasaro.android.ui.dialog.DialogSpec get() {
                return new net.brasaro.android.ui.dialog.DialogSpec.Builder()
                    .setPositiveListener(createClickListener(activity))
                    .build();
            }
        };

        dialogProviders.put(net.brasaro.android.ui.dialog.DatesInPastDialog.TAG, defaultProvider);
        dialogProviders.put(net.brasaro.android.ui.dialog.InternalServerErrorDialog.TAG, defaultProvider);
        dialogProviders.put(net.brasaro.android.ui.dialog.InvalidServerResponseDialog.TAG, defaultProvider);
        dialogProviders.put(net.brasaro.android.ui.dialog.JsonParsingFailedDialog.TAG, defaultProvider);
        
        dialogProviders.put(net.brasaro.android.ui.dialog.NotAuthorizedDialog.TAG, new net.brasaro.android.api.delegates.Provider<net.brasaro.android.ui.dialog.DialogSpec>() {
            @Override
            public net.brasaro.android.ui.dialog.DialogSpec get() {
                // Runs on every get, so the string is read from the activity each time the dialog
                // is built; Linkify then turns web addresses in it into clickable URL spans.
                SpannableString message = new SpannableString(activity.getString(net.brasaro.android.R.string.application_noauth_message_helpdesk));
                Linkify.addLinks(message, Linkify.WEB_URLS);
                
                return new net.brasaro.android.ui.dialog.DialogSpec.Builder()
                    .setMessage(message)
                    .setPositiveListener(createClickListener(activity))
                    .build();
            }
        });
        
        dialogProviders.put(net.brasaro.android.ui.dialog.ObsoleteApiVersionDialog.TAG, defaultProvider);
        dialogProviders.put(net.brasaro.android.ui.dialog.GeneralErrorDialog.TAG, defaultProvider);
        dialogProviders.put(net.brasaro.android.ui.dialog.BadRequestDialog.TAG, defaultProvider);
        dialogProviders.put(net.brasaro.android.ui.dialog.UnknownErrorDialog.TAG, defaultProvider);
        dialogProviders.put(net.brasaro.android.ui.dialog.SessionExpiredDialog.TAG, defaultProvider);
        dialogProviders.put(net.brasaro.android.ui.dialog.ConnectionFailedDialog.TAG, defaultProvider);
        dialogProviders.put(net.brasaro.android.ui.dialog.ServiceErrorDialog.TAG, defaultProvider);
        dialogProviders.put(net.brasaro.android.ui.dialog.RequestErrorDialog.TAG, defaultProvider);
    }

    /**
     * The returned listener only dismisses the dialog that was clicked; a new listener is made for
     * each spec.
     */
    private DialogInterface.OnClickListener createClickListener(final Activity activity) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
    }
    
    @Override
    public net.brasaro.android.ui.dialog.DialogSpec createDialog(Object tag) {
    
        // Any tag with no entry, including null, yields DialogSpec.NONE rather than an exception.
        if (dialogProviders.containsKey(tag)) {
            // return the dialog registered
            return dialogProviders.get(tag).get();
        }
        else {
            // default to an empty one
            return net.brasaro.android.ui.dialog.DialogSpec.NONE;
        }
    }

}
