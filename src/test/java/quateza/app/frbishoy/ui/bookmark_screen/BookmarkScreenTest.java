package quateza.app.frbishoy.ui.bookmark_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.folioreader.FolioReader;
import com.folioreader.model.ReadPositionImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.enums.BookmarkType;
import quateza.app.frbishoy.db.helpers.BookmarkHelper;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.ui.epub_reader_screen.view.CustomFolioActivity;
import quateza.app.frbishoy.ui.epub_reader_screen.view.EpubReaderActivity;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.item_detail_screen.view.ItemDetailsFragment;
import quateza.app.frbishoy.ui.pdf_reader_screen.view.PdfReaderActivity;
import quateza.app.frbishoy.ui.track_player_screen.view.TrackPlayerActivity;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import standin.StandInServer;

/**
 * J39: the drawer's bookmarks screen over bookmarks of the four kinds, saved the way the players
 * and readers save them, on items synced from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BookmarkScreenTest {
    /**
     * Application context, used for the database and for Robolectric's record of started
     * activities.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Dropping the database first keeps rows left by an earlier test out of the count of four
        // that setUp waits for.
        AppHost.dropDatabase();
        AppHost.startStandIn();
        SharedPreferencesManager.getInstance().setLanguagePreference("en");
        // The sync must finish before localId runs, since that looks up representations by the
        // external ids the sync brought in.
        AppHost.sync(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // External ids are mapped to local primary keys because bookmarks refer to representations
        // by local id; a missing id fails here with NoSuchElementException.
        long audio = localId(1011), video = localId(4011), pdf = localId(2012), epub = localId(2021);
        AppHost.read(() -> {
            BookmarkHelper bookmarks = BookmarkHelper.getInstance(AppDatabase.getInstance(app));
            // An empty text on an audio bookmark is listed as "Audio bookmark" plus the position:
            // 75,000 ms is 75 s, so it reads "01 : 15".
            bookmarks.saveBookmark("", 75_000, BookmarkType.AUDIO, audio, 0, null, null, null, null);
            bookmarks.saveBookmark("Opening prayer", 30_000, BookmarkType.VIDEO, video, 0, null, null, null, null);
            // PDF position 4 is listed as "Page 5", while the reader later receives 4 unchanged.
            bookmarks.saveBookmark("", 4, BookmarkType.PDF, pdf, 0, null, null, null, null);
            // The EPUB bookmark carries a read position, a range pair and the rangy string
            // "10$20", which are later handed on to the book activity.
            bookmarks.saveBookmark("Words of comfort", 2, BookmarkType.EPUB, epub, 0,
                    new ReadPositionImpl("book", "chapter3.xhtml", false, "{}"), "10", "20", "10$20");
            // The block must return a value for AppHost.read, and nothing is needed from it.
            return null;
        });
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.drawer_bookmarks).performClick();
        // The list fills after the tap, so the test polls until all four saved bookmarks are
        // shown.
        AppHost.waitFor(() -> rows().size() == 4);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void listsBookmarksAndOpensTheFileAtTheSpotOrTheItem() throws Exception {
        List<String> labels = new ArrayList<>();
        // Each label is "list text | item title | date", so one string checks all three fields of
        // a row.
        for (View row : rows()) labels.add(text(row, R.id.item_bookmark_list_data) + " | "
                + text(row, R.id.item_bookmark_name_data) + " | " + text(row, R.id.dateText));
        // The bookmarks were saved in setUp, so their date is today, written in the same English
        // "MMM dd, yyyy" form as the row.
        String today = org.joda.time.DateTime.now().toString("MMM dd, yyyy", java.util.Locale.ENGLISH);
        // containsAll leaves the order of the rows free, and the message prints every label when
        // one is missing.
        assertTrue(labels.toString(), labels.containsAll(List.of(
                "Audio bookmark 01 : 15 | The Feast of the Nativity | " + today,
                "Opening prayer | A Life of Service | " + today,
                "Page 5 | The Way of the Cross | " + today,
                "Words of comfort | Letters of Comfort | " + today)));

        // Tapping the label text, not the row, opens the file at the saved spot.
        row("Audio bookmark").findViewById(R.id.item_bookmark_list_data).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(TrackPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(localId(1011), player.getLongExtra("representation_id_key", 0));
        // The saved position reaches the player as a float extra: 75,000 ms becomes 75,000f.
        assertEquals(75_000f, player.getFloatExtra("bookmark_position_key", 0), 0);

        row("Page 5").findViewById(R.id.item_bookmark_list_data).performClick();
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(PdfReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(4f, reader.getFloatExtra("bookmark_position_key", 0), 0);

        // Tapping the rest of the row opens the item's details fragment in the main frame instead
        // of the file.
        row("Page 5").performClick();
        AppHost.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_layout) instanceof ItemDetailsFragment);
    }

    @Test
    public void deletesOneOrAllAfterConfirmation() throws Exception {
        row("Page 5").findViewById(R.id.deleteIcon).performClick();
        answer("Delete this bookmark?", DialogInterface.BUTTON_NEGATIVE);
        // No leaves all four rows, and nothing is pending, so the count is checked at once.
        assertEquals(4, rows().size());

        row("Page 5").findViewById(R.id.deleteIcon).performClick();
        answer("Delete this bookmark?", DialogInterface.BUTTON_POSITIVE);
        // Yes removes the row after a delay; the database is then checked too, so the row is known
        // to be deleted and not just hidden.
        AppHost.waitFor(() -> rows().size() == 3);
        assertEquals(3, AppHost.read(() -> AppDatabase.getInstance(app).bookmarkDao().findAll()).size());

        View removeAll = home.findViewById(R.id.activity_main_remove_all_tv);
        // Remove all is shown while bookmarks remain; once they are all gone it is hidden and the
        // no-data view appears.
        assertEquals(View.VISIBLE, removeAll.getVisibility());
        removeAll.performClick();
        answer("Delete all bookmarks?", DialogInterface.BUTTON_POSITIVE);
        View noData = home.findViewById(R.id.activity_bookmark_no_data);
        AppHost.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, removeAll.getVisibility());
        assertTrue(AppHost.read(() -> AppDatabase.getInstance(app).bookmarkDao().findAll()).isEmpty());
    }

    @Test
    public void epubLabelOpensTheBookAtTheMarkedChapterAndRange() throws Exception {
        row("Words of comfort").findViewById(R.id.item_bookmark_list_data).performClick();
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(EpubReaderActivity.class.getName(), reader.getComponent().getClassName());
        // EpubReaderActivity does not show the book itself; it starts CustomFolioActivity, whose
        // intent is awaited next.
        Robolectric.buildActivity(EpubReaderActivity.class, reader).setup();
        // A one-slot array, because the polling lambda can only write to a final local.
        Intent[] book = new Intent[1];
        AppHost.waitFor(() -> (book[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CustomFolioActivity.class.getName(), book[0].getComponent().getClassName());
        // The saved position 2 and range "10$20" reach the book as its page number and rangy
        // extras.
        assertEquals(2, book[0].getIntExtra(FolioReader.EXTRA_PAGE_NUMBER, -1));
        assertEquals("10$20", book[0].getStringExtra(FolioReader.EXTRA_RANGY));
    }

    /**
     * Waits for a showing AlertDialog, checks that its message is the expected question, and
     * presses the given button.
     */
    private void answer(String question, int button) throws Exception {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        AppHost.waitFor(() -> true);
    }

    /**
     * Returns an empty list while the recycler is missing or hidden, so polling conditions work
     * before the screen is built and after everything is deleted. Only laid-out children are
     * counted, and the 1200dp-high screen in the class's Config gives room for all four.
     */
    private List<View> rows() {
        List<View> rows = new ArrayList<>();
        RecyclerView list = home.findViewById(R.id.activity_bookmark_recycler_view);
        if (list != null && list.getVisibility() == View.VISIBLE)
            for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private View row(String label) {
        // Matches by prefix, so "Audio bookmark" finds "Audio bookmark 01 : 15"; get() fails when
        // no row matches.
        return rows().stream().filter(row -> text(row, R.id.item_bookmark_list_data).startsWith(label)).findFirst().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private long localId(long externalId) throws Exception {
        // Reads every representation and keeps the first whose external id matches.
        return AppHost.read(() -> AppDatabase.getInstance(app).representationDao().findAll()).stream()
                .filter(r -> r.getExternalId() == externalId).map(Representation::getId).findFirst().get();
    }
}
