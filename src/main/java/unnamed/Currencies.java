/*
 * Static table of currency symbols by code, filled by load.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The currencies the app knows, loaded at startup from the currencies file.
 */
public final class Currencies {
    /**
     * Empty until load runs, so getSymbol returns the code itself, e.g. "XYZ" gives "XYZ".
     */
    private static Map<String, String> symbols = new HashMap<String, String>();

    public static void load(CurrencyDataParser parser) throws IOException {
        // Replaced whole only after a successful parse; if parse throws, the previous table stays.
        symbols = parser.parse();
    }

    /** The currency's symbol, or its code when the symbol is not known. */
    public static String getSymbol(String code) {
        String symbol = symbols.get(code);
        return symbol != null ? symbol : code;
    }
}
