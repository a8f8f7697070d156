/*
 * Upper-cases text using a locale built from the app's language rather than the device default, so
 * case rules follow that language.
 */
package net.brasaro.android.utility;

import android.widget.TextView;

import java.util.Locale;

import net.brasaro.android.LocalizedStrings;

public final class CaseUtils {
    public static void upperCaseTextView(TextView view) {
        // A null view is a no-op and is left untouched.
        if (view == null) {
            return;
        }

        CharSequence text = view.getText();

        Locale locale = new Locale(LocalizedStrings.getLanguage());

        String newString = text.toString().toUpperCase(locale);

        view.setText(newString);
    }

    public static String upperCase(String text) {
        Locale locale = new Locale(LocalizedStrings.getLanguage());
        return text.toUpperCase(locale);
    }
}
