/*
 * Inflates its row layout into itself once and keeps the child views; setInfo then fills them for
 * one booking item and attaches handlers that report that item to the given listener. With a
 * segment, the route, times and carrier come from the segment; without one, the route comes from
 * the booking item and the time and carrier are blanked. getTimeText and setFixedLengthForTime let
 * rows share one width for the time column.
 */
package net.brasaro.android.ui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;

import net.brasaro.android.R;
import net.brasaro.android.api.model.journeydetails.ItineraryBookingItem;
import net.brasaro.android.api.model.journeydetails.ItinerarySeg;
import net.brasaro.android.api.model.routedate.Carrier;

import unnamed.DateUtils;

/**
 * One row of the multiple-bookings screen: the segment a booking item covers under its outbound or
 * inbound header, the item's price, a tick for "booked" and a button that books it.
 */
public final class MultibookingView extends LinearLayout {
    private final TextView headerView;
    private final TextView routeView;
    private final TextView timeView;
    private final TextView carrierView;
    private final TextView priceView;
    private final CheckBox bookedBox;
    private final View bookButton;

    public MultibookingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Attaching to this makes the layout's views children of the row, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_multibooking, this, true);
        headerView = (TextView) findViewById(R.id.multibooking_header);
        routeView = (TextView) findViewById(R.id.multibooking_route);
        timeView = (TextView) findViewById(R.id.multibooking_time);
        carrierView = (TextView) findViewById(R.id.multibooking_carrier);
        priceView = (TextView) findViewById(R.id.multibooking_price);
        bookedBox = (CheckBox) findViewById(R.id.multibooking_booked);
        bookButton = findViewById(R.id.multibooking_book);
    }

    public final void setInfo(ItinerarySeg segment, final ItineraryBookingItem component, SegmentHeaderInfo.HeaderType type,
            String baseCarrierUrl, final MultipleBookingsOption.Listener listener, boolean checked, int id,
            String formattedPrice) {
        headerView.setText(type.labelResId);
        if (segment != null) {
            routeView.setText(getContext().getString(R.string.multibooking_route_format,
                    segment.getOrigin().getName(), segment.getDestination().getName()));
            // Takes the device's 12- or 24-hour setting for the time format.
            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(getContext());
            // Segment times are kept in the app's date zone, like the search dates.
            timeFormat.setTimeZone(DateUtils.getTimeZone());
            timeView.setText(getContext().getString(R.string.multibooking_time_format,
                    timeFormat.format(segment.getDepartureDate()), timeFormat.format(segment.getArrivalDate())));
            showCarrier(segment.getCarrier(), baseCarrierUrl);
        } else {
            routeView.setText(getContext().getString(R.string.multibooking_route_format,
                    component.getOrigin(), component.getDestination()));
            // Cleared rather than left, so getTimeText returns an empty string for such a row.
            timeView.setText("");
            carrierView.setVisibility(GONE);
        }
        priceView.setText(formattedPrice);

        // Each row's check box gets its own id, so rows built from the same layout do not share
        // one id in the view hierarchy, where Android keys saved view state by id.
        bookedBox.setId(id);
        bookedBox.setChecked(checked);
        bookedBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports each later change of the tick together with this row's booking item.
                listener.onBookingChecked(component, isChecked);
            }
        });
        bookButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onBookingSelected(component);
            }
        });
    }

    // The carrier's name links to its page when the results give a base for carrier pages
    private void showCarrier(Carrier carrier, String baseCarrierUrl) {
        if (carrier == null) {
            carrierView.setVisibility(GONE);
        } else if (baseCarrierUrl == null) {
            carrierView.setText(carrier.getName());
        } else {
            // The link target, the base followed by the carrier code, and the name are both
            // HTML-escaped, so quotes or angle brackets in them cannot break the markup; a base
            // ending in a slash with code XY links to that base followed by XY.
            carrierView.setText(Html.fromHtml("<a href=\"" + TextUtils.htmlEncode(baseCarrierUrl + carrier.getCode()) + "\">"
                    + TextUtils.htmlEncode(carrier.getName()) + "</a>"));
            // Needed for the link in the text to respond to taps.
            carrierView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public final String getTimeText() {
        return timeView.getText().toString();
    }

    public final void setFixedLengthForTime(String longestTimeText) {
        // The width is the measured text rounded up plus the left and right paddings: a text
        // measuring 57.2 px with paddings of 4 and 4 gives 58 + 8 = 66 px.
        timeView.setWidth((int) Math.ceil(timeView.getPaint().measureText(longestTimeText))
                + timeView.getCompoundPaddingLeft() + timeView.getCompoundPaddingRight());
    }
}
