/*
 * Names the two directions a booking segment can go, and each direction carries the string
 * resource of its header label.
 */
package net.brasaro.android.ui;

import net.brasaro.android.R;

/**
 * The header of a booking row on the multiple-bookings screen: which way of the journey its
 * segment goes.
 */
public final class SegmentHeaderInfo {
    public enum HeaderType {
        Outbound(R.string.multibooking_header_outbound), Inbound(R.string.multibooking_header_inbound);

        HeaderType(int labelResId) {
            this.labelResId = labelResId;
        }

        /**
         * String resource id of the text shown in the row header.
         */
        public final int labelResId;
    }
}
