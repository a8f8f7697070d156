/*
 * Checks CountryNameFormatter.formatCountryName against the JVM default locale. Each test sets
 * that default, and restoreLocale puts it back afterwards.
 */
package net.brasaro.android.utility;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class CountryNameFormatterTest {
    /**
     * Captured when the test instance is built, before any test changes the default.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void falklandsGetTheirEnglishNameOnlyInEnglish() {
        Locale.setDefault(Locale.UK);
        // The argument's language is Spanish, yet an English default gives the English name.
        assertEquals("Falkland Islands", new CountryNameFormatter().formatCountryName(new Locale("es", "FK")));

        Locale.setDefault(Locale.FRANCE);
        Locale falklands = new Locale("en", "FK");
        // Under a French default, the Falklands get the JDK's own display name.
        assertEquals(falklands.getDisplayCountry(), new CountryNameFormatter().formatCountryName(falklands));
    }

    @Test
    public void otherCountriesUseTheDefaultLocalesName() {
        Locale.setDefault(Locale.GERMANY);
        assertEquals("Frankreich", new CountryNameFormatter().formatCountryName(Locale.FRANCE));
    }
}
