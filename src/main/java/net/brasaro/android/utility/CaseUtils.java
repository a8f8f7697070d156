package net.brasaro.android.utility;

import android.widget.TextView;

import java.util.Locale;

import net.brasaro.android.LocalizedStrings;

public final class CaseUtils {
    /**
     * A null view is ignored.
     */
    public static void upperCaseTextView(TextView showButton) {
        if (showButton == null) {
            return;
        }

        CharSequence buttonText = showButton.getText();

        // The text is uppercased using only the language from LocalizedStrings, not the device's
        // default locale.
        Locale hungarianLocale = new Locale(LocalizedStrings.getLanguage());

        String buttonTextString = buttonText.toString();
        String newString = buttonTextString.toUpperCase(hungarianLocale);

        CharSequence newUpperCaseText = newString.subSequence(0, newString.length());

        showButton.setText(newUpperCaseText);
    }

    /**
     * A null text throws here.
     */
    public static String upperCase(String text) {
        Locale hungarianLocale = new Locale(LocalizedStrings.getLanguage());
        return text.toUpperCase(hungarianLocale);
    }
}
