/*
 * Reads the whole reader into text, parses it as a JSON array and collects code-to-symbol pairs.
 * JSON errors come out as IOException, so callers handle one failure type.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the currencies file: a JSON array of objects with a currency's "code" and "symbol".
 */
public final class CurrencyDataParser {
    private final Reader reader;

    public CurrencyDataParser(Reader reader) {
        this.reader = reader;
    }

    /** The symbols by currency code. */
    public final Map<String, String> parse() throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[1024];
        // Reads in chunks of 1024 characters until read returns -1; only the count actually read
        // is appended.
        for (int read = reader.read(buffer); read != -1; read = reader.read(buffer)) {
            text.append(buffer, 0, read);
        }
        // Closed once reading is done, so a parser can read its reader only once.
        reader.close();

        Map<String, String> symbols = new HashMap<String, String>();
        try {
            JSONArray currencies = new JSONArray(text.toString());
            for (int i = 0; i < currencies.length(); i++) {
                JSONObject currency = currencies.getJSONObject(i);
                // A repeated code keeps the last symbol, and a missing "code" or "symbol" throws
                // JSONException; an empty array gives an empty map.
                symbols.put(currency.getString("code"), currency.getString("symbol"));
            }
        } catch (JSONException e) {
            // Only the JSON error's message is carried over.
            throw new IOException("The currencies file is not valid: " + e.getMessage());
        }
        return symbols;
    }
}
