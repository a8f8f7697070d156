/*
 * Builds four text rows in code, top to bottom: price label, price, mobile mark and travellers.
 * The price row stays hidden until showPrice, even after setPrice, and the mobile mark shows only
 * while setMobileOptimised is given true. setCabinClass must come before setPassengers, which
 * reads the cabin's label while building the travellers text.
 */
package net.brasaro.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.brasaro.android.DisplayFormatter;
import net.brasaro.android.LocalizedStrings;
import net.brasaro.android.R;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Search;

/**
 * The journey's price with its label (estimated or not), the mark of an agent with a mobile site,
 * and who travels in which cabin.
 */
public final class JourneyResultsPricePassengerView extends LinearLayout {
    private final TextView labelView;
    private final TextView priceView;
    private final TextView mobileView;
    private final TextView passengersView;
    private Search.CabinClass cabinClass;

    public JourneyResultsPricePassengerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = addText(context, View.VISIBLE);
        priceView = addText(context, View.GONE);
        priceView.setTextAppearance(context, android.R.style.TextAppearance_Large);
        mobileView = addText(context, View.GONE);
        mobileView.setText(R.string.journey_mobile_optimised);
        passengersView = addText(context, View.VISIBLE);
        // Starts with the plain price label, not the estimated one.
        setEstimatedPrice(false);
    }

    /**
     * Each row is added at the end, so the order of these calls fixes the order on screen.
     */
    private TextView addText(Context context, int visibility) {
        TextView text = new TextView(context);
        text.setVisibility(visibility);
        addView(text);
        return text;
    }

    public final void setCabinClass(Search.CabinClass cabinClass) {
        this.cabinClass = cabinClass;
    }

    public final void setPassengers(Passengers passengers) {
        // The cabin class is read here, so with no setCabinClass call beforehand it is null and
        // this fails.
        passengersView.setText(getContext().getString(R.string.journey_passengers_cabin,
                DisplayFormatter.formatPassengers(getContext(), passengers), getContext().getString(cabinClass.getLabelResId())));
    }

    public final void setPrice(float price) {
        priceView.setText(LocalizedStrings.formatPrice(price, false, false));
    }

    public final void setMobileOptimised(boolean mobileOptimised) {
        mobileView.setVisibility(mobileOptimised ? View.VISIBLE : View.GONE);
    }

    public final void setEstimatedPrice(boolean estimated) {
        // Only the label's text changes; the price row keeps its visibility.
        labelView.setText(estimated ? R.string.journey_estimatedprice : R.string.journey_detail_price);
    }

    public final void showPrice() {
        // The only place the price row is made visible; nothing here hides it again.
        priceView.setVisibility(View.VISIBLE);
    }
}
