/*
 * Makes the page opener that BookingPresenterFactory wraps: a ValueHandler that turns each booking
 * URL into a view intent started through the given navigator.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import net.brasaro.android.api.delegates.ValueHandler;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.utility.Navigator;

/**
 * Builds what a booking presenter opens booking pages with: an opener that starts the page's
 * viewer through the screen's navigator.
 */
public final class BookingComponentBuilder {
    /**
     * One shared instance, made when the class loads.
     */
    private static final BookingComponentBuilder instance = new BookingComponentBuilder();

    private BookingComponentBuilder() {
    }

    public static BookingComponentBuilder getInstance() {
        return instance;
    }

    public final ValueHandler<String> build(final Navigator navigator, final IntentStore state, final Search search) {
        return new ValueHandler<String>() {
            @Override
            public final void handle(String url) {
                // Uri.parse does not validate, so whatever string arrives becomes the intent's
                // data, and the system picks the activity that opens it.
                navigator.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        };
    }
}
