/*
 * Shows an activity's AlertDialogs by key. A DialogType key supplies the title and default
 * message. Each registered DialogProvider may add button listeners or replace the message. The
 * manager merges what all providers return, builds and shows the dialog, and remembers it under
 * its key so that dismiss can close it later. Providers must be added with addProvider before show
 * is called, because show reads them at that moment.
 */
package net.brasaro.android.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows an activity's dialogs by key.
 */
public final class DialogManager implements DialogController {

    private final Activity activity;
    private final List<DialogProvider> providers = new ArrayList<DialogProvider>();
    /**
     * Open dialogs by key. DialogType does not override equals, so keys are matched by identity.
     */
    private final Map<Object, AlertDialog> showing = new HashMap<Object, AlertDialog>();

    public DialogManager(final Activity activity) {
        this.activity = activity;
    }

    public void addProvider(final DialogProvider provider) {
        providers.add(provider);
    }

    @Override
    public void show(final Object key) {
        // Any key that is not a DialogType throws ClassCastException here.
        final DialogType type = (DialogType) key;
        DialogInterface.OnClickListener positive = null;
        DialogInterface.OnClickListener negative = null;
        CharSequence message = null;
        // Each provider must return a spec, never null; providers that don't know the key return
        // DialogSpec.NONE. A later provider's non-null value overrides an earlier one. With A
        // giving positive p1 and B giving positive p2 and message m, the dialog gets p2 and m.
        for (DialogProvider provider : providers) {
            final DialogSpec spec = provider.createDialog(key);
            if (spec.positiveListener != null) {
                positive = spec.positiveListener;
            }
            if (spec.negativeListener != null) {
                negative = spec.negativeListener;
            }
            if (spec.message != null) {
                message = spec.message;
            }
        }

        // Without a listener the OK button just closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(type.title)
                .setMessage(message != null ? message : activity.getText(type.message))
                .setPositiveButton(android.R.string.ok, positive);
        // A Cancel button appears only when some provider set a negative listener.
        if (negative != null) {
            builder.setNegativeButton(android.R.string.cancel, negative);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The message view exists only after show(), so this step must follow dialog.show().
        if (message != null) {
            // A provider's message may carry links (see DialogProviderRegistry); this makes them
            // clickable.
            ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        }
        // A second show with the same key replaces the stored dialog, so dismiss then reaches only
        // the latest one.
        showing.put(key, dialog);
    }

    public void dismiss(final Object key) {
        // Removing the entry makes a second dismiss, or a dismiss for a key never shown, do
        // nothing.
        final AlertDialog dialog = showing.remove(key);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
