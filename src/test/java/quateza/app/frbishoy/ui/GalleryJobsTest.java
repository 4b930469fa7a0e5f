package quateza.app.frbishoy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.ui.gallery_screen.GalleryActivity;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import standin.StandInServer;

/** J27-J28: the gallery of an item's images and its menu, and setting an image as the wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalleryJobsTest.WallpaperShadow.class)
public class GalleryJobsTest {

    /** Robolectric's WallpaperManager (the host's) can't load on SDK 35 (its shadow names an API 36 class): this keeps the wallpaper set. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        static Bitmap wallpaper;
        static boolean refused;

        @Implementation
        protected void setBitmap(Bitmap bitmap) throws IOException {
            if (refused) throw new IOException("refused");
            wallpaper = bitmap;
        }
    }

    @Before
    public void setUp() throws Exception {
        Media.content();
        WallpaperShadow.wallpaper = null;
        WallpaperShadow.refused = false;
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Item 303's second image tile, tapped in its details. */
    private static GalleryActivity openGallery() throws Exception {
        GalleryActivity gallery = Media.tap(Media.list(Media.details(303), R.id.activity_detail_gallery_recycler).getChildAt(1), GalleryActivity.class);
        Media.load();
        return gallery;
    }

    private static View page(GalleryActivity gallery, int index) {
        return ((RecyclerView) gallery.findViewById(R.id.rvGallery)).getLayoutManager().findViewByPosition(index);
    }

    /** Opens the menu and picks the item. */
    private static void menu(GalleryActivity gallery, int item) throws Exception {
        gallery.findViewById(R.id.menu).performClick();
        Media.settle();
        ListView items = Media.find(shadowOf(Media.app).getLatestPopupWindow().getContentView(), v -> v instanceof ListView);
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == item) items.performItemClick(null, i, i);
        Media.load();
    }

    /** J27: the item's images show one per page from the tapped one; the menu shares the one shown. */
    @Test
    public void galleryShowsTheImagesAndSharesTheOneShown() throws Exception {
        GalleryActivity gallery = openGallery();
        RecyclerView pages = gallery.findViewById(R.id.rvGallery);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals(1, ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals(View.GONE, page(gallery, 1).findViewById(R.id.ivProgressBar).getVisibility());
        assertEquals(View.GONE, page(gallery, 1).findViewById(R.id.ivErrorImage).getVisibility());
        assertNotNull(((ImageView) page(gallery, 1).findViewById(R.id.ivImage)).getDrawable());

        menu(gallery, R.id.share);
        Intent share = shadowOf(Media.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/files/photo_green.png"));
    }

    /** J27: while no image is fully shown (mid-swipe), the menu does nothing. */
    @Test
    public void menuDoesNothingMidSwipe() throws Exception {
        GalleryActivity gallery = openGallery();
        RecyclerView pages = gallery.findViewById(R.id.rvGallery);
        pages.scrollBy(-pages.getWidth() / 2, 0);
        shadowOf(Media.app).clearNextStartedActivities();
        menu(gallery, R.id.share);
        assertNull(shadowOf(Media.app).getNextStartedActivity());
    }

    /** Details shown again from the back stack still show their image tiles. */
    @Test
    public void detailsBackFromAnotherScreenShowTheirImages() throws Exception {
        HomeActivity details = Media.details(303);
        details.findViewById(R.id.drawer_recent).performClick();
        Media.settle();
        details.onBackPressed();
        Media.settle();
        assertEquals(2, Media.list(details, R.id.activity_detail_gallery_recycler).getChildCount());
    }

    /** J28: the gallery menu's "set as wallpaper" makes the image shown the wallpaper, at the screen's size. */
    @Test
    public void galleryImageBecomesTheWallpaper() throws Exception {
        GalleryActivity gallery = openGallery();
        menu(gallery, R.id.set_background);
        assertEquals("Wallpaper set", Media.snackbar(gallery));
        DisplayMetrics screen = gallery.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, WallpaperShadow.wallpaper.getWidth());
        assertEquals(screen.heightPixels, WallpaperShadow.wallpaper.getHeight());
        assertEquals(Color.rgb(40, 160, 80), WallpaperShadow.wallpaper.getPixel(0, 0)); // photo_green.png
    }

    /** J28: a wallpaper the phone refuses is said to have failed, and the loading dialog closes. */
    @Test
    public void refusedWallpaperClosesTheLoadingDialog() throws Exception {
        WallpaperShadow.refused = true;
        GalleryActivity gallery = openGallery();
        menu(gallery, R.id.set_background);
        assertEquals(Media.app.getString(R.string.something_went_wrong), Media.snackbar(gallery));
        Dialog loading = ShadowDialog.getLatestDialog(); // none when the two loading values come at once
        assertTrue(loading == null || !loading.isShowing());
    }

    /** Taps the open icon of item 303's first image tile (photo_blue.png) in its details. */
    private static HomeActivity detailsTileTapped() throws Exception {
        HomeActivity details = Media.details(303);
        Media.list(details, R.id.activity_detail_gallery_recycler).getChildAt(0).findViewById(R.id.openIcon).performClick();
        Media.load();
        return details;
    }

    /** J28: the open icon of an image tile in details sets that image as the wallpaper too. */
    @Test
    public void detailsTileSetsTheWallpaper() throws Exception {
        HomeActivity details = detailsTileTapped();
        assertEquals("Wallpaper set", Media.snackbar(details));
        assertEquals(Color.rgb(40, 80, 200), WallpaperShadow.wallpaper.getPixel(0, 0)); // photo_blue.png
    }

    /** J28: leaving details while the wallpaper is still being set (the phone is busy) sets it all the same. */
    @Test
    public void wallpaperIsSetAfterLeavingTheDetails() throws Exception {
        CountDownLatch busy = new CountDownLatch(1);
        AsyncTask.execute(() -> {
            try { busy.await(); } catch (InterruptedException ignored) { }
        });
        Media.leave(detailsTileTapped());
        busy.countDown();
        AppHost.waitFor(() -> WallpaperShadow.wallpaper != null);
    }

    /** J27: an image the media host can't give shows the error icon on its page. */
    @Test
    public void missingImageShowsTheErrorIcon() throws Exception {
        Files.delete(Media.data.resolve("files/photo_green.png"));
        View shown = page(openGallery(), 1);
        assertEquals(View.GONE, shown.findViewById(R.id.ivProgressBar).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ivErrorImage).getVisibility());
    }
}
