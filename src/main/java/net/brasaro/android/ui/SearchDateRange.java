/*
 * An immutable holder of the two date texts, their hint indexes and the offset flag, built by of
 * from a search through FlexibleDateLabels.
 */
package net.brasaro.android.ui;

import android.content.Context;

import java.text.DateFormat;

import net.brasaro.android.R;
import net.brasaro.android.api.delegates.Converter;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;

import unnamed.DateUtils;

/**
 * The texts and hint indexes of a search's two date fields.
 */
public final class SearchDateRange {
    public final boolean isOffsetDisplayed;
    public final String inboundText;
    public final String outboundText;
    public final int inboundHintIndex;
    public final int outboundHintIndex;

    public SearchDateRange(boolean isOffsetDisplayed, String inboundText, String outboundText,
            int inboundHintIndex, int outboundHintIndex) {
        this.isOffsetDisplayed = isOffsetDisplayed;
        this.inboundText = inboundText;
        this.outboundText = outboundText;
        this.inboundHintIndex = inboundHintIndex;
        this.outboundHintIndex = outboundHintIndex;
    }

    public static SearchDateRange of(Context context, Search search) {
        // A new format on each call, since the zone is set on this instance and the converter
        // below keeps it.
        final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // Search dates are midnight in the app's date zone, so they are shown in it too.
        dateFormat.setTimeZone(DateUtils.getTimeZone());
        // The same any-date text is given for both fields.
        String any = context.getString(R.string.search_date_any);
        // The return date is empty for a one-way search.
        return new FlexibleDateLabels(0, 1, any, any, new Converter<FlexibleDateSkyscanner, String>() {
            @Override
            public final String convert(FlexibleDateSkyscanner date) {
                // Formats the flexible date's underlying date at medium length in the device's
                // default locale.
                return dateFormat.format(date.getDate());
            }
        }).createParams(search);
    }
}
