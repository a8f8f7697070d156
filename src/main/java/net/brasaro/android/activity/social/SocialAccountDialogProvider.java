/*
 * Answers dialog requests for a provider's account dialogs by passing every key to a
 * SocialErrorDialogProvider built over the given session and key map, so these dialogs end exactly
 * as the error dialogs do.
 */
package net.brasaro.android.activity.social;

import java.util.Map;

import net.brasaro.android.ui.dialog.DialogProvider;
import net.brasaro.android.ui.dialog.DialogSpec;
import net.brasaro.android.utility.ActivityNavigator;
import net.brasaro.social.SocialManager;

import unnamed.SocialLoginSession;

/** A provider's account dialogs, which end as its error dialogs do. */
public final class SocialAccountDialogProvider implements DialogProvider {
    private final DialogProvider dialogs;

    public SocialAccountDialogProvider(ActivityNavigator navigator, SocialLoginSession session,
            SocialManager socialManager, Map<Integer, Object> dialogs) {
        this.dialogs = new SocialErrorDialogProvider(session, dialogs);
    }

    @Override
    public DialogSpec createDialog(Object key) {
        // A key that is not in the map comes back from the delegate as DialogSpec.NONE.
        return dialogs.createDialog(key);
    }
}
