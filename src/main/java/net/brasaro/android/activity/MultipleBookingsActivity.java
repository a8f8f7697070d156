/*
 * Shows the separate bookings that make up one itinerary option, one row per booking item, and
 * lets the user tick items or start a booking for any of them. onCreate reads the option, journey
 * result, search, execution metadata and carrier URL from the launching intent and builds a
 * presenter from them. populateOptions then matches each item to an inbound or outbound segment
 * through findSegment and adds a row for it. Ticking rows edits the option's selected-items
 * collection in place, and back returns that same option as the activity result, so the caller
 * receives the changed selection.
 */
package net.brasaro.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brasaro.android.AppSettings;
import net.brasaro.android.R;
import net.brasaro.android.TextFormats;
import net.brasaro.android.activity.journey.JourneyResultActivity;
import net.brasaro.android.analytics.BookingLogger;
import net.brasaro.android.api.ApiConfiguration;
import net.brasaro.android.api.EventTracker;
import net.brasaro.android.api.SearchEngine;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.journeydetails.ItineraryBookingItem;
import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.api.model.journeydetails.ItinerarySeg;
import net.brasaro.android.api.searchresults.JourneySearchResult;
import net.brasaro.android.ui.ActionBarModuleFactory;
import net.brasaro.android.ui.MultibookingView;
import net.brasaro.android.ui.MultipleBookingsOption;
import net.brasaro.android.ui.SegmentHeaderInfo;
import net.brasaro.android.ui.LayoutUtils;
import net.brasaro.android.utility.ActivityNavigator;
import net.brasaro.android.utility.IntentFactory;

import unnamed.BookingPresenter;
import unnamed.BookingPresenterFactory;
import unnamed.BookingComponentBuilder;
import unnamed.AnalyticsModule;
import unnamed.IntentStore;
import unnamed.NavigatorModule;
import unnamed.PageViewModule;
import unnamed.PageTracker;
import unnamed.DensityUtils;

/**
 * An activity for displaying the list of component bookings that form a certain booking option.
 */
public class MultipleBookingsActivity extends SkyscannerFragmentActivity implements MultipleBookingsOption.Listener {
    private JourneySearchResult searchResult;
    private LinearLayout optionsContainer;
    /**
     * The option passed in by the caller; onBookingChecked changes its selected items and
     * onBackPressed hands it back.
     */
    private ItineraryOption bookingOption;
    private BookingPresenter presenter;
    private SearchEngine.SearchExecutionMetaData executionMetaData;
    private String baseCarrierUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view and the first three modules are set up before the superclass's onCreate
        // runs, while the drawer and page-view modules are added after it.
        setContentView(R.layout.activity_multiple_bookings_drawer);
        getComponents().add(new NavigatorModule(new ActivityNavigator(this, new IntentFactory())));

        getComponents().add(new AnalyticsModule(this, AppSettings.getInstance(), ApiConfiguration.getInstance()));
        getComponents().add(ActionBarModuleFactory.create(this, getSupportActionBar(), R.string.menu_search));

        super.onCreate(savedInstanceState);

        getComponents().add(new DrawerModule(this));
        getComponents().add(new PageViewModule(this));

        Intent intent = getIntent();

        bookingOption = (ItineraryOption) intent.getSerializableExtra("EXTRA_BOOKING_OPTION");
        // The title shows the number of booking items, so an option made of three bookings gets a
        // count of 3; Html.fromHtml lets the format string carry markup.
        getSupportActionBar().setTitle(Html.fromHtml(String.format(TextFormats.getTitleWithCountFormat(), getString(R.string.screen_book_multiple_tickets_title), bookingOption.getBookingItems().size())));

        searchResult = (JourneySearchResult) intent.getSerializableExtra("EXTRA_JOURNEY_RESULT");
        Search search = (Search) intent.getSerializableExtra("EXTRA_SEARCH_PARAMETERS");

        // The presenter gets an IntentStore over a new empty Bundle, so it starts with no stored
        // extras of its own.
        presenter = BookingPresenterFactory.create(
                BookingComponentBuilder.getInstance()
                        .build(
                                new ActivityNavigator(this, new IntentFactory()),
                                new IntentStore(new Bundle()),
                                search),
                search,
                searchResult);
        // This extra may be missing, in which case onResume skips page tracking.
        executionMetaData = (SearchEngine.SearchExecutionMetaData) intent.getSerializableExtra("EXTRA_SEARCH_EXECUTION_METADATA");
        baseCarrierUrl = intent.getStringExtra("EXTRA_BASE_CARRIER_URL");

        optionsContainer = (LinearLayout) findViewById(R.id.multiple_bookings_options);
        populateOptions();
    }

    @Override
    protected void onStart() {
        super.onStart();  // Always call the superclass method first
        EventTracker.startSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();  // Always call the superclass method first
        EventTracker.endSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking only starts when metadata arrived with the intent, but onPause stops tracking
        // either way.
        if (executionMetaData != null) {
            PageTracker.getInstance().startTracking(this, executionMetaData.getId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.getInstance().stopTracking();
    }

    @Override
    public void onBackPressed() {
        final Map<String, String> backPressedParams = new HashMap<String, String>();
        backPressedParams.put("ActivityName", "MultipleBookingsActivity");
        // Square or undefined orientations are reported as "Not Landscape".
        backPressedParams.put("Orientation", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "Landscape" : "Not Landscape");
        EventTracker.tagEvent("HardwareBackPressed", backPressedParams);

        // Back always reports RESULT_OK with the option so the caller picks up the ticked items
        // instead of seeing a cancel.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("EXTRA_BOOKING_OPTION", bookingOption);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void populateOptions() {
        String longestTimeText = "";
        List<MultibookingView> rowList = new ArrayList<MultibookingView>();

        // This should be unique for each view we add
        int idSource = 8264;

        // Rows are added in the order the option lists its booking items.
        for (ItineraryBookingItem component : bookingOption.getBookingItems()) {
            // Inbound segments are searched first, so an item that starts where segments of both
            // directions start is treated as inbound. If neither list matches, the segment stays
            // null and the row is labelled Inbound.
            ItinerarySeg segment = findSegment(component, searchResult.getInboundSegments());

            // Not found among the inbound segments, so look in the outbound ones
            if (segment == null) {
                segment = findSegment(component, searchResult.getOutboundSegments());
            }

            MultibookingView row = new MultibookingView(this);

            // A null segment is not in the outbound list, so it falls through to Inbound.
            SegmentHeaderInfo.HeaderType type = searchResult.getOutboundSegments().contains(segment)
                    ? SegmentHeaderInfo.HeaderType.Outbound
                    : SegmentHeaderInfo.HeaderType.Inbound;

            // Each row gets the next id, so the first row gets 8264 and the second 8265; the tick
            // state comes from whether the item is already selected.
            row.setInfo(
                    segment,
                    component,
                    type,
                    baseCarrierUrl,
                    this,
                    bookingOption.getSelectedItems().contains(component),
                    idSource++,
                    TextFormats.formatPrice(component.getPrice(), false, false));
            rowList.add(row);
            // Longest is judged by character count, so between "9:05" and "10:45" the second wins.
            String timeText = row.getTimeText();
            if (timeText.length() > longestTimeText.length()) {
                longestTimeText = timeText;
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Tablets get a 10dp top margin and no side margin, phones 5dp on both; both values
            // are converted to pixels before use.
            int topMargin = LayoutUtils.isTablet(this) ? 10 : 5;
            int sideMargin = LayoutUtils.isTablet(this) ? 0 : 5;
            topMargin = DensityUtils.dpToPx(topMargin, this);
            sideMargin = DensityUtils.dpToPx(sideMargin, this);
            lp.setMargins(sideMargin, topMargin, sideMargin, 0);
            optionsContainer.addView(row, lp);
        }


        // This second pass runs only after every row exists, because the longest time text is not
        // known until the last row is built; each row is then sized to that text so the time
        // columns line up.
        for (MultibookingView view : rowList) {
            view.setFixedLengthForTime(longestTimeText);
        }
    }

    // Finds the segment whose place (where it starts) matches the booking item's origin
    private ItinerarySeg findSegment(ItineraryBookingItem component, List<ItinerarySeg> segments) {
        // The first segment with a non-null place matching the item's origin wins. Segments
        // without a place are skipped.
        for (ItinerarySeg seg : segments) {
            final Place segmentPlace = seg.getPlace();
            if (segmentPlace != null && segmentPlace.matches(component.getOrigin())) {
                return seg;
            }
        }

        // Null means no segment in this list starts at the item's origin; populateOptions then
        // tries the other direction.
        return null;
    }

    @Override
    public final void onBookingSelected(ItineraryBookingItem component) {
        // The click is logged first, then the presenter takes over starting the booking for this
        // item.
        BookingLogger.logBookingClick(JourneyResultActivity.BookingType.Multi, this);
        presenter.startBooking(component);
    }

    @Override
    public final void onBookingChecked(ItineraryBookingItem component, boolean checked) {
        if (checked) {
            // The containment check keeps a repeated checked event from adding the same item
            // twice; unchecking an item that is not selected leaves the selection unchanged.
            if (!bookingOption.getSelectedItems().contains(component)) {
                bookingOption.getSelectedItems().add(component);
            }
        } else {
            bookingOption.getSelectedItems().remove(component);
        }
    }
}
