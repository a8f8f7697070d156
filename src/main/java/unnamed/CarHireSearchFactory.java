/*
 * Called once for each recent search read, giving the search its values go into.
 */
package unnamed;

import net.brasaro.android.api.model.CarHireSearch;

/**
 * Makes the new car hire search a recent one is read into.
 */
public interface CarHireSearchFactory {
    CarHireSearch create();
}
