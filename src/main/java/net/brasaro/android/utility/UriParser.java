/*
 * Parses a string into an Android Uri, exposed as a string-to-Uri transformer.
 */
package net.brasaro.android.utility;

import android.net.Uri;

import net.brasaro.android.api.delegates.Transformer;

public final class UriParser implements Transformer<String, Uri> {
    @Override
    public final Uri transform(String uriString) {
        return Uri.parse(uriString);
    }
}
