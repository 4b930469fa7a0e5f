/*
 * Content provider for recent search suggestions; the constructor registers its authority with
 * query-only mode, so past query strings are stored.
 */
package quateza.app.frbishoy.providers;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {

    public static final String AUTHORITY = "quateza.app.frbishoy.SearchSuggestionProvider";
    public static final int MODE = DATABASE_MODE_QUERIES;

    public SearchSuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }

}
