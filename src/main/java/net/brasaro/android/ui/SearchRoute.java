package net.brasaro.android.ui;

/**
 * The origin and destination labels of a search, with the hint index each field shows.
 */
public final class SearchRoute {
    public final String originText;
    public final String destinationText;
    public final int originIndex;
    public final int destinationIndex;

    public SearchRoute(String originText, String destinationText, int originIndex, int destinationIndex) {
        this.originText = originText;
        this.destinationText = destinationText;
        this.originIndex = originIndex;
        this.destinationIndex = destinationIndex;
    }
}
