package net.brasaro.android;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import net.brasaro.android.api.model.Place;

/**
 * Convenience class to provide a place with the last known location for the user
 */
public final class LastKnownLocationProvider {
    private final Context context;

    public LastKnownLocationProvider(Context context) {
        this.context = context;
    }

    /**
     * Get a place using the user's last known network location. If their location is unknown, a fallback place is returned.
     * @return the place
     */
    public final Place getLastKnownPlace() {
        LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Uses only the network provider's cached fix and makes no new request, so the place may
        // be stale. With no location service or no fix, the fallback place code is used.
        Location lastKnownLocation = mgr != null ? mgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
        return lastKnownLocation != null ? Place.fromCoordinates(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()) : Place.fromCode(LocalizedStrings.getFallbackPlaceCode());
    }
}
