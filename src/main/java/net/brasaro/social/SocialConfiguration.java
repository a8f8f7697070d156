package net.brasaro.social;

/**
 * What the social module is set up with; the Application hands it to the analytics.
 */
public class SocialConfiguration {
}
