package net.brasaro.android;

import android.content.Context;
import android.os.Handler;

import net.brasaro.social.SocialProvider;

/**
 * Shares through the apps on the device, so it needs no outside service.
 */
public final class LocalShareProvider implements SocialProvider {
    // Kept for sharing: the handler posts back to the thread that made the provider
    private final Handler handler;
    private final Context context;

    public LocalShareProvider(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }
}
