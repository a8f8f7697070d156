package net.brasaro.social;

/**
 * A service the user can sign in or share with, added to the {@link SocialManager}.
 */
public interface SocialProvider {
}
