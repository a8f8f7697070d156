/*
 * Shows the current search on the home screen and keeps it through the shared MultiWindowState
 * search state. The base onCreate calls restoreState to load the search and onInitialize to add
 * the drawer component. It then calls onCreateViews, initViews and setupViews, so every text view
 * exists before showSearch fills it. Tapping the passengers row starts the picker for a result,
 * and onActivityResult writes the chosen counts back into the search and redraws. The search
 * button hands the whole search to ExecuteSearchActivity.
 */
package net.brasaro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.brasaro.android.DisplayFormatter;
import net.brasaro.android.R;
import net.brasaro.android.api.analytics.UserContext;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.ui.DrawerControllerFactory;
import net.brasaro.android.ui.SearchDateRange;
import net.brasaro.android.ui.SearchRoute;

import unnamed.MultiWindowState;

/**
 * The launcher and home screen: it shows the current search (route, dates, passengers and cabin
 * class) and has the navigation drawer.
 */
public class RealSearchActivity extends SkyscannerFragmentActivity {
    /**
     * Request code that onActivityResult matches to the passenger picker; results for any other
     * code leave the search untouched.
     */
    private static final int REQUEST_PASSENGERS = 1;

    /**
     * Set in restoreState, which the base onCreate runs before any view setup, so the listeners
     * and showSearch can read it. Passenger changes replace its passengers in place rather than
     * swapping the object.
     */
    private Search search;

    /**
     * Looked up in initViews and written only by showSearch.
     */
    private TextView originView;
    private TextView destinationView;
    private TextView outboundDateView;
    private TextView inboundDateView;
    private TextView passengersView;
    private TextView cabinClassView;

    @Override
    protected void restoreState(final Bundle savedInstanceState) {
        // The kept search, or the default one when none was kept
        search = MultiWindowState.getInstance().getSearchState().restore();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause, and not just in onSaveInstanceState, means the next restore gets
        // any passenger change made on this screen.
        MultiWindowState.getInstance().getSearchState().save(search);
    }

    @Override
    protected void onInitialize(final Bundle savedInstanceState) {
        // Added here so the drawer hears the components' onCreate and the content change.
        getComponents().add(DrawerControllerFactory.create(this, getSupportActionBar(), R.string.menu_search));
    }

    @Override
    protected void onCreateViews() {
        // Must run before initViews, because every findViewById there looks in this layout.
        setContentView(R.layout.activity_search_drawer);
    }

    @Override
    protected void initViews() {
        originView = (TextView) findViewById(R.id.search_origin);
        destinationView = (TextView) findViewById(R.id.search_destination);
        outboundDateView = (TextView) findViewById(R.id.search_outbound_date);
        inboundDateView = (TextView) findViewById(R.id.search_inbound_date);
        passengersView = (TextView) findViewById(R.id.search_passengers);
        cabinClassView = (TextView) findViewById(R.id.search_cabin_class);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // ExecuteSearchActivity opens the screen that matches the search.
                Intent intent = new Intent(RealSearchActivity.this, ExecuteSearchActivity.class);
                intent.putExtra("EXTRA_SEARCH_PARAMETERS", search);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setupViews() {
        passengersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The picker takes the counts as adults, children, infants.
                final Passengers passengers = search.getPassengers();
                final Intent intent = new Intent(RealSearchActivity.this, PassengerPickerActivity.class);
                intent.putExtra("PASSENGER_PICKER_PASSENGER_ARRAY_EXTRA",
                        new int[] {passengers.getAdults(), passengers.getChildren(), passengers.getInfants()});
                intent.putExtra("EXTRA_USER_CONTEXT", UserContext.Home);
                // The picker's answer comes back through onActivityResult under
                // REQUEST_PASSENGERS.
                startActivityForResult(intent, REQUEST_PASSENGERS);
            }
        });
        // Safe to call here because initViews has already bound all six text views.
        showSearch();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker fails the RESULT_OK test, so the old passengers stay and nothing is
        // redrawn.
        if (requestCode == REQUEST_PASSENGERS && resultCode == RESULT_OK) {
            final int[] chosen = data.getIntArrayExtra("EXTRA_CHOSEN_PASSENGERS");
            // Reads the array in the order it was sent, so for example {2, 1, 0} becomes 2 adults,
            // 1 child and no infants.
            search.setPassengers(new Passengers(chosen[0], chosen[1], chosen[2]));
            showSearch();
        }
    }

    /**
     * Redraws every field from the current search; it runs once at setup and again after each
     * passenger change.
     */
    private void showSearch() {
        SearchRoute.show(search, originView, destinationView);
        final SearchDateRange dates = SearchDateRange.of(this, search);
        outboundDateView.setText(getString(R.string.search_outbound_format, dates.outboundText));
        inboundDateView.setText(getString(R.string.search_inbound_format, dates.inboundText));
        // An empty inbound text removes the inbound row from the layout, instead of showing the
        // format string with a blank value.
        inboundDateView.setVisibility(dates.inboundText.length() == 0 ? View.GONE : View.VISIBLE);

        passengersView.setText(DisplayFormatter.formatPassengers(this, search.getPassengers()));
        // Passes a string resource id, so the label is looked up in the current locale's
        // resources.
        cabinClassView.setText(search.getCabinClass().getLabelResId());
    }
}
