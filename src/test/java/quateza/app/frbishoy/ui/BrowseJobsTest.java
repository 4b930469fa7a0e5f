package quateza.app.frbishoy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.pdf_reader_screen.view.PdfReaderActivity;
import quateza.app.frbishoy.ui.track_player_screen.view.TrackPlayerActivity;

/** J12 type tabs, J13 recommendations, J14 row icons, J15 stars, J16 details, J17 sharing, J18 recents, J19 favourites. */
public class BrowseJobsTest extends HomeTestBase {

    @Test
    public void typeTabShowsSubTypeHeadersThatOpenAndClose() throws Exception {
        Files.writeString(data.resolve("types.json"), Files.readString(data.resolve("types.json")).replace("\n]",
                ",\n{\"id\": 5, \"name\": \"Letters\", \"name_ar\": \"رسائل\", \"sub_types\": []}\n]"), StandardCharsets.UTF_8);
        HomeActivity home = home();
        sync(home);
        View books = select(home, 2);
        assertEquals(List.of("Spirituality", "Biography"), rows(books));
        row(books, R.id.fragment_type_recycler_view, "Spirituality").performClick();
        settle();
        assertEquals(List.of("Spirituality", "The Way of the Cross", "Letters of Comfort", "Notes from the Desert", "Biography"), rows(books));
        row(books, R.id.fragment_type_recycler_view, "Spirituality").performClick();
        settle();
        assertEquals(List.of("Spirituality", "Biography"), rows(books));

        View letters = select(home, 4); // a type without items; "About Father Bishoy" stays last
        assertEquals("Letters", HomeJobsTest.tabs(home).get(4));
        assertEquals(View.VISIBLE, visibleText(letters, "No items of this type yet"));
        assertEquals(View.GONE, letters.findViewById(R.id.fragment_type_recycler_view).getVisibility());
    }

    @Test
    public void recommendationsTabShowsTodaysThenThePreviousOnes() throws Exception {
        HomeActivity home = home();
        sync(home);
        View page = home.getCurrentFragment(true).getView();
        assertEquals(List.of("Recommendation of the day", "Of the day", "The Feast of the Epiphany", "The Feast of the Resurrection",
                "Letters of Comfort", "Previous recommendations", "Feast of the Cross", "Welcome"), rows(page));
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
        row(sermons, R.id.fragment_type_recycler_view, "Feasts").performClick();
        settle();
        View nativity = row(sermons, R.id.fragment_type_recycler_view, "The Feast of the Nativity");
        View epiphany = row(sermons, R.id.fragment_type_recycler_view, "The Feast of the Epiphany");
        assertEquals(List.of("arabic_icon", "english_icon", "audio_icon", "video_icon", "play_icon"), shown(nativity));
        assertEquals(List.of("arabic_icon", "audio_icon", "play_icon"), shown(epiphany));
        nativity.findViewById(R.id.play_icon).performClick();
        Intent play = next();
        assertEquals(TrackPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/api/v1/files/sermon_ar.wav", play.getStringExtra("representation_url"));
        long id = play.getLongExtra("representation_id_key", 0);
        assertEquals(1011, (long) db(() -> database().representationDao().findById(id).getExternalId()));
    }

    @Test
    public void starFromARowAndFromDetailsThenFavouritesList() throws Exception {
        HomeActivity home = home();
        sync(home);
        View books = select(home, 2);
        row(books, R.id.fragment_type_recycler_view, "Spirituality").performClick();
        settle();
        for (String title : new String[]{"The Way of the Cross", "Letters of Comfort"}) {
            row(books, R.id.fragment_type_recycler_view, title).findViewById(R.id.item_recommendation_star).performClick();
            settle();
        }
        ImageView star = row(books, R.id.fragment_type_recycler_view, "The Way of the Cross").findViewById(R.id.item_recommendation_star);
        assertEquals(R.drawable.ic_full_star, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertTrue(favourite(201));

        drawer(home, R.id.drawer_starred);
        assertEquals("Favorites", title(home));
        assertEquals(List.of("The Way of the Cross", "Letters of Comfort"), rows(screen(home)));
        row(screen(home), R.id.activity_star_favourite_recycler, "Letters of Comfort").findViewById(R.id.item_recommendation_star).performClick();
        settle();
        assertEquals(List.of("The Way of the Cross"), rows(screen(home)));
        assertFalse(favourite(202));

        row(screen(home), R.id.activity_star_favourite_recycler, "The Way of the Cross").performClick(); // details
        settle();
        View details = screen(home);
        ImageView detailStar = details.findViewById(R.id.activity_detail_favourite_icon);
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
        row(books, R.id.fragment_type_recycler_view, "Spirituality").performClick();
        settle();
        row(books, R.id.fragment_type_recycler_view, "The Way of the Cross").performClick();
        settle();
        View details = screen(home);
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.activity_detail_item_name, R.id.activity_detail_context_text, R.id.activity_detail_occasion_text, R.id.activity_detail_author_text,
                R.id.activity_detail_production_date_text, R.id.activity_detail_description_text, R.id.activity_details_books_header,
                R.id.activity_details_videos_header, R.id.activity_details_audios_header, R.id.activity_details_gallery_header}) {
            android.widget.TextView text = details.findViewById(id);
            if (text.getVisibility() == View.VISIBLE) shown.add(text.getText().toString());
        }
        assertEquals(List.of("The Way of the Cross", "Retreat", "Fr. Bishoy", "March 01, 1975", "A talk on the way of the cross.", "Document", "Image"), shown);
        List<Chip> chips = new ArrayList<>();
        collect(details, Chip.class, chips);
        assertEquals(List.of("book", "cross"), List.of(chips.get(0).getText().toString(), chips.get(1).getText().toString()));
        androidx.recyclerview.widget.RecyclerView bookList = list(details, R.id.activity_detail_books_recycler);
        assertEquals(2, bookList.getChildCount());

        details.findViewById(R.id.activity_detail_share_icon).performClick();
        assertEquals("The Way of the Cross\nhttps://library.example/items/201", sharedText(next()));
        bookList.getChildAt(0).findViewById(R.id.item_book_share_icon).performClick();
        assertEquals("The Way of the Cross\nPDF\nhttp://127.0.0.1/api/v1/files/book_en.pdf", sharedText(next()));

        bookList.getChildAt(0).performClick();
        Intent reader = next();
        assertEquals(PdfReaderActivity.class.getName(), reader.getComponent().getClassName());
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
        row(books, R.id.fragment_type_recycler_view, "Biography").performClick();
        settle();
        for (String title : new String[]{"A Servant's Life", "Notes from the Desert", "A Servant's Life"}) {
            row(books, R.id.fragment_type_recycler_view, title).performClick();
            settle();
            home.onBackPressed();
            settle();
            Thread.sleep(5);
        }
        drawer(home, R.id.drawer_recent);
        assertEquals(List.of("A Servant's Life", "Notes from the Desert"), rows(screen(home)));
    }

    static String sharedText(Intent chooser) {
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    boolean favourite(long externalId) throws Exception {
        return db(() -> database().itemDao().findItemByExternalId(externalId).isFavorite());
    }

    static List<String> shown(View row) {
        List<String> names = new ArrayList<>();
        for (int id : new int[]{R.id.arabic_icon, R.id.english_icon, R.id.audio_icon, R.id.video_icon, R.id.pdf_icon, R.id.epub_icon, R.id.gallery_icon, R.id.play_icon}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) names.add(row.getResources().getResourceEntryName(id));
        }
        return names;
    }

    static View select(HomeActivity home, int tab) throws Exception {
        ((TabLayout) home.findViewById(R.id.activity_main_taps)).getTabAt(tab).select();
        settle();
        return home.getCurrentFragment(true).getView();
    }

    static int visibleText(View root, String text) {
        List<android.widget.TextView> views = new ArrayList<>();
        collect(root, android.widget.TextView.class, views);
        for (android.widget.TextView view : views) if (view.getText().toString().equals(text)) return view.getVisibility();
        throw new AssertionError(text);
    }
}
