/*
 * A plain mutable holder filled field by field; the four static entries are distinct marker
 * instances whose fields keep their defaults.
 */
package net.brasaro.android.ui;

/**
 * One row of a journey's booking options: an agent's option, or one of the shared header rows.
 */
public class ListEntry {
    /** Stands for an option that cannot be shown; compared by reference. */
    public static final ListEntry EMPTY = new ListEntry();
    /**
     * Header markers are told apart by reference, as EMPTY is.
     */
    public static final ListEntry HEADER = new ListEntry();
    public static final ListEntry PINNED_HEADER = new ListEntry();
    public static final ListEntry OTHERS_HEADER = new ListEntry();

    public boolean pinned;
    public String subtitle;
    public int agentId;
    public String agentName;
    public boolean hasAgentContact;
    public boolean hasBookingLink;
    public String bookingLink;
    public boolean mobileSite;
    public int priceLabelResId;
    public int bookButtonTextResId;
    public int bookIconResId;
    public String formattedPrice;
    public boolean hasPrice;
    public float price;
    /**
     * Index into the journey result's options; JourneyChinaLayout puts it into a BookingOptionItem
     * for the book button.
     */
    public int optionIndex;
}
