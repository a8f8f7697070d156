package net.brasaro.android.ui;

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
}
