/*
 * Exercises LocalizedStrings in several ways. Setting language and country moves three things
 * together: the JVM default locale, the application's resource configuration and the API locale
 * string. Durations, day-offset markers and distance labels come back in their formatted forms.
 * The currency icons are bitmaps, and their ink colour, border gap and cache lifetime are checked
 * pixel by pixel. The current language, country and currency are read in setUp and written back in
 * tearDown, so each test leaves the shared settings as it found them.
 */
package net.brasaro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Real text metrics and pixels, which the text icons are drawn with
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LocalizedStringsTest {
    private LocalizedStrings strings;
    private String language;
    private String country;
    private String currency;

    @Before
    public void setUp() {
        strings = new LocalizedStrings(RuntimeEnvironment.getApplication());
        // These three values are captured before any test changes them, so tearDown has the values
        // to restore.
        language = strings.getCurrentLanguage();
        country = strings.getCurrentCountry();
        currency = strings.getCurrency();
    }

    // The settings outlive the test's Application, so the next test gets them back as they were
    @After
    public void tearDown() {
        strings.setCurrency(currency);
        strings.setCountry(country);
        strings.setLanguage(language);
    }

    private static Locale resourcesLocale() {
        return RuntimeEnvironment.getApplication().getResources().getConfiguration().locale;
    }
    @Test
    public void storedLanguageAndCountryAreAppliedAndMapped() {
        // getStoredDefaults is read before the first setLanguage. This lets the last assertion
        // show that switching languages never overwrites the device locale kept there.
        Locale device = AppSettings.getInstance().getStoredDefaults();

        strings.setLanguage("de");
        strings.setCountry("AT");
        assertEquals(new Locale("de", "AT"), Locale.getDefault());
        assertEquals(new Locale("de", "AT"), resourcesLocale());
        assertEquals("de-AT", LocalizedStrings.getApiLocale());

        // A language code with a region suffix becomes a Locale that carries the region, so
        // "pt-br" yields pt_BR rather than a bare pt.
        strings.setLanguage("pt-br");
        assertEquals("a language with its region", new Locale("pt", "BR"), Locale.getDefault());
        // Script subtags map to regional locales: zh-Hant to Locale.TAIWAN and zh-hans to
        // Locale.CHINA, whatever their case. The checks alternate between the resources locale and
        // the JVM default.
        strings.setLanguage("zh-Hant");
        assertEquals(Locale.TAIWAN, resourcesLocale());
        strings.setLanguage("zh-hans");
        assertEquals(Locale.CHINA, Locale.getDefault());

        assertEquals("the device's locale is stored once", device, AppSettings.getInstance().getStoredDefaults());
    }

    @Test
    public void durationsTakeTheirHourAndMinuteForms() {
        // 135 minutes is 2 hours and 15 minutes, so both parts show. 120 divides evenly, so the
        // minute part is dropped. 45 is under an hour, so the hour part is dropped.
        assertEquals("2h 15m", strings.formatDuration(135));
        assertEquals("2h", strings.formatDuration(120));
        assertEquals("45m", strings.formatDuration(45));
    }

    @Test
    public void onlyArrivalsOneToThreeDaysLaterAreMarked() {
        assertEquals("+1", strings.getDayOffsetIndicator(1));
        assertEquals("+2", strings.getDayOffsetIndicator(2));
        assertEquals("+3", strings.getDayOffsetIndicator(3));
        // A same-day arrival (0) and an offset past 3 both give an empty marker rather than "+0"
        // or "+4".
        assertEquals("", strings.getDayOffsetIndicator(0));
        assertEquals("", strings.getDayOffsetIndicator(4));
    }

    @Test
    public void distancesAreMetricByDefaultAndLabelBothUnits() {
        assertTrue(strings.isMetric());
        assertEquals("km", strings.getDistanceUnitLabel(true));
        assertEquals("miles", strings.getDistanceUnitLabel(false));
    }

    private static Bitmap bitmap(Drawable icon) {
        return ((BitmapDrawable) icon).getBitmap();
    }

    // The colour of the solid ink, after checking that none lies within 4dp (4px here) of an edge
    private static int inkInsideGap(Drawable icon) {
        Bitmap bitmap = bitmap(icon);
        int ink = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // The gap is a frame 4 pixels wide on every side. Any pixel in it with non-zero
                // alpha fails the assertion, which reports the pixel's coordinates.
                boolean inGap = x < 4 || y < 4 || x >= bitmap.getWidth() - 4 || y >= bitmap.getHeight() - 4;
                assertTrue("ink at " + x + "," + y, Color.alpha(pixel) == 0 || !inGap);
                // Only fully opaque pixels count as ink, so anti-aliased pixels with partial alpha
                // are skipped. The last opaque pixel scanned is returned, which assumes a single
                // ink colour; if no pixel is opaque, 0 is returned.
                ink = Color.alpha(pixel) == 255 ? pixel : ink;
            }
        }
        return ink;
    }

    @Test
    public void iconsDrawTheCurrencySymbolInTheirColourUntilTheCurrencyChanges() {
        strings.setCurrency("GBP");
        Drawable sort = strings.getSortDialogIcon();
        // assertSame shows that the drawable is cached for the current currency rather than
        // rebuilt on every call.
        assertSame("kept while the currency is the same", sort, strings.getSortDialogIcon());
        // Each of the three getters draws the same symbol in its own fixed ARGB colour, and each
        // keeps the 4px frame clear.
        assertEquals(0xFF0770E3, inkInsideGap(sort));
        assertEquals(0xFF333333, inkInsideGap(strings.getDarkGreyIcon()));
        assertEquals(Color.WHITE, inkInsideGap(strings.getWhiteIcon()));

        strings.setCurrency("USD");
        Drawable dollar = strings.getSortDialogIcon();
        // Changing the currency drops the cached icon. A new drawable is returned, and sameAs
        // compares pixels to show that the drawn symbol changed, not only the object.
        assertNotSame(sort, dollar);
        assertFalse("£ and $ differ", bitmap(sort).sameAs(bitmap(dollar)));
    }
}
