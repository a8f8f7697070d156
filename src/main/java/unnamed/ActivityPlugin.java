package unnamed;

/**
 * The name the results screens give their components: a SocialCallbacks under another name, kept
 * in the activity's one component list like every other.
 */
public abstract class ActivityPlugin extends SocialCallbacks {
}
