/*
 * Tests that each follow one download journey through HomeActivity as a user would, with storage
 * shadowed by AppHost.Storage. Each test opens a screen, taps a download control, and accepts the
 * confirmation; answer returns the question's text. Before completeDownloads finishes the pending
 * requests, a test checks the representation state and the number of download requests. Afterwards
 * it checks the files in the public folders, stored as <category>/<item title>/<item id>_<server
 * file name>, together with the state and the views.
 */
package quateza.app.frbishoy.ui.download_screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.services.DownloadItemsService;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import standin.StandInServer;

/** J29-J35, each once through the app as a user does it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Storage.class)
public class DownloadJobsTest extends DownloadTestBase {

    /** J29 (and J33): the download icon of one audio row on the details screen. */
    @Test
    public void downloadsOneAudioFileIntoMusic() throws Exception {
        // open with "item_details" and an external id shows that item's details screen inside
        // HomeActivity.
        HomeActivity screen = open("item_details", 101);
        RecyclerView audios = screen.findViewById(R.id.activity_detail_audio_recycler);
        // Row 1 is the second audio. Only its representation 1012 changes, and 1011 in row 0 stays
        // NOT_DOWNLOADED.
        tap(audios.getChildAt(1).findViewById(R.id.downloadIcon));
        // answer(true) accepts the mobile-data question and returns its text, which is compared
        // with the string resource.
        assertEquals(app.getString(R.string.mobile_data_confirmation), answer(true));

        // The state turns IN_PROGRESS and the row shows its progress bar before the download ends.
        assertEquals(RepresentationState.IN_PROGRESS, representation(1012).getState());
        assertEquals(View.VISIBLE, audios.getChildAt(1).findViewById(R.id.progressBar).getVisibility());
        completeDownloads();

        File file = publicFile(Environment.DIRECTORY_MUSIC, "The Feast of the Nativity", "101_sermon_en.wav");
        assertArrayEquals(Files.readAllBytes(StandInServer.DEFAULT_DATA.resolve("files/sermon_en.wav")), Files.readAllBytes(file.toPath()));
        assertEquals(RepresentationState.DOWNLOADED, representation(1012).getState());
        assertEquals(RepresentationState.NOT_DOWNLOADED, representation(1011).getState());
        assertEquals(View.GONE, audios.getChildAt(1).findViewById(R.id.progressBar).getVisibility());
    }

    /** J30 and J34: the details cloud icon; the downloads screen opens and counts the item. */
    @Test
    public void downloadsAllFilesOfAnItemWithProgress() throws Exception {
        HomeActivity screen = open("item_details", 103);
        tap(screen.findViewById(R.id.activity_detail_download_icon));
        answer(true);

        // The item's cloud icon switches to DownloadsFragment, with one request per file: two for
        // item 103's two sermons.
        assertTrue(screen.getCurrentFragment(false) instanceof quateza.app.frbishoy.ui.download_screen.view.DownloadsFragment);
        assertEquals(2, downloadRequests());
        // Finished count over total count of items, so one item in progress reads "0 / 1".
        assertEquals("0 / 1", text(R.id.activity_download_finished_downloaded) + " / " + text(R.id.activity_download_total_downloaded));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cancel_button).getVisibility());

        completeDownloads();
        // The toast comes only after completeDownloads has ended both requests.
        assertEquals(app.getString(R.string.all_download_finished), ShadowToast.getTextOfLatestToast());
        assertTrue(publicFile(Environment.DIRECTORY_MUSIC, "The Feast of the Resurrection", "103_sermon_ar.wav").isFile());
        assertTrue(publicFile(Environment.DIRECTORY_MUSIC, "The Feast of the Resurrection", "103_sermon_en.wav").isFile());
        assertEquals("The Feast of the Resurrection", rowTitle(0));
    }

    /** J31: the gallery header icon downloads every photo of the item into Pictures. */
    @Test
    public void downloadsAllPhotosOfAnItem() throws Exception {
        // The gallery header icon asks for each of item 303's two photos, and both land in
        // Pictures.
        HomeActivity screen = open("item_details", 303);
        tap(screen.findViewById(R.id.activity_details_gallery_download_icon));
        answer(true);
        assertEquals(2, downloadRequests());
        completeDownloads();

        assertTrue(publicFile(Environment.DIRECTORY_PICTURES, "Sunday School", "303_photo_blue.png").isFile());
        assertTrue(publicFile(Environment.DIRECTORY_PICTURES, "Sunday School", "303_photo_green.png").isFile());
        assertEquals(RepresentationState.DOWNLOADED, representation(3032).getState());
    }

    /** J32: the header icon on Favourites hands the items to DownloadItemsService. */
    @Test
    public void downloadsTheFavouritesThroughTheService() throws Exception {
        // Items are marked favourite in the database by local id before the screen opens, so the
        // Favourites list shows them.
        for (long id : new long[]{102, 201}) {
            long local = query(() -> db.itemDao().findItemByExternalId(id)).getId();
            query(() -> { db.itemDao().updateFavorite(local, 1); return null; });
        }
        HomeActivity screen = open(null, 0);
        tap(screen.findViewById(R.id.drawer_starred));
        tap(screen.findViewById(R.id.activity_main_download_icon));
        answer(true);

        // The tap itself enqueues no download: it starts DownloadItemsService with the items, and
        // runDownloadService runs that service here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadItemsService.class.getName(), started.getComponent().getClassName());
        ShadowService service = runDownloadService(started);
        Notification notification = service.getLastForegroundNotification();
        assertEquals(DownloadItemsService.FOREGROUND_SERVICE_ID, service.getLastForegroundNotificationId());
        // The service first runs in the foreground under its own notification id, titled with the
        // preparing-download text.
        assertEquals(app.getString(R.string.preparing_download), notification.extras.getString(Notification.EXTRA_TITLE));
        // Settling lets the service finish its work and enqueue the four requests.
        settle();
        assertEquals(4, downloadRequests()); // an audio; a photo and two PDFs
        completeDownloads();

        assertTrue(publicFile(Environment.DIRECTORY_MUSIC, "The Feast of the Epiphany", "102_sermon_ar.wav").isFile());
        assertTrue(publicFile(Environment.DIRECTORY_DOCUMENTS, "The Way of the Cross", "201_book_en.pdf").isFile());
        assertTrue(publicFile(Environment.DIRECTORY_PICTURES, "The Way of the Cross", "201_photo_blue.png").isFile());
    }

    /** J34: Cancel all on the downloads screen, after a confirmation. */
    @Test
    public void cancelsAllDownloads() throws Exception {
        HomeActivity screen = open("item_details", 101);
        tap(screen.findViewById(R.id.activity_detail_download_icon));
        answer(true);
        // Two requests are pending, so there is something for Cancel all to remove.
        assertEquals(2, downloadRequests());

        screen.findViewById(R.id.cancel_button).performClick();
        assertEquals(app.getString(R.string.cancel_all_downloads_text), answer(true));
        // After Yes, no request is left and the representation is back to NOT_DOWNLOADED.
        assertEquals(0, downloadRequests());
        assertEquals(RepresentationState.NOT_DOWNLOADED, representation(1011).getState());
        assertEquals(app.getString(R.string.all_download_cancelled), ShadowToast.getTextOfLatestToast());
    }

    /** J35: the delete icon of a downloads row, after a confirmation. */
    @Test
    public void deletesOneItemsFiles() throws Exception {
        HomeActivity screen = open("item_details", 103);
        tap(screen.findViewById(R.id.activity_detail_download_icon));
        answer(true);
        completeDownloads();
        File file = publicFile(Environment.DIRECTORY_MUSIC, "The Feast of the Resurrection", "103_sermon_ar.wav");
        assertTrue(file.isFile());

        RecyclerView rows = screen.findViewById(R.id.activity_download_items_downloaded_list);
        tap(rows.getChildAt(0).findViewById(R.id.item_download_delete));
        // The question's text is returned by answer, so the check also proves which dialog was
        // shown.
        assertEquals(app.getString(R.string.delete_all_representation), answer(true));

        assertFalse(file.exists());
        // Deleting the item's last file also removes its now-empty title folder.
        assertFalse(file.getParentFile().exists());
        assertEquals(RepresentationState.NOT_DOWNLOADED, representation(1032).getState());
        // With its only item deleted, the downloads list shows its empty view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_download_no_items_downloaded).getVisibility());
    }
}
