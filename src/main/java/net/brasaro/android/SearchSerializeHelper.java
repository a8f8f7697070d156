/*
 * Turns a search into a string and back. The locale current at write time is stored alongside the
 * search, so a search read under a different locale is relocalised before it is returned.
 */
package net.brasaro.android;

import java.io.Serializable;
import java.util.Locale;

import net.brasaro.android.api.LocaleSettings;
import net.brasaro.android.api.model.Search;

import unnamed.SearchSerializer;
import unnamed.SerializationUtils;

public class SearchSerializeHelper implements SearchSerializer {
    private static class SearchStorage implements Serializable {

        private static final long serialVersionUID = -7926255343639208219L;
        private Search search;
        private Locale locale;

        SearchStorage() {
        }

        SearchStorage(Search search, Locale locale) {
            this.search = search;
            this.locale = locale;
        }
    }

    public static final String logTag = com.kotikan.util.LogUtils.makeTag("skyscanner", SearchSerializeHelper.class);

    @Override
    public final String serialize(Search search) {
        SearchStorage stored = new SearchStorage(search, LocaleSettings.getLocale());
        return SerializationUtils.toSerializedString(stored);
    }

    @Override
    public final Search deserialize(String text) {
        // A null result gives a null search.
        SearchStorage stored = (SearchStorage) SerializationUtils.fromSerializedString(text);

        Search search;
        if (stored != null) {
            search = stored.search;

            // Relocalises only when both values are present and differ. For example, a search
            // written under one locale and read after the user switched language is relocalised; a
            // stored null locale skips the step.
            boolean localeHasChanged = stored.locale != null && stored.search != null
                    && !stored.locale.equals(LocaleSettings.getLocale());

            if (localeHasChanged) {
                search.relocalise();
            }
        } else {
            search = null;
        }

        return search;
    }
}
