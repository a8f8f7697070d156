/*
 * Thin alias over UserContext.toLogContext: null gives the empty string, and any constant gives
 * its own name.
 */
package net.brasaro.android.api.analytics;

/**
 * The name a user context goes by outside the app (in ad requests): the same name it is logged
 * under, so there is one name per context.
 */
public final class UserContextNames {
    public static String of(UserContext context) {
        return UserContext.toLogContext(context);
    }
}
