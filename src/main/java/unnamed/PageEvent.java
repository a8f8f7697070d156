/*
 * An immutable value that PageTracker hands to each PageListener. PageTracker fills the category
 * with "Page", the action with the timed screen's simple class name, the label with the search id,
 * and the value with the elapsed milliseconds.
 */
package unnamed;

/**
 * A tracked transaction on a page: its category, action and label, and a value (the time spent on
 * the page, in milliseconds, for the ones the {@link PageTracker} makes).
 */
public final class PageEvent {
    private final String category;
    private final String action;
    private final String label;
    /**
     * A boxed Long, so events made outside PageTracker may leave it null.
     */
    private final Long value;

    public PageEvent(String category, String action, String label, Long value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    public final String getCategory() {
        return category;
    }

    public final String getAction() {
        return action;
    }

    public final String getLabel() {
        return label;
    }

    public final Long getValue() {
        return value;
    }
}
