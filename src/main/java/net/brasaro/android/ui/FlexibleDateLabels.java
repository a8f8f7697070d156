package net.brasaro.android.ui;

import net.brasaro.android.api.delegates.Converter;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;

/**
 * Works out the date field labels and hint indexes from a Search. A null search gives defaultIndex
 * for both hints, outboundLabel and inboundLabel as the texts, and no offset.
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
        int inboundHintIndex = defaultIndex;
        int outboundHintIndex = defaultIndex;
        String inboundText = inboundLabel;
        String outboundText = outboundLabel;
        boolean isOffsetDisplayed = false;

        if (search != null) {
            FlexibleDateSkyscanner outboundDate = search.getOutboundDate();
            FlexibleDateSkyscanner inboundDate = search.getInboundDate();
            if (!search.isReturn()) {
                inboundText = "";
            }

            // Only one hint index becomes flexible. A flexible outbound date wins over a flexible
            // inbound date.
            if (outboundDate != null && outboundDate.isFlexible()) {
                outboundHintIndex = flexibleIndex;
            } else if (inboundDate != null && inboundDate.isFlexible()) {
                inboundHintIndex = flexibleIndex;
            }

            // A fixed outbound date replaces its label with its formatted value. The offset is
            // shown only for return trips.
            if (outboundDate != null && !outboundDate.isFlexible()) {
                outboundText = dateFormatter.convert(outboundDate);
                isOffsetDisplayed = search.isReturn(); // Only show offset for return trip
            }

            if (inboundDate != null && !inboundDate.isFlexible() && search.isReturn()) {
                inboundText = dateFormatter.convert(inboundDate);
            }
        }

        return new SearchDateRange(isOffsetDisplayed, inboundText, outboundText, inboundHintIndex, outboundHintIndex);
    }
}
