/*
 * The settings contract: language, currency, distance unit and locale defaults, added on top of
 * SettingsStore. Settings is its subclass, and the package-private constructor keeps subclasses
 * inside this package.
 */
package net.brasaro.android;

import java.util.Locale;

import unnamed.SettingsStore;

/**
 * The settings the localized strings and the analytics read: language, country, currency and
 * distance unit.
 */
public abstract class AppSettings implements SettingsStore {

    AppSettings() {
    }

    /**
     * Hands back Settings' stored instance, so this returns null until
     * Settings.getInstance(Context) has run.
     */
    public static Settings getInstance() {
        return Settings.getInstance();
    }

    public abstract String getLanguage();

    public abstract void setLanguage(String language);

    public abstract void setCountry(String country);

    public abstract String getCurrency();

    public abstract void setCurrency(String currency);

    /** 0 for metric, 1 for imperial. */
    public abstract int getDistanceUnit();

    /** The device's own locale, before the app applies its own. */
    public abstract Locale getDefaults();

    /** The device's locale as first stored, or null before it is stored. */
    public abstract Locale getStoredDefaults();

    public abstract void storeDefaults(Locale defaults);
}
