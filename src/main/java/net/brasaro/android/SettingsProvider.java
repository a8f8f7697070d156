package net.brasaro.android;

/**
 * The name some screens use for {@link unnamed.SettingsProvider}: its static methods are reached
 * through this subclass.
 */
public final class SettingsProvider extends unnamed.SettingsProvider {
}
