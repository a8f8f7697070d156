/*
 * Holds the caller's component list itself, not a copy, so register appends straight into it,
 * after every component already there.
 */
package unnamed;

import java.util.List;

/** The log-in flow's way into the screen's component list. */
public final class EventBus {
    private final List<SocialCallbacks> components;

    public EventBus(List<SocialCallbacks> components) {
        this.components = components;
    }

    public void register(SocialCallbacks callbacks) {
        components.add(callbacks);
    }
}
