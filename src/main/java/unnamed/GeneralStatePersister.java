/*
 * Takes a context and a set of extra state keys; its constructor does not keep either.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * Keeps the screens' general state across windows, with the additional state keys the application
 * names.
 */
public final class GeneralStatePersister {

    public GeneralStatePersister(Context context, Set<String> additionalStates) {
    }
}
