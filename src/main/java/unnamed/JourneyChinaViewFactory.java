/*
 * Builds the results layout for the China journey screen. create makes a JourneyChinaLayout, gives
 * it the passengers, cabin class and listener held here, attaches it inside the activity's
 * journey_china_container ScrollView, and returns it as a JourneyResultsView.
 */
package unnamed;

import android.app.Activity;
import android.widget.ScrollView;

import net.brasaro.android.R;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.ui.JourneyChinaLayout;

public final class JourneyChinaViewFactory implements LayoutFactory {

    private final Activity activity;
    private final JourneyListener listener;
    private final Passengers passengers;
    private final Search.CabinClass cabinClass;

    public JourneyChinaViewFactory(Activity activity, Passengers passengers, Search.CabinClass cabinClass, JourneyListener listener) {
        this.activity = activity;
        this.passengers = passengers;
        this.cabinClass = cabinClass;
        this.listener = listener;
    }

    @Override
    public final JourneyResultsView create() {
        JourneyChinaLayout layout = new JourneyChinaLayout(activity);
        layout.setPassengers(passengers);
        layout.setCabinClass(cabinClass);
        layout.setJourneyListener(listener);
        ((ScrollView) activity.findViewById(R.id.journey_china_container)).addView(layout);
        return layout;
    }

}
