/*
 * The calls come in pairs that switch each control on or off: enable and disable, focusable and
 * unfocusable for the share and booking buttons, and add and remove for the share menu item.
 * Journeys also reach the binder through JourneyListener.
 */
package unnamed;

/**
 * The journey screen's buttons and share menu item, which the presenter turns on once there is an
 * option to book or share.
 */
public interface ResultsBinder extends JourneyListener {
    void enableShareButton();

    void disableShareButton();

    void makeShareButtonFocusable();

    void makeShareButtonUnfocusable();

    void enableBookingButton();

    void disableBookingButton();

    void makeBookingButtonFocusable();

    void makeBookingButtonUnfocusable();

    void addShareMenuItem();

    void removeShareMenuItem();
}
