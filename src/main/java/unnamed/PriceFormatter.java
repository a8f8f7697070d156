/*
 * Implementations get the price with the rounded and withDecimals flags and return the text to
 * show.
 */
package unnamed;

/**
 * Formats a price in the user's currency.
 */
public interface PriceFormatter {
    String format(float price, boolean rounded, boolean withDecimals);
}
