/*
 * Checks the places database that the application opens at start. If the file holds bytes that are
 * not a database, it is replaced, and code lookups work again. Places held in a Search get their
 * names from the database again when the default locale changes. The default locale is captured
 * when each test instance is created and restored after the test.
 */
package net.brasaro.android;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;

/** The places database the Application opens at start, and the lookups that rest on it. */
@RunWith(RobolectricTestRunner.class)
public class PlacesDatabaseTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void aDamagedDatabaseIsRebuiltAtStart() throws Exception {
        SkyscannerApplication app = (SkyscannerApplication) RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath("places.db");
        FileOutputStream out = new FileOutputStream(file);
        out.write("not a database".getBytes("UTF-8"));
        out.close();
        // The Place cache is cleared so that the lookup after onCreate must query the rebuilt
        // database and cannot return a Place held from before.
        Place.clearCache();

        app.onCreate();

        assertEquals("London Heathrow", Place.fromCode("LHR").getName());
    }

    @Test
    public void placesAreLookedUpAgainInTheNewLanguage() {
        Search search = new Search(Place.fromCode("MUC"), Place.fromCode("EDI"), null, null, new Passengers(),
                Search.CabinClass.Economy);
        assertEquals("Munich", search.getOrigin().getName());

        Locale.setDefault(Locale.GERMANY);
        // relocalise looks both places up again under the default locale set just above, so these
        // two calls must run in this order.
        search.relocalise();

        assertEquals("München", search.getOrigin().getName());
        assertEquals("a place with no German name keeps its English one", "Edinburgh",
                search.getDestination().getName());
    }
}
