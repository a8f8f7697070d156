package unnamed;

/**
 * A session the social log-in works with; {@link net.brasaro.social.SocialSession} is the one
 * session behind this name.
 */
public interface SocialSession {
}
