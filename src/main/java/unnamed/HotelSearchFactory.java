/*
 * One-method interface whose create returns a HotelSearch object.
 */
package unnamed;

import net.brasaro.android.api.model.HotelSearch;

/**
 * Makes the new hotel search a recent one is read into.
 */
public interface HotelSearchFactory {
    HotelSearch create();
}
