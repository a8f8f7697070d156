/*
 * Key of the Play services signed-out dialog.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/** Tells the user that Play services are signed out, under its three keys. */
public final class PlayServicesSignInRequiredDialog {
    public static final DialogType KEY = new DialogType(R.string.Error, R.string.dialog_play_services_message);
    /**
     * Both extra keys are the same instance as KEY. It shares its message with the other Play
     * services dialogs but remains a separate key.
     */
    public static final DialogType SECONDARY_KEY = KEY;
    public static final DialogType TERTIARY_KEY = KEY;
}
