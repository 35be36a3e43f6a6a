/*
 * Stores recent search queries as Android search suggestions; the constructor and the static clear
 * method both use the same authority and mode, so both address one suggestion store.
 */
package com.evdadex.share.search;

import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.provider.SearchRecentSuggestions;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "com.galrifen.poleshare.MySuggestionProvider";
    /**
     * Queries mode records each submitted query, and two-lines mode also keeps a second display
     * line for every entry.
     */
    public final static int MODE = DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES;

    public MySuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }

    public static void clearSearch(Context context){
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(context, MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE);
        suggestions.clearHistory();
    }


}
