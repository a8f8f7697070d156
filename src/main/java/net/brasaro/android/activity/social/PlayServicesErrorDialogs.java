/*
 * Three parallel static tables map the same four integer status codes to the primary, secondary
 * and tertiary dialog keys of the four Play services dialog classes. A caller picks the table for
 * the slot it needs and looks the code up. Each code resolves to keys of the same dialog class in
 * all three tables, and a code outside the four yields null.
 */
package net.brasaro.android.activity.social;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.android.ui.dialog.PlayServicesDisabledDialog;
import net.brasaro.android.ui.dialog.PlayServicesMissingDialog;
import net.brasaro.android.ui.dialog.PlayServicesSignInRequiredDialog;
import net.brasaro.android.ui.dialog.PlayServicesUpdateRequiredDialog;

public class PlayServicesErrorDialogs {
    /**
     * A new status code has to be added to all three maps, or lookups in the table that lacks it
     * return null.
     */
    public static final Map<Integer, Object> primaryDialogs;

    public static final Map<Integer, Object> secondaryDialogs;

    public static final Map<Integer, Object> tertiaryDialogs;

    static {
        primaryDialogs = new HashMap<Integer, Object>();
        primaryDialogs.put(3, PlayServicesDisabledDialog.KEY);
        primaryDialogs.put(1, PlayServicesMissingDialog.KEY);
        primaryDialogs.put(2, PlayServicesUpdateRequiredDialog.KEY);
        primaryDialogs.put(4, PlayServicesSignInRequiredDialog.KEY);

        secondaryDialogs = new HashMap<Integer, Object>();
        secondaryDialogs.put(3, PlayServicesDisabledDialog.SECONDARY_KEY);
        secondaryDialogs.put(1, PlayServicesMissingDialog.SECONDARY_KEY);
        secondaryDialogs.put(2, PlayServicesUpdateRequiredDialog.SECONDARY_KEY);
        secondaryDialogs.put(4, PlayServicesSignInRequiredDialog.SECONDARY_KEY);

        tertiaryDialogs = new HashMap<Integer, Object>();
        tertiaryDialogs.put(3, PlayServicesDisabledDialog.TERTIARY_KEY);
        tertiaryDialogs.put(1, PlayServicesMissingDialog.TERTIARY_KEY);
        tertiaryDialogs.put(2, PlayServicesUpdateRequiredDialog.TERTIARY_KEY);
        tertiaryDialogs.put(4, PlayServicesSignInRequiredDialog.TERTIARY_KEY);
    }
}
