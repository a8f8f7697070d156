/*
 * Holds one fixed index; JourneyChinaLayout sets one as each book button's tag.
 */
package net.brasaro.android.ui;

/**
 * The booking option a row of a results view stands for, by its index in the journey result's
 * options; rows keep it as their tag.
 */
public final class BookingOptionItem {
    public final int index;

    public BookingOptionItem(int index) {
        this.index = index;
    }
}
