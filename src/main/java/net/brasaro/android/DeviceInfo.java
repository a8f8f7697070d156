/*
 * Adapts PriceFormatter to LocalizedStrings.formatPrice, passing the price and both rounding flags
 * through unchanged.
 */
package net.brasaro.android;

import unnamed.PriceFormatter;

/**
 * Formats prices for this device's user, in their currency and language.
 */
public final class DeviceInfo implements PriceFormatter {

    @Override
    public final String format(float price, boolean rounded, boolean withDecimals) {
        return LocalizedStrings.formatPrice(price, rounded, withDecimals);
    }
}
