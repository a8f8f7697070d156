/*
 * Another name for BookingUnavailableDialog's key.
 */
package net.brasaro.android.ui.dialog;

/**
 * The name ItineraryDialogProvider uses for {@link BookingUnavailableDialog}, whose OK reloads the
 * itinerary.
 */
public final class ItineraryReloadDialog {

    /**
     * Same instance as BookingUnavailableDialog.ID, so both names open one dialog.
     */
    public static final DialogType TAG = BookingUnavailableDialog.ID;
}
