/*
 * Makes intents: transform builds an explicit intent aimed at one class, and create returns a
 * blank intent typed as Object, so callers must cast it.
 */
package net.brasaro.android.utility;

import android.content.Context;
import android.content.Intent;

import net.brasaro.android.api.delegates.BiTransformer;
import net.brasaro.android.api.delegates.Factory;

public final class IntentFactory implements Factory, BiTransformer<Context, Class<?>, Intent> {

    @Override
    public final Intent transform(Context context, Class<?> activityClass) {
        return new Intent(context, activityClass);
    }

    @Override
    public final Object create() {
        return new Intent();
    }
}
