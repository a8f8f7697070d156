/*
 * Static text helpers. One is a title pattern with a string slot and an integer slot for
 * String.format. The other is formatPrice, which groups digits for the LocaleSettings locale and
 * puts the symbol of the user's currency in front.
 */
package net.brasaro.android;

import java.util.Locale;

import net.brasaro.android.api.LocaleSettings;

import unnamed.Currencies;

/**
 * Text patterns and price texts for the screens: a title with a count after it, and a price in the
 * user's currency.
 */
public final class TextFormats {
    public static String getTitleWithCountFormat() {
        return "%s <small>(%d)</small>";
    }

    public static String formatPrice(float price, boolean rounded, boolean withDecimals) {
        final Locale locale = LocaleSettings.getLocale();
        final String amount;
        // The rounded flag wins over the others: 12.5 becomes 13. Otherwise two decimals show when
        // asked for or when the price has a fraction, so 12.5 gives "12.50" and 12.0 gives "12".
        if (rounded) {
            amount = String.format(locale, "%,d", Math.round(price));
        } else if (withDecimals || price != Math.floor(price)) {
            amount = String.format(locale, "%,.2f", price);
        } else {
            amount = String.format(locale, "%,d", (long) price);
        }
        // The symbol always goes in front, whatever placement the locale usually uses.
        return Currencies.getSymbol(AppSettings.getInstance().getCurrency()) + amount;
    }
}
