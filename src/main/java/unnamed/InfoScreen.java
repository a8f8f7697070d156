/*
 * Commands only, with no return values: the caller decides which buttons and containers apply and
 * calls the matching show, hide and set-up methods.
 */
package unnamed;

/**
 * The About screen as {@link NavigationHelper} sees it: the buttons and groups it shows or hides
 * for what the device and the build offer.
 */
public interface InfoScreen {
    void showEmailButton();

    void matchEmailAndRateButtonSizes();

    void hideRateButton();

    void showRateButton();

    void hideSocialMediaContainer();

    void hideEmailRateContainer();

    /** Labels the social buttons; called only when they are shown. */
    void setUpSocialButtons();
}
