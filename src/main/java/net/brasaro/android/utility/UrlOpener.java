/*
 * Opens a URL in whichever app handles viewing it. A blank intent from the factory gets the VIEW
 * action and the parsed URI, then the held activity starts it.
 */
package net.brasaro.android.utility;

import android.app.Activity;
import android.content.Intent;

import net.brasaro.android.api.delegates.ValueHandler;

public final class UrlOpener implements ValueHandler<String> {
    private final IntentFactory intentFactory;
    private final UriParser uriParser;
    private final Activity activity;

    public UrlOpener(Activity activity, IntentFactory intentFactory, UriParser uriParser) {
        this.activity = activity;
        this.intentFactory = intentFactory;
        this.uriParser = uriParser;
    }

    @Override
    public final void handle(String url) {
        // The cast is needed because create is typed to return Object.
        Intent intent = (Intent) intentFactory.create();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uriParser.transform(url));
        activity.startActivity(intent);
    }
}
