package net.brasaro.social;

/**
 * What the social module is set up with.
 */
public class SocialConfiguration {
}
