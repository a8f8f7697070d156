package net.brasaro.social;

/**
 * The user's signed-in session with the account service, shared by the social providers.
 */
public class SocialSession {
}
