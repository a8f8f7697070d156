/*
 * Wraps a MultiBookClickHandler built from the navigator and the search's metadata, and passes
 * each three-argument call to it unchanged, so it can go wherever a Callback3 is expected.
 */
package unnamed;

import net.brasaro.android.api.SearchEngine;
import net.brasaro.android.api.delegates.Callback3;
import net.brasaro.android.utility.Navigator;

/**
 * The journey screen's name for {@link MultiBookClickHandler}: booking an option that needs
 * several bookings opens the multiple-bookings screen.
 */
public final class OptionAction implements Callback3 {
    private final MultiBookClickHandler handler;

    public OptionAction(Navigator navigator, SearchEngine.SearchExecutionMetaData metadata) {
        this.handler = new MultiBookClickHandler(navigator, metadata);
    }

    @Override
    public final void call(Object sender, Object extras, Object meta) {
        handler.call(sender, extras, meta);
    }
}
