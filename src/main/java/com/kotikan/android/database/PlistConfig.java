/*
 * Parses an XML property list asset into nested string-keyed maps once, in load, and then answers
 * lookups by dotted path through getString. readDict walks the pull parser recursively, pairing
 * each key element with the element after it; nested dictionaries become maps and every other
 * value becomes its text.
 */
package com.kotikan.android.database;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A configuration read from an XML property list in the app's assets.
 */
public final class PlistConfig {
    private final Map<String, Object> root;

    private PlistConfig(Map<String, Object> root) {
        this.root = root;
    }

    public static PlistConfig load(Context context, String assetName) {
        try {
            InputStream in = context.getAssets().open(assetName);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                // Both calls skip whitespace, so the parser stands on the root dictionary's start
                // tag when readDict begins.
                parser.nextTag(); // <plist>
                parser.nextTag(); // <dict>
                return new PlistConfig(readDict(parser));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + assetName, e);
        } catch (XmlPullParserException e) {
            throw new IllegalStateException("cannot read " + assetName, e);
        }
    }

    @SuppressWarnings("unchecked")
    public final String getString(String path) {
        // For "a.b", this takes root's value under "a" and, if that is a map, its value under "b";
        // a missing key, a non-map on the way, or a final value that is a map gives null.
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        return value instanceof String ? (String) value : null;
    }

    // Reads up to the dictionary's end tag. Any value other than a dictionary is kept as its text.
    private static Map<String, Object> readDict(XmlPullParser parser) throws IOException, XmlPullParserException {
        Map<String, Object> dict = new HashMap<String, Object>();
        String key = null;
        // Ends at this dictionary's closing tag, so a nested call consumes only its own
        // dictionary.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("key".equals(parser.getName())) {
                key = parser.nextText();
            } else if ("dict".equals(parser.getName())) {
                dict.put(key, readDict(parser));
            } else {
                dict.put(key, parser.nextText());
            }
        }
        return dict;
    }
}
