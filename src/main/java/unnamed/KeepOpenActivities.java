/*
 * Holds the activity classes that the drawer actions leave running when they navigate away; the
 * static initializer fills the list once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.android.activity.DestinationBrowseActivity;
import net.brasaro.android.activity.ItineraryResultsActivity;
import net.brasaro.android.activity.MultipleBookingsActivity;
import net.brasaro.android.activity.RealSearchActivity;
import net.brasaro.android.activity.journey.JourneyResultActivity;

public final class KeepOpenActivities {

    /**
     * Public and mutable, so any code can change which activities stay open. The drawer actions
     * match by contains, which is exact class equality.
     */
    public static final List<Class> activities = new ArrayList<Class>();
    static {
        activities.add(RealSearchActivity.class);
        activities.add(DestinationBrowseActivity.class);
        activities.add(ItineraryResultsActivity.class);
        activities.add(JourneyResultActivity.class);
        activities.add(MultipleBookingsActivity.class);
    }

}
