/*
 * Builds a provider's error dialogs. A key found among the map's values is passed, with the
 * session, to a new SocialLoginDialogProvider, and that provider's spec is returned. Any other key
 * gets DialogSpec.NONE.
 */
package net.brasaro.android.activity.social;

import java.util.Map;

import net.brasaro.android.ui.dialog.DialogProvider;
import net.brasaro.android.ui.dialog.DialogSpec;

import unnamed.SocialLoginDialogProvider;
import unnamed.SocialLoginSession;

/** A provider's error dialogs: the negative button cancels the sign-in. */
public final class SocialErrorDialogProvider implements DialogProvider {
    private final SocialLoginSession session;
    private final Map<Integer, Object> dialogs;

    public SocialErrorDialogProvider(SocialLoginSession session, Map<Integer, Object> dialogs) {
        this.session = session;
        this.dialogs = dialogs;
    }

    @Override
    public DialogSpec createDialog(Object key) {
        // containsValue searches the dialog objects, not the integer codes, so callers must pass
        // the dialog key itself.
        return dialogs.containsValue(key) ? new SocialLoginDialogProvider(session, key).createDialog(key)
                : DialogSpec.NONE;
    }
}
