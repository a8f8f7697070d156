/*
 * Delegates to UserContext.toLogContext, so ad pages carry the logged names.
 */
package net.brasaro.android.api.analytics;

/**
 * Names a user context as the advert requests name their page.
 */
public final class UserContextMapper {
    public static String map(UserContext context) {
        return UserContext.toLogContext(context);
    }
}
