package quateza.app.frbishoy.ui.download_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.services.DownloadItemsService;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;

/** The rules around downloads: the network and permission gate, storage, files already there, failures, removal. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Storage.class)
public class DownloadRulesTest extends DownloadTestBase {

    private void clickAudioDownload(HomeActivity screen, int row) throws Exception {
        RecyclerView audios = screen.findViewById(R.id.activity_detail_audio_recycler);
        audios.getChildAt(row).findViewById(R.id.downloadIcon).performClick();
        settle();
    }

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
        network(-1);
        screen.findViewById(R.id.activity_detail_download_icon).performClick();
        settle();
        assertEquals(app.getString(R.string.no_internet), snackbar());

        network(NetworkCapabilities.TRANSPORT_WIFI);
        clickAudioDownload(screen, 1);
        assertEquals(app.getString(R.string.mobile_data_confirmation), answer(false));
        assertEquals(1, downloadRequests());
        assertEquals(DownloadManager.Request.NETWORK_WIFI, allowedNetworks(representation(1012).getDownloadManagerId()));

        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        clickAudioDownload(screen, 0);
        assertEquals(app.getString(R.string.download_via_data_confirm), answer(false));
        assertEquals(1, downloadRequests());
        clickAudioDownload(screen, 0);
        answer(true);
        assertEquals(2, downloadRequests());
        assertEquals(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE,
                allowedNetworks(representation(1011).getDownloadManagerId()));
    }

    /** Below API 33 the storage permission is asked for first; a refusal stops there. */
    @Test
    public void storagePermissionIsAskedBelowApi33() throws Exception {
        HomeActivity screen = open("item_details", 101);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            clickAudioDownload(screen, 0);
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            assertEquals(1, request.requestCode);
            assertEquals(permission[0], request.requestedPermissions[0]);
            screen.onRequestPermissionsResult(1, permission, new int[]{PackageManager.PERMISSION_DENIED});
            settle();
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
        AppHost.Storage.free = 10_000; // the English sermon (8,044 bytes) fits, the item (24,088) does not
        HomeActivity screen = open("item_details", 103);
        clickAudioDownload(screen, 0);
        answer(true);
        assertEquals(app.getString(R.string.insufficient_storage_body), answer(true));
        assertEquals(0, downloadRequests());

        screen.findViewById(R.id.activity_detail_download_icon).performClick();
        settle();
        answer(true);
        assertEquals(app.getString(R.string.insufficient_storage_body), answer(true));
        assertEquals(0, downloadRequests());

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
        assertEquals(app.getString(R.string.already_downloaded), snackbar());
        assertEquals(1, downloadRequests());

        Files.delete(publicFile(Environment.DIRECTORY_MUSIC, "The Feast of the Nativity", "101_sermon_ar.wav").toPath());
        screen.findViewById(R.id.activity_detail_download_icon).performClick();
        settle();
        answer(true);
        assertEquals(3, downloadRequests()); // the removed Arabic sermon again, and the English one
        completeDownloads();
        assertEquals(RepresentationState.DOWNLOADED, representation(1011).getState());
        assertEquals(RepresentationState.DOWNLOADED, representation(1012).getState());
    }

    /** J31 once every photo is there: the header icon shows so and does nothing. */
    @Test
    public void galleryIconIsDoneOnceAllPhotosAreThere() throws Exception {
        HomeActivity screen = open("item_details", 302);
        ImageView icon = screen.findViewById(R.id.activity_details_gallery_download_icon);
        icon.performClick();
        settle();
        answer(true);
        completeDownloads();
        assertEquals(R.drawable.ic_cloud_downloaded, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        settle();
        assertFalse(dialogShowing());
        assertEquals(1, downloadRequests());
    }

    /** J33: a download the server refuses goes back to not downloaded; an id the app never had changes nothing. */
    @Test
    public void failedOrForeignDownloadsLeaveNothingDownloaded() throws Exception {
        HomeActivity screen = open("item_details", 201);
        RecyclerView books = screen.findViewById(R.id.activity_detail_books_recycler);
        books.getChildAt(0).findViewById(R.id.item_book_download_icon).performClick();
        settle();
        answer(true);
        assertEquals(View.VISIBLE, books.getChildAt(0).findViewById(R.id.progressBar).getVisibility());
        Files.delete(serverData.resolve("files/book_en.pdf"));
        completeDownloads();

        Representation pdf = representation(2012);
        assertEquals(RepresentationState.NOT_DOWNLOADED, pdf.getState());
        assertFalse(pdf.getCurrentlyDownloaded());
        assertEquals(View.VISIBLE, books.getChildAt(0).findViewById(R.id.item_book_download_icon).getVisibility());

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 9999L));
        settle();
        assertEquals(RepresentationState.NOT_DOWNLOADED, representation(2013).getState());
    }

    /** J32 on a home tab: more than five items adds a note to the question; offline, only a message. */
    @Test
    public void bulkDownloadFromAHomeTab() throws Exception {
        HomeActivity screen = open(null, 0);
        network(-1);
        screen.findViewById(R.id.activity_main_download_icon).performClick();
        settle();
        assertEquals(app.getString(R.string.no_internet), snackbar());

        network(NetworkCapabilities.TRANSPORT_WIFI);
        screen.findViewById(R.id.activity_main_download_icon).performClick();
        settle();
        assertEquals(app.getString(R.string.mobile_data_confirmation) + app.getString(R.string.note_for_download_many_items), answer(false));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadItemsService.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getLongArrayExtra("item_id_key").length); // the recommendations tab's items
    }

    /** J35 Remove all: No keeps the files, Yes deletes every downloaded file and empties the list. */
    @Test
    public void removeAllAsksThenDeletesEveryFile() throws Exception {
        HomeActivity screen = open("item_details", 201);
        screen.findViewById(R.id.activity_detail_download_icon).performClick();
        settle();
        answer(true);
        completeDownloads();
        File pdf = publicFile(Environment.DIRECTORY_DOCUMENTS, "The Way of the Cross", "201_book_en.pdf");
        File photo = publicFile(Environment.DIRECTORY_PICTURES, "The Way of the Cross", "201_photo_blue.png");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_main_remove_all_tv).getVisibility());

        screen.findViewById(R.id.activity_main_remove_all_tv).performClick();
        settle();
        assertEquals(app.getString(R.string.delete_all_items_representation), answer(false));
        assertTrue(pdf.isFile() && photo.isFile());

        screen.findViewById(R.id.activity_main_remove_all_tv).performClick();
        settle();
        answer(true);
        assertFalse(pdf.exists() || photo.exists());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_download_no_items_downloaded).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.activity_main_remove_all_tv).getVisibility());
    }
}
