package net.brasaro.android;

import java.util.Locale;

import net.brasaro.android.api.LocaleSettings;

import unnamed.Currencies;

/**
 * Text patterns and price texts for the screens: a title with a count after it, and a price in
 * the user's currency.
 */
public final class TextFormats {
    private TextFormats() {
    }

    /**
     * A title (%s) followed by a count (%d). It is read as HTML, so the count can be set apart.
     */
    public static String getTitleWithCountFormat() {
        return "%s <small>(%d)</small>";
    }

    /**
     * The price with the symbol of the user's currency, in the app's locale. Rounded prices show
     * whole units; otherwise cents show when asked for, or when the price has any.
     */
    public static String formatPrice(float price, boolean rounded, boolean withDecimals) {
        final Locale locale = LocaleSettings.getLocale();
        final String amount;
        if (rounded) {
            amount = String.format(locale, "%,d", Math.round(price));
        } else if (withDecimals || price != Math.floor(price)) {
            amount = String.format(locale, "%,.2f", price);
        } else {
            amount = String.format(locale, "%,d", (long) price);
        }
        return Currencies.getSymbol(AppSettings.getInstance().getCurrency()) + amount;
    }
}
