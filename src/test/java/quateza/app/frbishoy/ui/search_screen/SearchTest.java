/*
 * Exercises the search screen, the results screen, the recent-query provider and TypeHelper's
 * search on items synced from StandInServer, after setUp edits two items in the server's
 * items.json. Most tests build SearchViewActivity, open filter sections, tick boxes found by their
 * label with box() and press search. They then build SearchResultsActivity from the intent the app
 * started and read its titles or counts. settle() follows each step that hands work to the app's
 * executor, since lists and results appear only once it and the main looper have run. Other checks
 * call TypeHelper or SharedPreferencesManager directly to test the matching and history rules.
 */
package quateza.app.frbishoy.ui.search_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.helpers.TypeHelper;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.providers.SearchSuggestionProvider;
import quateza.app.frbishoy.services.DownloadItemsService;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.search_screen.view.SearchResultsActivity;
import quateza.app.frbishoy.ui.search_screen.view.SearchViewActivity;
import quateza.app.frbishoy.utils.AppController;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import standin.StandInServer;

/**
 * J36-J38: the search screen, its results and the suggestion provider, then the rules they rest on,
 * on data synced from the stand-in. Item 105 gets the occasion "50 days after Easter" and item 112
 * the Arabic content "الإصحاح ٣" so that occasions, contents and digits can be found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppHost.Storage.class)
public class SearchTest {
    /**
     * Robolectric's application; its shadow records the activities and services the screens start.
     */
    final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        AppHost.dropDatabase();
        // startStandIn returns the server's data folder, and its items.json is edited before the
        // sync reads it.
        Path items = AppHost.startStandIn().resolve("items.json");
        // Each pattern runs lazily from the item's id to the first empty en_occasion or ar_content
        // after it, and replaceFirst fills only that field. For example, "id": 105 …
        // "en_occasion": "" becomes … "en_occasion": "50 days after Easter".
        String json = new String(Files.readAllBytes(items), StandardCharsets.UTF_8)
                .replaceFirst("(\"id\": 105,.*?\"en_occasion\": )\"\"", "$1\"50 days after Easter\"")
                .replaceFirst("(\"id\": 112,.*?\"ar_content\": )\"\"", "$1\"الإصحاح ٣\"");
        // Written back before the sync, so the app stores the edited values.
        Files.write(items, json.getBytes(StandardCharsets.UTF_8));
        AppHost.sync(app);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void searchScreenWithFiltersAndHistory() throws Exception {
        // The search icon on HomeActivity starts SearchViewActivity; the test builds the screen
        // from that same intent.
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.activity_main_search_icon).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchViewActivity.class.getName(), open.getComponent().getClassName());
        SearchViewActivity screen = Robolectric.buildActivity(SearchViewActivity.class, open).setup().get();
        settle();
        View types = screen.findViewById(R.id.activity_search_types_recycler);
        // Tapping the types header expands its section, which the visibility check confirms.
        screen.findViewById(R.id.activity_search_types_data).performClick();
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_search_types_data_container).getVisibility());
        // Sermons opens on its three sub types; checking them all checks Sermons
        ((View) box(types, "Sermons").getParent()).findViewById(R.id.item_filter_sub_filter_icon).performClick();
        settle();
        // Each sub type is clicked with a settle in between, so the parent box is updated after
        // every change.
        for (String subType : Arrays.asList("Feasts", "Fasts", "Saints")) {
            box(types, subType).performClick();
            settle();
        }
        assertTrue(box(types, "Sermons").isChecked());
        // "All" checks every author; "clear all filters" unchecks everything again
        View authors = screen.findViewById(R.id.activity_search_authors_recycler);
        // Both the authors and the language sections are opened; the language section is needed
        // below to check English.
        screen.findViewById(R.id.activity_search_authors_data).performClick();
        screen.findViewById(R.id.activity_search_language).performClick();
        settle();
        box(authors, "All").performClick();
        settle();
        assertTrue(box(authors, "Deacon Youssef").isChecked());
        // The overflow icon opens a popup menu in its own window, which popupMenu() finds.
        screen.findViewById(R.id.activity_search_pop_menu_icon).performClick();
        clickRow(popupMenu(), "Clear all filters");
        settle();
        assertTrue(!box(types, "Sermons").isChecked() && !box(authors, "All").isChecked());
        // With every filter cleared, only English is checked, so the results intent carries
        // exactly one language id.
        box(screen.findViewById(R.id.activity_search_languages_recycler), "English").performClick();
        settle();

        // the search button trims the query; the keyboard submits it as typed
        SearchView query = screen.findViewById(R.id.activity_search_search_view);
        // Passing false sets the text without submitting it, so only the button starts this
        // search.
        query.setQuery("  Feast ", false);
        screen.findViewById(R.id.activity_search_search_button).performClick();
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Feast", results.getStringExtra("query_text_key"));
        // In the synced data, English has language id 1.
        assertEquals(Arrays.asList(1), results.getIntegerArrayListExtra("intent_languages_ids"));
        // The "All" box for authors was cleared above, so no author ids are sent.
        assertTrue(results.getIntegerArrayListExtra("intent_authors_ids").isEmpty());
        // Passing true submits the query the way the keyboard does.
        query.setQuery("Lent", true);
        assertEquals("Lent", shadowOf(app).getNextStartedActivity().getStringExtra("query_text_key"));
        // an empty query is searched but not remembered
        query.setQuery("", false);
        screen.findViewById(R.id.activity_search_search_button).performClick();
        assertEquals("", shadowOf(app).getNextStartedActivity().getStringExtra("query_text_key"));
        // History keeps the order queries were entered in, oldest first, and leaves out the empty
        // query.
        assertEquals(Arrays.asList("Feast", "Lent"), SharedPreferencesManager.getInstance().getSearchHistory());

        // back on the screen the history shows both; a tap puts one in the query box
        screen = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        settle();
        RecyclerView history = screen.findViewById(R.id.activity_search_search_history_recycler);
        // One row for each remembered query.
        assertEquals(2, history.getChildCount());
        // clickRow taps the row that has a TextView showing the given text.
        clickRow(history, "Feast");
        settle();
        assertEquals("Feast", ((SearchView) screen.findViewById(R.id.activity_search_search_view)).getQuery().toString());
    }

    @Test
    public void resultsStarOpenAndDownloadAll() throws Exception {
        // The lower-case "feast" matches both capitalised titles, so matching ignores case.
        SearchResultsActivity results = results(search("feast", "English"));
        RecyclerView list = results.findViewById(R.id.activity_search_result_recycler);
        assertEquals(Arrays.asList("The Feast of the Nativity", "The Feast of the Resurrection"), titles(results));

        // The first row is the item with external id 101; its star sets the favourite flag in the
        // database.
        list.getChildAt(0).findViewById(R.id.item_recommendation_star).performClick();
        settle();
        assertTrue(AppHost.read(() -> AppDatabase.getInstance(app).itemDao()
                .findItemByExternalId(101).isFavorite()));
        // Tapping a row opens HomeActivity on the item details fragment, not a separate screen.
        list.getChildAt(1).performClick();
        settle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("item_details", open.getStringExtra("fragment"));

        // download all on Wi-Fi: the mobile-data question, then the downloads screen and the service
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The active network is given Wi-Fi transport before download all is pressed.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // Download all first shows a dialog; its positive button accepts it.
        results.findViewById(R.id.activity_search_download_all).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The app then moves to HomeActivity's download fragment.
        assertEquals("download", shadowOf(app).getNextStartedActivity().getStringExtra("fragment"));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadItemsService.class.getName(), service.getComponent().getClassName());
        // The service gets one id for each result item, two here.
        assertEquals(2, service.getLongArrayExtra("item_id_key").length);

        // The results screen shows its no-data view and hides the list when nothing matches.
        results = results(search("nothing like this"));
        assertEquals(View.VISIBLE, results.findViewById(R.id.activity_search_no_data_found).getVisibility());
        assertEquals(View.GONE, results.findViewById(R.id.activity_search_result_recycler).getVisibility());
    }

    @Test
    public void suggestionProviderAnswersRecentQueries() throws Exception {
        // Saved through the platform helper under the provider's own authority and mode, so the
        // provider's table holds the query.
        new SearchRecentSuggestions(app, SearchSuggestionProvider.AUTHORITY, SearchSuggestionProvider.MODE)
                .saveRecentQuery("Feast of the Cross", null);
        // SUGGEST_URI_PATH_QUERY is the path SearchManager uses for suggestion queries; the typed
        // text goes into selectionArgs.
        Uri suggest = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        // SearchRecentSuggestions saves on a background thread, so the query is tried up to 50
        // times, 100 ms apart, which is about five seconds.
        for (int wait = 0; wait < 50; wait++) {
            try (Cursor found = app.getContentResolver().query(suggest, null, null, new String[]{"cross"}, null)) {
                if (found.moveToFirst()) {
                    // "cross" finds "Feast of the Cross" even though the saved text is
                    // capitalised.
                    assertEquals("Feast of the Cross", found.getString(found.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY)));
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no suggestion");
    }

    @Test
    public void textMatchesEveryFieldInBothDigitScripts() throws Exception {
        assertEquals(Arrays.asList("A Servant's Life"), find("biography")); // tags
        assertEquals(Arrays.asList("The Way of the Cross", "Letters of Comfort", "A Servant's Life", "Notes from the Desert",
                "A Life of Service"), find("Retreat")); // context name
        assertEquals(Arrays.asList("Pentecost"), find("Easter")); // occasion
        assertEquals(Arrays.asList("Pentecost"), find("50"));
        assertEquals(Arrays.asList("Pentecost"), find("٥٠")); // Arabic digits tried as Western ones
        assertEquals(Arrays.asList("Saint Mark the Apostle"), find("3")); // ... and Western as Arabic, in the content
        assertEquals(Arrays.asList("The Apostles' Fast"), find("Apostles'")); // a quote stays inside the pattern
    }

    @Test
    public void filtersAloneNarrowAnEmptyQuery() throws Exception {
        assertEquals(29, count(results(search("")))); // no filters: every item
        // "All" sends -1 beside every author id, which matches nothing more and nothing less
        SearchViewActivity screen = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        settle();
        screen.findViewById(R.id.activity_search_authors_data).performClick();
        settle();
        box(screen.findViewById(R.id.activity_search_authors_recycler), "All").performClick();
        screen.findViewById(R.id.activity_search_search_button).performClick();
        Intent allAuthors = shadowOf(app).getNextStartedActivity();
        // The ids arrive in ascending order, with -1 first.
        assertEquals(Arrays.asList(-1, 1, 2, 3), allAuthors.getIntegerArrayListExtra("intent_authors_ids"));
        assertEquals(29, count(results(allAuthors)));
        // The context box narrows the 29 items to 12.
        assertEquals(12, count(results(search("", "Youth Meeting")))); // context
        assertEquals(11, count(results(search("", "Medium quality")))); // the English recordings
        // checked filters of different sections must all hold
        assertEquals(Arrays.asList("The Feast of the Nativity", "The Great Lent", "Saint Antony the Great", "Humility"),
                titles(results(search("", "Medium quality", "Fr. Bishoy"))));
    }

    @Test
    public void allAndParentChecksFollowTheirEntries() throws Exception {
        SearchViewActivity screen = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        settle();
        View types = screen.findViewById(R.id.activity_search_types_recycler);
        screen.findViewById(R.id.activity_search_types_data).performClick();
        settle();
        // Both types are expanded so their sub type boxes are laid out and box() can find them.
        for (String type : Arrays.asList("Sermons", "Books")) {
            ((View) box(types, type).getParent()).findViewById(R.id.item_filter_sub_filter_icon).performClick();
            settle();
        }
        // "All" also checks the sub types inside the expanded sections.
        box(types, "All").performClick();
        settle();
        assertTrue(box(types, "Gallery").isChecked() && box(types, "Saints").isChecked() && box(types, "Biography").isChecked());
        // unchecking one sub type unchecks its type and "All", the other types stay
        box(types, "Fasts").performClick();
        settle();
        assertTrue(!box(types, "All").isChecked() && !box(types, "Sermons").isChecked() && box(types, "Books").isChecked());
        // unchecking a type unchecks its sub types
        box(types, "Books").performClick();
        settle();
        assertTrue(!box(types, "Spirituality").isChecked() && !box(types, "Biography").isChecked());
        screen.findViewById(R.id.activity_search_search_button).performClick();
        // sub type ids only: Feasts, Saints, Photos and His life
        assertEquals(4, shadowOf(app).getNextStartedActivity().getIntegerArrayListExtra("intent_sub_types_ids").size());
    }

    @Test
    public void historyKeepsTheLastFiveDistinctQueries() throws Exception {
        SearchViewActivity screen = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        settle();
        SearchView query = screen.findViewById(R.id.activity_search_search_view);
        // A repeated query is not added again and keeps its place. "a" to "e" fill five slots, "b"
        // again changes nothing, and "f" pushes out "a", leaving b, c, d, e, f.
        for (String text : Arrays.asList("a", "b", "c", "d", "e", "b", "f"))
            query.setQuery(text, true);
        assertEquals(Arrays.asList("b", "c", "d", "e", "f"), SharedPreferencesManager.getInstance().getSearchHistory());
        screen = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        settle();
        RecyclerView history = screen.findViewById(R.id.activity_search_search_history_recycler);
        assertEquals(5, history.getChildCount());
        // Rows are compared by their top position because child order need not match screen order;
        // the smallest top is the first row shown.
        View top = history.getChildAt(0);
        for (int i = 1; i < 5; i++)
            if (history.getChildAt(i).getTop() < top.getTop()) top = history.getChildAt(i);
        assertEquals("f", ((TextView) top.findViewById(R.id.item_search_history_text)).getText().toString()); // the newest on top
    }

    /** Titles of the items TypeHelper finds for a text with no filters, in order. */
    private List<String> find(String text) throws Exception {
        // The same empty list is passed for all six filter lists, which means no filtering.
        ArrayList<Integer> none = new ArrayList<>();
        return AppHost.read(() -> {
            List<String> titles = new ArrayList<>();
            for (Item item : TypeHelper.getInstance(AppDatabase.getInstance(app))
                    .getSearchResultFiltered(text, none, none, none, none, none, none))
                titles.add(item.getTitleEn());
            return titles;
        });
    }

    /**
     * Searches as a user does on the search screen: opens every filter section, checks the named
     * boxes, types the query and taps search; returns the intent for the results screen.
     */
    static Intent search(String query, String... checked) throws Exception {
        SearchViewActivity screen = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        settle();
        // Every section header is clicked, so every box is laid out and box() can find any name.
        for (int header : new int[]{R.id.activity_search_types_data, R.id.activity_search_authors_data, R.id.activity_search_context_data,
                R.id.activity_search_representation_types_data, R.id.activity_search_quality_data, R.id.activity_search_language})
            screen.findViewById(header).performClick();
        settle();
        for (String name : checked) {
            // Names are searched across the whole window, so a name must be unique there; box()
            // asserts that exactly one box matches.
            box(screen.getWindow().getDecorView(), name).performClick();
            settle();
        }
        ((SearchView) screen.findViewById(R.id.activity_search_search_view)).setQuery(query, false);
        screen.findViewById(R.id.activity_search_search_button).performClick();
        // The results intent is the next activity started on the application's shadow; callers
        // pass it to results().
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    static SearchResultsActivity results(Intent intent) throws Exception {
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, intent).setup().get();
        settle();
        return results;
    }

    /**
     * Reads only laid-out child rows, that is, the rows on screen; count() uses the adapter's full
     * count instead.
     */
    static List<String> titles(Activity results) {
        RecyclerView list = results.findViewById(R.id.activity_search_result_recycler);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_recommendation_title)).getText().toString());
        return titles;
    }

    static int count(Activity results) {
        return ((RecyclerView) results.findViewById(R.id.activity_search_result_recycler)).getAdapter().getItemCount();
    }

    static CheckBox box(View root, String text) {
        List<CheckBox> found = views(root, CheckBox.class, text);
        // Fails, with the text as the message, when no visible box or more than one carries that
        // text.
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    /** The shown views of a kind under root, with the given text if it is not null. */
    static <T extends View> List<T> views(View root, Class<T> kind, String text) {
        List<T> found = new ArrayList<>();
        // A view that is not visible stops the walk for its whole subtree.
        if (root.getVisibility() != View.VISIBLE) return found;
        // The text test casts to TextView, so whenever text is given, kind must be a TextView
        // type; contentEquals compares the text with any CharSequence.
        if (kind.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) found.add(kind.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), kind, text));
        return found;
    }

    /** Taps the row of a list that shows the text. */
    static void clickRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (!views(list.getChildAt(i), TextView.class, text).isEmpty()) {
                // A ListView's rows are clicked with performItemClick, passing the index as both
                // position and id, so its item click listener runs; other lists get a plain click
                // on the row view.
                if (list instanceof ListView) ((ListView) list).performItemClick(list.getChildAt(i), i, i);
                else list.getChildAt(i).performClick();
                return;
            }
        throw new AssertionError("no row " + text);
    }

    /** The list of the popup menu now shown, in the newest window. */
    @SuppressWarnings("unchecked")
    static ListView popupMenu() throws Exception {
        // Idles the main looper first so the popup window has been added.
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // WindowManagerGlobal's private mViews list is read by reflection; its last entry is the
        // most recently added window, the popup.
        List<View> windows = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        return views(windows.get(windows.size() - 1), ListView.class, null).get(0);
    }

    /** Lets the app's executor and the main thread finish what the last step started. */
    static void settle() throws Exception {
        // Three rounds, because work on the executor can post to the main thread, which can in
        // turn submit more executor work. The get() on an empty task returns once the executor has
        // reached it.
        for (int i = 0; i < 3; i++) {
            AppController.getExecutorService().submit(() -> null).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
