/*
 * Presenter that keeps the selected result and option. selectOption only records them; update then
 * re-renders a complete result, refreshes price and details, and turns the booking and share
 * buttons on or off by whether an option exists. book passes multi-agent options to a separate
 * action and books a single one directly.
 */
package unnamed;

import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.api.searchresults.JourneySearchResult;

/**
 * Runs the journey screen: shows each result through the controller, turns booking and sharing on
 * once an option is selected, and books the selected option.
 */
public final class JourneyPresenter {
    private final ResultsController controller;
    private final ResultsBinder binder;
    private final Search search;
    private final ShareIntentBuilder shareIntentBuilder;
    private final IntentStore extras;
    private final OptionAction multipleBookingsAction;

    /**
     * Set only through selectOption; both stay null until then.
     */
    private JourneySearchResult result;
    private ItineraryOption option;
    // The result whose booking options are on screen; showing it again would reset the agent picked
    private JourneySearchResult shownResult;

    JourneyPresenter(ResultsController controller, ResultsBinder binder, Search search,
            ShareIntentBuilder shareIntentBuilder, IntentStore extras, OptionAction multipleBookingsAction) {
        this.controller = controller;
        this.binder = binder;
        this.search = search;
        this.shareIntentBuilder = shareIntentBuilder;
        this.extras = extras;
        this.multipleBookingsAction = multipleBookingsAction;
    }

    public final void refresh(JourneySearchResult pendingResult) {
        // Shows the result at once, complete or not; update waits for completion.
        show(pendingResult);
    }

    public final void selectOption(JourneySearchResult result, ItineraryOption option) {
        this.result = result;
        this.option = option;
    }

    public final void update() {
        // A partial result is skipped here, so the screen keeps its last shown result until this
        // one completes.
        if (result != null && result.isComplete()) {
            show(result);
        }
        controller.updatePriceAndDetails();

        if (option != null) {
            binder.enableBookingButton();
            binder.makeBookingButtonFocusable();
            binder.enableShareButton();
            binder.makeShareButtonFocusable();
        } else {
            binder.disableBookingButton();
            binder.makeBookingButtonUnfocusable();
            binder.disableShareButton();
            binder.makeShareButtonUnfocusable();
        }
    }

    public final void prepareMenu() {
        if (option != null) {
            binder.addShareMenuItem();
        } else {
            binder.removeShareMenuItem();
        }
    }

    public final void book() {
        // Needs a selected option, as update enables booking only then; more than one booking item
        // goes to the multiple-bookings action.
        if (option.getBookingItems().size() > 1) {
            // Written into the presenter's store, replacing earlier values under these keys, then
            // copied into the extras handed on.
            extras.put("EXTRA_BOOKING_OPTION", option);
            extras.put("EXTRA_JOURNEY_RESULT", result);
            extras.put("EXTRA_SEARCH_PARAMETERS", search);
            multipleBookingsAction.call(this, new IntentExtras(extras.build()), result.getMetadata());
        } else {
            // A single booking item is booked straight away in the result's currency.
            shareIntentBuilder.book(option, result.getMetadata().getCurrency());
        }
    }

    private void show(JourneySearchResult journeyResult) {
        // Compared by identity: an equal but new result object is shown again, and null before any
        // result shows nothing.
        if (journeyResult != shownResult) {
            shownResult = journeyResult;
            controller.onJourneyResult(journeyResult);
        }
    }
}
