/*
 * Exercises the browsing flows of the home screen after a sync. These cover sub-type headers that
 * open and close, the recommendation list, row icons and audio playback, stars in rows, favourites
 * and details, item details with sharing and PDF opening, and the recent list. Each test builds a
 * home activity, syncs it, picks a tab with select, then taps rows found by their title. It then
 * checks the titles shown, the next started intent, or flags read back from the database. The
 * static helpers here, and HomeJobsTest.tabs, are shared by these tests.
 */
package quateza.app.frbishoy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.pdf_reader_screen.view.PdfReaderActivity;
import quateza.app.frbishoy.ui.track_player_screen.view.TrackPlayerActivity;

/** J12 type tabs, J13 recommendations, J14 row icons, J15 stars, J16 details, J17 sharing, J18 recents, J19 favourites. */
public class BrowseJobsTest extends HomeTestBase {

    @Test
    public void typeTabShowsSubTypeHeadersThatOpenAndClose() throws Exception {
        // Adds a fifth type with no sub-types to the served types.json before home starts, by
        // replacing the array's closing newline and bracket; if the file does not end that way,
        // replace changes nothing and the added tab is missing.
        Files.writeString(data.resolve("types.json"), Files.readString(data.resolve("types.json"))
                .replace("\n]", ",\n{\"id\": 5, \"name\": \"Letters\", \"name_ar\": \"رسائل\", \"sub_types\": []}\n]"));
        HomeActivity home = home();
        sync(home);
        // Index 2 is the third tab, Books, in the order a full sync gives.
        View books = select(home, 2);
        assertEquals(List.of("Spirituality", "Biography"), rows(books));
        // Taps on the same header toggle it: the first shows its three items right after it, the
        // second hides them, leaving only the two headers.
        open(books, "Spirituality");
        assertEquals(List.of("Spirituality", "The Way of the Cross", "Letters of Comfort", "Notes from the Desert", "Biography"), rows(books));
        open(books, "Spirituality");
        assertEquals(List.of("Spirituality", "Biography"), rows(books));

        View letters = select(home, 4); // a type without items; "About Father Bishoy" stays last
        assertEquals("Letters", HomeJobsTest.tabs(home).get(4));
        // A type with nothing in it shows this single placeholder text instead of rows.
        assertEquals(List.of("No items of this type yet"), texts(letters, true));
    }

    @Test
    public void recommendationsTabShowsTodaysThenThePreviousOnes() throws Exception {
        HomeActivity home = home();
        sync(home);
        View page = home.getCurrentFragment(true).getView();
        // Today's header comes first with its rows, then the header of the previous
        // recommendations and theirs; the expected order is fixed by the served data.
        assertEquals(List.of("Recommendation of the day", "Of the day", "The Feast of the Epiphany", "The Feast of the Resurrection",
                "Letters of Comfort", "Previous recommendations", "Feast of the Cross", "Welcome"), rows(page));
        // Recommendation rows act as headers too: Welcome opens to show its three items, Of the
        // day closes and hides its three, and one settle after both taps is enough.
        row(page, R.id.fragment_recommendation_recycler_view, "Welcome").performClick();
        row(page, R.id.fragment_recommendation_recycler_view, "Of the day").performClick();
        settle();
        assertEquals(List.of("Recommendation of the day", "Of the day", "Previous recommendations", "Feast of the Cross", "Welcome",
                "The Feast of the Nativity", "The Way of the Cross", "Church Consecration"), rows(page));
    }

    @Test
    public void rowsShowFormatAndLanguageIconsAndPlayTheAudio() throws Exception {
        HomeActivity home = home();
        sync(home);
        View sermons = select(home, 1);
        open(sermons, "Feasts");
        View nativity = row(sermons, R.id.fragment_type_recycler_view, "The Feast of the Nativity");
        // icons keeps only the visible icons, in a fixed order, so these lists also prove that the
        // pdf, epub and gallery icons stay hidden on these sermon rows.
        assertEquals(List.of("arabic_icon", "english_icon", "audio_icon", "video_icon", "play_icon"), icons(nativity));
        assertEquals(List.of("arabic_icon", "audio_icon", "play_icon"), icons(row(sermons, R.id.fragment_type_recycler_view, "The Feast of the Epiphany")));
        nativity.findViewById(R.id.play_icon).performClick();
        Intent play = next();
        assertEquals(TrackPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/api/v1/files/sermon_ar.wav", play.getStringExtra("representation_url"));
        // The player gets the local row id, so it is mapped back through the database to the
        // external id 1011 of the sermon_ar.wav representation.
        long id = play.getLongExtra("representation_id_key", 0);
        assertEquals(1011, AppHost.read(() -> database().representationDao().findById(id).getExternalId()).longValue());
    }

    @Test
    public void starFromARowAndFromDetailsThenFavouritesList() throws Exception {
        HomeActivity home = home();
        sync(home);
        View books = select(home, 2);
        open(books, "Spirituality");
        for (String title : new String[]{"The Way of the Cross", "Letters of Comfort"}) {
            row(books, R.id.fragment_type_recycler_view, title).findViewById(R.id.item_recommendation_star).performClick();
            // Settling after each tap lets its write and row refresh finish before the next row is
            // looked up.
            settle();
        }
        ImageView star = row(books, R.id.fragment_type_recycler_view, "The Way of the Cross").findViewById(R.id.item_recommendation_star);
        assertEquals(R.drawable.ic_full_star, shadowOf(star.getDrawable()).getCreatedFromResId());
        // 201 is the external id of The Way of the Cross, the same id that appears in its share
        // link below.
        assertTrue(favourite(201));

        drawer(home, R.id.drawer_starred);
        assertEquals("Favorites", title(home));
        assertEquals(List.of("The Way of the Cross", "Letters of Comfort"), rows(screen(home)));
        // Unstarring inside the favourites list removes that row after one settle and clears item
        // 202 in the database.
        row(screen(home), R.id.activity_star_favourite_recycler, "Letters of Comfort").findViewById(R.id.item_recommendation_star).performClick();
        settle();
        assertEquals(List.of("The Way of the Cross"), rows(screen(home)));
        assertFalse(favourite(202));

        row(screen(home), R.id.activity_star_favourite_recycler, "The Way of the Cross").performClick();
        settle();
        ImageView detailStar = screen(home).findViewById(R.id.activity_detail_favourite_icon);
        // Details use other drawables than the rows: a yellow star while starred, and an empty
        // star once tapped.
        assertEquals(R.drawable.ic_star_yellow_24dp, shadowOf(detailStar.getDrawable()).getCreatedFromResId());
        detailStar.performClick();
        settle();
        assertEquals(R.drawable.ic_empty_star, shadowOf(detailStar.getDrawable()).getCreatedFromResId());
        assertFalse(favourite(201));
    }

    @Test
    public void detailsShowTheItemAndOpenOrShareItsFiles() throws Exception {
        HomeActivity home = home();
        sync(home);
        View books = select(home, 2);
        open(books, "Spirituality");
        row(books, R.id.fragment_type_recycler_view, "The Way of the Cross").performClick();
        settle();
        View details = screen(home);
        RecyclerView bookList = details.findViewById(R.id.activity_detail_books_recycler);
        bookList.setVisibility(View.GONE); // its rows are counted below
        details.findViewById(R.id.activity_detail_gallery_recycler).setVisibility(View.GONE);
        // With both lists hidden, only the details' own visible texts remain, in layout order,
        // ending with the chip texts and the two list headings.
        assertEquals(List.of("The Way of the Cross", "Retreat", "Fr. Bishoy", "March 01, 1975", "A talk on the way of the cross.",
                "book", "cross", "Document", "Image"), texts(details, true));
        assertEquals(2, ((ChipGroup) details.findViewById(R.id.activity_detail_chips_group)).getChildCount());
        bookList.setVisibility(View.VISIBLE);
        assertEquals(2, rows(bookList).size());

        details.findViewById(R.id.activity_detail_share_icon).performClick();
        // The item's share text is its name plus its web link by external id; a file's share text
        // adds the format name and the file's URL.
        assertEquals("The Way of the Cross\nhttps://library.example/items/201", shared(next()));
        bookList.getChildAt(0).findViewById(R.id.item_book_share_icon).performClick();
        assertEquals("The Way of the Cross\nPDF\nhttp://127.0.0.1/api/v1/files/book_en.pdf", shared(next()));

        bookList.getChildAt(0).performClick();
        assertEquals(PdfReaderActivity.class.getName(), next().getComponent().getClassName());
        // After going offline, the same tap starts no activity and only the no-internet toast
        // shows.
        offline();
        bookList.getChildAt(0).performClick();
        settle();
        assertNull(next());
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentListsTheItemsLastOpened() throws Exception {
        HomeActivity home = home();
        sync(home);
        View books = select(home, 2);
        open(books, "Biography");
        // A Servant's Life is opened twice, yet the recent list shows it once and on top: a repeat
        // moves the item instead of adding a duplicate.
        for (String title : new String[]{"A Servant's Life", "Notes from the Desert", "A Servant's Life"}) {
            row(books, R.id.fragment_type_recycler_view, title).performClick();
            settle();
            home.onBackPressed();
            settle();
            // Keeps the openings a few milliseconds apart, so their times differ.
            Thread.sleep(5);
        }
        drawer(home, R.id.drawer_recent);
        assertEquals(List.of("A Servant's Life", "Notes from the Desert"), rows(screen(home)));
    }

    static View select(HomeActivity home, int tab) throws Exception {
        ((TabLayout) home.findViewById(R.id.activity_main_taps)).getTabAt(tab).select();
        settle();
        return home.getCurrentFragment(true).getView();
    }

    /** Taps a sub-type header of a type tab. */
    static void open(View page, String header) throws Exception {
        row(page, R.id.fragment_type_recycler_view, header).performClick();
        settle();
    }

    static List<String> icons(View row) {
        List<String> names = new ArrayList<>();
        for (int id : new int[]{R.id.arabic_icon, R.id.english_icon, R.id.audio_icon, R.id.video_icon, R.id.pdf_icon, R.id.epub_icon, R.id.gallery_icon, R.id.play_icon}) {
            // isShown is false when the view or any ancestor is not visible. Every row passed in
            // must contain all eight ids, or findViewById returns null here.
            if (row.findViewById(id).isShown()) names.add(row.getResources().getResourceEntryName(id));
        }
        return names;
    }

    static String shared(Intent chooser) {
        // The started intent is a chooser; the actual share sits in its EXTRA_INTENT, whose
        // EXTRA_TEXT is the shared text.
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    boolean favourite(long externalId) throws Exception {
        // An external id with no item makes findItemByExternalId's result null, and this line then
        // fails.
        return AppHost.read(() -> database().itemDao().findItemByExternalId(externalId).isFavorite());
    }
}
