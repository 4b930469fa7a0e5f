/*
 * Tests of the rules that decide whether and how a download starts, and what happens when files
 * are already there or go away. Each test sets a condition before tapping through a screen: the
 * network type, the SDK level, the free storage in AppHost.Storage, or files on the disk or the
 * server. It then counts the download requests and checks the representation states and the
 * messages. The shared steps come from DownloadTestBase: open, tap, answer, completeDownloads,
 * downloadRequests, publicFile and representation. clickAudioDownload, allowedNetworks and list
 * are local helpers.
 */
package quateza.app.frbishoy.ui.download_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.services.DownloadItemsService;
import quateza.app.frbishoy.services.PlayerService;
import quateza.app.frbishoy.ui.gallery_screen.GalleryActivity;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.track_player_screen.view.TrackPlayerActivity;

/** The rules around downloads: the network and permission gate, storage, files already there, failures, removal. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Storage.class)
public class DownloadRulesTest extends DownloadTestBase {

    /**
     * Taps the download icon of the audio row at that position; on item 101, row 0 is
     * representation 1011 and row 1 is 1012.
     */
    private void clickAudioDownload(HomeActivity screen, int row) throws Exception {
        RecyclerView audios = screen.findViewById(R.id.activity_detail_audio_recycler);
        tap(audios.getChildAt(row).findViewById(R.id.downloadIcon));
    }

    /**
     * Looks the request up by its DownloadManager id in Robolectric's shadow and returns its
     * bitmask of allowed network types.
     */
    private int allowedNetworks(long downloadId) {
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        return shadowOf(shadowOf(manager).getRequest(downloadId)).getAllowedNetworkTypes();
    }

    /**
     * No network: a message, and the item's icon tapped then does not turn a later single download
     * into the whole item. Wi-Fi: asked whether mobile data may be used too. Mobile data: asked
     * first, No cancels.
     */
    @Test
    public void networkDecidesWhetherAndOverWhichNetworksToDownload() throws Exception {
        HomeActivity screen = open("item_details", 101);
        // -1 means no network at all: the item icon then only shows no_internet and asks nothing.
        network(-1);
        tap(screen.findViewById(R.id.activity_detail_download_icon));
        assertEquals(app.getString(R.string.no_internet), snackbar());

        network(NetworkCapabilities.TRANSPORT_WIFI);
        clickAudioDownload(screen, 1);
        // On Wi-Fi, No to the mobile-data question still downloads, but over Wi-Fi only. The count
        // of 1 also shows that the earlier item tap made no whole-item request.
        assertEquals(app.getString(R.string.mobile_data_confirmation), answer(false));
        assertEquals(1, downloadRequests());
        assertEquals(DownloadManager.Request.NETWORK_WIFI, allowedNetworks(representation(1012).getDownloadManagerId()));

        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        clickAudioDownload(screen, 0);
        // On mobile data the question comes first and No cancels, so the count stays 1. Yes then
        // adds the second request and allows both networks.
        assertEquals(app.getString(R.string.download_via_data_confirm), answer(false));
        assertEquals(1, downloadRequests());
        clickAudioDownload(screen, 0);
        answer(true);
        assertEquals(2, downloadRequests());
        assertEquals(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE,
                allowedNetworks(representation(1011).getDownloadManagerId()));
    }

    /** J29 from the gallery: its menu's Download takes the photo on screen into Pictures. */
    @Test
    public void downloadsThePhotoShownInTheGallery() throws Exception {
        HomeActivity screen = open("item_details", 303);
        RecyclerView tiles = screen.findViewById(R.id.activity_detail_gallery_recycler);
        // Tile 1 is the second photo, representation 3032, which is the one expected in Pictures;
        // 3031 stays untouched.
        tiles.getChildAt(1).performClick();
        Intent opened = started(GalleryActivity.class);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        settle();
        tap(gallery.findViewById(R.id.menu));
        // The popup menu is not in the activity's view tree: it is the window most recently added
        // to the window manager, so the last view is searched.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(gallery.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView menu = list(windows.get(windows.size() - 1));
        // The menu item is chosen by its id, not by its position, so the order of the menu does
        // not matter.
        for (int i = 0; i < menu.getCount(); i++)
            if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == R.id.download) menu.performItemClick(null, i, i);
        settle();
        answer(true);
        assertEquals(1, downloadRequests());
        completeDownloads();

        assertTrue(publicFile(Environment.DIRECTORY_PICTURES, "Sunday School", "303_photo_green.png").isFile());
        assertEquals(RepresentationState.DOWNLOADED, representation(3032).getState());
        assertEquals(RepresentationState.NOT_DOWNLOADED, representation(3031).getState());
    }

    /** J29 from the player: its download icon takes the track being played. */
    @Test
    public void downloadsTheTrackInThePlayer() throws Exception {
        HomeActivity screen = open("item_details", 102);
        RecyclerView audios = screen.findViewById(R.id.activity_detail_audio_recycler);
        audios.getChildAt(0).findViewById(R.id.item_audio_content).performClick();
        Intent opened = started(TrackPlayerActivity.class);
        // Robolectric binds no real service, so a created PlayerService's binder is registered for
        // the bind the player activity makes.
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get(); // the system binds the player
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(null));
        TrackPlayerActivity player = Robolectric.buildActivity(TrackPlayerActivity.class, opened).setup().get();
        settle();
        // The player's download icon takes the track playing, audio row 0 of item 102, which is
        // representation 1021.
        tap(player.findViewById(R.id.audio_download_layout).findViewById(R.id.downloadIcon));
        answer(true);
        assertEquals(1, downloadRequests());
        completeDownloads();

        assertTrue(publicFile(Environment.DIRECTORY_MUSIC, "The Feast of the Epiphany", "102_sermon_ar.wav").isFile());
        assertEquals(RepresentationState.DOWNLOADED, representation(1021).getState());
    }

    /**
     * Depth-first search that returns the first ListView in the view tree, or null when there is
     * none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (list(((ViewGroup) view).getChildAt(i)) != null) return list(((ViewGroup) view).getChildAt(i));
        return null;
    }

    /** Below API 33 the storage permission is asked for first; a refusal stops there. */
    @Test
    public void storagePermissionIsAskedBelowApi33() throws Exception {
        HomeActivity screen = open("item_details", 101);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to 32 by reflection, and the finally block restores it so later tests run
        // at the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            clickAudioDownload(screen, 0);
            // The app asks for WRITE_EXTERNAL_STORAGE with request code 1; the result is fed back
            // by hand, since Robolectric does not answer the request.
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            assertEquals(1, request.requestCode);
            assertEquals(permission[0], request.requestedPermissions[0]);
            screen.onRequestPermissionsResult(1, permission, new int[]{PackageManager.PERMISSION_DENIED});
            settle();
            // A refusal ends the flow: no confirmation dialog follows.
            assertFalse(dialogShowing());

            clickAudioDownload(screen, 0);
            screen.onRequestPermissionsResult(1, permission, new int[]{PackageManager.PERMISSION_GRANTED});
            settle();
            answer(true);
            assertEquals(1, downloadRequests());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * Too little free space: a dialog, and nothing is downloaded, for one file or a whole item; a
     * file that fits is downloaded afterwards on its own.
     */
    @Test
    public void notEnoughStorageStopsTheDownload() throws Exception {
        // With 10,000 bytes free, the item's other sermon is 24,088 − 8,044 = 16,044 bytes and so
        // is too big on its own, while the English one fits.
        AppHost.Storage.free = 10_000; // the English sermon (8,044 bytes) fits, the item (24,088) does not
        HomeActivity screen = open("item_details", 103);
        clickAudioDownload(screen, 0);
        answer(true);
        // After the network question, a second dialog reports too little storage and no request is
        // made.
        assertEquals(app.getString(R.string.insufficient_storage_body), answer(true));
        assertEquals(0, downloadRequests());

        tap(screen.findViewById(R.id.activity_detail_download_icon));
        answer(true);
        assertEquals(app.getString(R.string.insufficient_storage_body), answer(true));
        assertEquals(0, downloadRequests());

        // Row 1 is the 8,044-byte English sermon, which fits and is enqueued.
        clickAudioDownload(screen, 1);
        answer(true);
        assertEquals(1, downloadRequests());
    }

    /** A file that is there is not fetched again; one removed from the disk is. */
    @Test
    public void filesAlreadyThereAreNotFetchedAgain() throws Exception {
        HomeActivity screen = open("item_details", 101);
        clickAudioDownload(screen, 0);
        answer(true);
        completeDownloads();
        clickAudioDownload(screen, 0);
        answer(true);
        // After the confirmation, a file already on disk gives already_downloaded instead of a new
        // request, so the count stays 1.
        assertEquals(app.getString(R.string.already_downloaded), snackbar());
        assertEquals(1, downloadRequests());

        Files.delete(publicFile(Environment.DIRECTORY_MUSIC, "The Feast of the Nativity", "101_sermon_ar.wav").toPath());
        tap(screen.findViewById(R.id.activity_detail_download_icon));
        answer(true);
        // 1 earlier request plus 2 now: the deleted file is fetched again, and the item's other
        // file is fetched too.
        assertEquals(3, downloadRequests()); // the removed Arabic sermon again, and the English one
        completeDownloads();
        assertEquals(RepresentationState.DOWNLOADED, representation(1011).getState());
        assertEquals(RepresentationState.DOWNLOADED, representation(1012).getState());
    }

    /**
     * Once every file is there: the gallery icon shows so and does nothing; the item's icon opens the
     * downloads screen, which says all are downloaded.
     */
    @Test
    public void itemWithEveryFileThereIsDone() throws Exception {
        HomeActivity screen = open("item_details", 302);
        ImageView icon = screen.findViewById(R.id.activity_details_gallery_download_icon);
        tap(icon);
        answer(true);
        completeDownloads();
        // The gallery icon's drawable changes to the downloaded cloud once every photo is there,
        // and a further tap opens no dialog.
        assertEquals(R.drawable.ic_cloud_downloaded, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(icon);
        assertFalse(dialogShowing());

        tap(screen.findViewById(R.id.activity_detail_download_icon));
        answer(true);
        // With every file present, the item icon only reports that all are downloaded; no new
        // request is added, and the loading view is hidden.
        assertEquals(app.getString(R.string.all_representation_downloaded), snackbar());
        assertEquals(View.GONE, screen.findViewById(R.id.activity_download_loading_progress_ll).getVisibility());
        assertEquals(1, downloadRequests());
    }

    /** J33: a download the server refuses goes back to not downloaded, and its row offers it again. */
    @Test
    public void failedDownloadGoesBackToNotDownloaded() throws Exception {
        HomeActivity screen = open("item_details", 201);
        RecyclerView books = screen.findViewById(R.id.activity_detail_books_recycler);
        tap(books.getChildAt(0).findViewById(R.id.item_book_download_icon));
        answer(true);
        assertEquals(View.VISIBLE, books.getChildAt(0).findViewById(R.id.progressBar).getVisibility());
        Files.delete(serverData.resolve("files/book_en.pdf"));
        completeDownloads();

        Representation pdf = representation(2012);
        assertEquals(RepresentationState.NOT_DOWNLOADED, pdf.getState());
        // The failure clears both the state and the currently-downloaded flag, and the row shows
        // its download icon again.
        assertFalse(pdf.getCurrentlyDownloaded());
        assertEquals(View.VISIBLE, books.getChildAt(0).findViewById(R.id.item_book_download_icon).getVisibility());
    }

    /** J32 on a home tab: more than five items adds a note to the question; offline, only a message. */
    @Test
    public void bulkDownloadFromAHomeTab() throws Exception {
        HomeActivity screen = open(null, 0);
        network(-1);
        tap(screen.findViewById(R.id.activity_main_download_icon));
        assertEquals(app.getString(R.string.no_internet), snackbar());

        network(NetworkCapabilities.TRANSPORT_WIFI);
        tap(screen.findViewById(R.id.activity_main_download_icon));
        // The recommendations tab holds seven items, more than five, so the note is added to the
        // question. No here still starts the service, as on Wi-Fi No means Wi-Fi only.
        assertEquals(app.getString(R.string.mobile_data_confirmation) + app.getString(R.string.note_for_download_many_items), answer(false));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadItemsService.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getLongArrayExtra("item_id_key").length); // the recommendations tab's items
    }

    /**
     * J32: the service marks a file already in its title folder downloaded and does not fetch it again; a stray file
     * of that name in the format's folder is not taken for it.
     */
    @Test
    public void bulkDownloadKeepsAFileAlreadyInItsFolder() throws Exception {
        HomeActivity screen = open(null, 0);
        // A one-byte file in the item's title folder counts as already downloaded.
        File kept = publicFile(Environment.DIRECTORY_MUSIC, "The Feast of the Nativity", "101_sermon_ar.wav");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), new byte[1]);
        // A file with the English sermon's name directly in Music, outside any title folder, must
        // not count for that sermon.
        Files.write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "101_sermon_en.wav").toPath(), new byte[1]);
        tap(screen.findViewById(R.id.activity_main_download_icon));
        answer(true);
        // Other services may have been started before, so the service's intent is picked out by
        // class name.
        Intent started = shadowOf(app).getAllStartedServices().stream()
                .filter(intent -> intent.getComponent().getClassName().equals(DownloadItemsService.class.getName())).findFirst().get();
        runDownloadService(started);

        assertEquals(RepresentationState.DOWNLOADED, representation(1011).getState());
        // The file kept on disk is marked DOWNLOADED with no DownloadManager id, meaning no
        // request was made for it; the English sermon gets a real pending request.
        assertEquals(0, representation(1011).getDownloadManagerId());
        assertEquals(RepresentationState.IN_PROGRESS, representation(1012).getState());
        assertNotNull(shadowOf(app.getSystemService(DownloadManager.class)).getRequest(representation(1012).getDownloadManagerId()));
    }

    /** J35 Remove all: No keeps the files, Yes deletes every downloaded file and empties the list. */
    @Test
    public void removeAllAsksThenDeletesEveryFile() throws Exception {
        HomeActivity screen = open("item_details", 201);
        tap(screen.findViewById(R.id.activity_detail_download_icon));
        answer(true);
        completeDownloads();
        File pdf = publicFile(Environment.DIRECTORY_DOCUMENTS, "The Way of the Cross", "201_book_en.pdf");
        File photo = publicFile(Environment.DIRECTORY_PICTURES, "The Way of the Cross", "201_photo_blue.png");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_main_remove_all_tv).getVisibility());

        tap(screen.findViewById(R.id.activity_main_remove_all_tv));
        // No leaves both files on the disk.
        assertEquals(app.getString(R.string.delete_all_items_representation), answer(false));
        assertTrue(pdf.isFile() && photo.isFile());

        tap(screen.findViewById(R.id.activity_main_remove_all_tv));
        answer(true);
        // Yes deletes every downloaded file and hides Remove all, since nothing is left.
        assertFalse(pdf.exists() || photo.exists());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_download_no_items_downloaded).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.activity_main_remove_all_tv).getVisibility());
    }

    /** After Remove all, a download that ends lists only its item; the emptied screen survives a rotation. */
    @Test
    public void afterRemoveAllOnlyNewDownloadsAreListed() throws Exception {
        // Item 201's downloads finish, so it is listed as downloaded before Remove all.
        tap(open("item_details", 201).findViewById(R.id.activity_detail_download_icon));
        answer(true);
        completeDownloads();
        tap(open("item_details", 103).findViewById(R.id.activity_detail_download_icon));
        answer(true);
        // Item 103's downloads are still pending when the downloads screen opens, so at first only
        // 201 is listed.
        tap(open(null, 0).findViewById(R.id.drawer_downloads)); // lists 201 while 103 downloads
        tap(home.get().findViewById(R.id.activity_main_remove_all_tv));
        answer(true);
        // Remove all ran while 103 was downloading; when 103 then finishes, the list shows only
        // 103, one row.
        completeDownloads();
        assertEquals(1, ((RecyclerView) home.get().findViewById(R.id.activity_download_items_downloaded_list)).getAdapter().getItemCount());
        assertEquals("The Feast of the Resurrection", rowTitle(0));

        tap(home.get().findViewById(R.id.activity_main_remove_all_tv));
        answer(true);
        // Recreating the activity as a rotation would checks that the emptied state is rebuilt and
        // not just left over from the old views.
        home.recreate(); // as on a rotation
        settle();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.activity_download_no_items_downloaded).getVisibility());
    }
}
