/*
 * Finds its child views only once inflation finishes, so it works when inflated from a layout
 * holding those ids, and setSearch before that finds no views. Taps on the row or the delete
 * button go to the listener, which must be set before any tap. setSearch fills the texts and keeps
 * the search as the row's tag.
 */
package net.brasaro.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.brasaro.android.DisplayFormatter;
import net.brasaro.android.R;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;

/**
 * A row of a search list: the search's route, dates and passengers, a delete button, and at its
 * end the grip a ReorderListView drags it by.
 */
public class SearchParametersCell extends LinearLayout {

    public interface Listener {
        void onSearchClicked(SearchParametersCell cell);

        void onDeleteClicked(SearchParametersCell cell);
    }

    public interface ItemMapper {
        Object map(Object item);
    }

    private TextView routeView;
    private TextView datesView;
    private TextView passengersView;
    private Listener listener;

    public SearchParametersCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        routeView = (TextView) findViewById(R.id.search_cell_route);
        datesView = (TextView) findViewById(R.id.search_cell_dates);
        passengersView = (TextView) findViewById(R.id.search_cell_passengers);
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onSearchClicked(SearchParametersCell.this);
            }
        });
        findViewById(R.id.search_cell_delete).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onDeleteClicked(SearchParametersCell.this);
            }
        });
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final void setSearch(Search search) {
        // The tag lets listener callbacks, which get only the cell, read the search back.
        setTag(search);
        Context context = getContext();
        routeView.setText(context.getString(R.string.favouritesearches_route_format, name(search.getOriginPlace()),
                name(search.getDestinationPlace())));

        SearchDateRange dates = SearchDateRange.of(context, search);
        // An empty return text means a one-way search, so only the outbound date shows; otherwise
        // both dates go into one formatted text.
        datesView.setText(dates.inboundText.length() == 0 ? dates.outboundText
                : context.getString(R.string.favouritesearches_dates_format, dates.outboundText,
                        dates.inboundText));

        passengersView.setText(DisplayFormatter.formatPassengers(context, search.getPassengers()));
    }

    public final void setDragging(boolean dragging) {
        // Uses the activated state, so a background that reacts to it can mark the row being
        // dragged.
        setActivated(dragging);
    }

    private static String name(Place place) {
        // A missing place shows as an empty name instead of failing.
        return place == null ? "" : place.getName();
    }
}
