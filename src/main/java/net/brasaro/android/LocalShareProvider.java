/*
 * Implements SocialProvider with no members beyond a constructor that takes a Handler and a
 * Context.
 */
package net.brasaro.android;

import android.content.Context;
import android.os.Handler;

import net.brasaro.social.SocialProvider;

/**
 * Shares through the apps on the device, so it needs no outside service.
 */
public final class LocalShareProvider implements SocialProvider {
    public LocalShareProvider(Handler handler, Context context) {
    }
}
