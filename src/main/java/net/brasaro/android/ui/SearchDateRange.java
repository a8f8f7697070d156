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
    public final String returnDateEditText;
    public final String returnDateHintText;
    public final int toDateHintIndex;
    public final int dateEditHintIndex;

    public SearchDateRange(boolean isOffsetDisplayed, String returnDateEditText, String returnDateHintText,
            int toDateHintIndex, int dateEditHintIndex) {
        this.isOffsetDisplayed = isOffsetDisplayed;
        this.returnDateEditText = returnDateEditText;
        this.returnDateHintText = returnDateHintText;
        this.toDateHintIndex = toDateHintIndex;
        this.dateEditHintIndex = dateEditHintIndex;
    }

    public static SearchDateRange of(Context context, Search search) {
        final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // Search dates are midnight in the app's date zone, so they are shown in it too.
        dateFormat.setTimeZone(DateUtils.getTimeZone());
        String any = context.getString(R.string.search_date_any);
        // The outbound date is the hint text, the return date the edit text, empty for a one-way search.
        return new FlexibleDateLabels(0, 1, any, any, new Converter<FlexibleDateSkyscanner, String>() {
            @Override
            public final String convert(FlexibleDateSkyscanner date) {
                return dateFormat.format(date.getDate());
            }
        }).createParams(search);
    }
}
