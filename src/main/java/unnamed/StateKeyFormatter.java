/*
 * Prefixes the name, so "SEARCH_RESULT" becomes "STATE_SEARCH_RESULT" and null gives "STATE_null".
 */
package unnamed;

/**
 * Makes the key a piece of kept state is stored under, in the form of the other state keys
 * ("STATE_SEARCH_RESULT").
 */
public final class StateKeyFormatter {

    public final String format(String state) {
        return "STATE_" + state;
    }
}
