package net.brasaro.android.ui;

import net.brasaro.android.api.delegates.Converter;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;

/**
 * Works out the date field labels and hint indexes from a Search. A null search gives defaultIndex
 * for both hints, inboundLabel as the edit text, outboundLabel as the hint, and no offset.
 */
public final class FlexibleDateLabels {
    private final int defaultIndex;
    private final int flexibleIndex;
    private final String outboundLabel;
    private final String inboundLabel;
    private final Converter<FlexibleDateSkyscanner, String> dateFormatter;

    public FlexibleDateLabels(int defaultIndex, int flexibleIndex, String outboundLabel, String inboundLabel, Converter<FlexibleDateSkyscanner, String> dateFormatter) {
        this.defaultIndex = defaultIndex;
        this.flexibleIndex = flexibleIndex;
        this.outboundLabel = outboundLabel;
        this.inboundLabel = inboundLabel;
        this.dateFormatter = dateFormatter;
    }

    public final SearchDateRange createParams(final Search search) {
        int toDateHintIndex = defaultIndex;
        int dateEditHintIndex = defaultIndex;
        String returnDateEditText = inboundLabel;
        String returnDateHintText = outboundLabel;
        boolean isOffsetDisplayed = false;

        if (search != null) {
            FlexibleDateSkyscanner outboundDate = search.getOutboundDate();
            FlexibleDateSkyscanner inboundDate = search.getInboundDate();
            if (!search.isReturn()) {
                returnDateEditText = "";
            }

            // Only one hint index becomes flexible. A flexible outbound date wins over a flexible
            // inbound date.
            if (outboundDate != null && outboundDate.isFlexible()) {
                dateEditHintIndex = flexibleIndex;
            } else if (inboundDate != null && inboundDate.isFlexible()) {
                toDateHintIndex = flexibleIndex;
            }

            // A fixed outbound date replaces the hint with its formatted value. The offset is
            // shown only for return trips.
            if (outboundDate != null && !outboundDate.isFlexible()) {
                returnDateHintText = dateFormatter.convert(outboundDate);
                isOffsetDisplayed = search.isReturn(); // Only show offset for return trip
            }

            if (inboundDate != null && !inboundDate.isFlexible() && search.isReturn()) {
                returnDateEditText = dateFormatter.convert(inboundDate);
            }
        }

        return new SearchDateRange(isOffsetDisplayed, returnDateEditText, returnDateHintText, toDateHintIndex, dateEditHintIndex);
    }
}
