/*
 * Static factory whose create passes its arguments unchanged to the presenter's package-private
 * constructor, giving code outside this package a way to build one.
 */
package unnamed;

import net.brasaro.android.api.model.Search;

/**
 * Makes the journey screen's presenter.
 */
public final class JourneyPresenterFactory {
    public static JourneyPresenter create(ResultsController controller, ResultsBinder binder, Search search,
            ShareIntentBuilder shareIntentBuilder, IntentStore extras, OptionAction multipleBookingsAction) {
        return new JourneyPresenter(controller, binder, search, shareIntentBuilder, extras, multipleBookingsAction);
    }
}
