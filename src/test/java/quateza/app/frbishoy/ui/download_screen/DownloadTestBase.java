package quateza.app.frbishoy.ui.download_screen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowService;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.services.DownloadItemsService;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.utils.AppController;
import standin.StandInServer;

/**
 * Shared by the download job tests: the app synced from the stand-in server, HomeActivity opened on
 * a screen as the app opens it, the phone's network, and the dialogs and snackbars a user sees.
 */
abstract class DownloadTestBase {
    protected final Application app = ApplicationProvider.getApplicationContext();
    protected AppDatabase db;
    protected ActivityController<HomeActivity> home;
    protected Path serverData;

    @Before
    public void startApp() throws Exception {
        AppHost.dropDatabase();
        AppHost.startWorkManager(app);
        serverData = AppHost.startStandIn();
        AppHost.startDownloadManager(app);
        AppHost.Storage.free = 1L << 30;
        db = AppDatabase.getInstance(app);
        AppHost.sync(app);
        network(NetworkCapabilities.TRANSPORT_WIFI);
    }

    @After
    public void stopApp() {
        StandInServer.stop();
    }

    /** HomeActivity opened with the "fragment" extra the app itself sends ("item_details" or "download"). */
    protected HomeActivity open(String fragment, long itemExternalId) throws Exception {
        Intent intent = new Intent(app, HomeActivity.class);
        if (fragment != null) intent.putExtra("fragment", fragment);
        if (itemExternalId != 0) intent.putExtra("item_id_key", query(() -> db.itemDao().findItemByExternalId(itemExternalId)).getId());
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        settle();
        return home.get();
    }

    /** The intent the app last started the given screen with (other screens, such as the system's permission prompt, skipped). */
    protected Intent started(Class<?> screen) {
        Intent intent;
        do intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName())));
        return intent;
    }

    /** Lets the app's executor and main thread run until both are idle. */
    protected void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            AppController.getExecutorService().submit(() -> null).get(30, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // with a frame drawn
        }
    }

    protected void tap(View view) throws Exception {
        view.performClick();
        settle();
    }

    protected <T> T query(Callable<T> query) throws Exception {
        return AppHost.read(query);
    }

    protected Representation representation(long externalId) throws Exception {
        return query(() -> db.representationDao().findAll()).stream()
                .filter(r -> r.getExternalId() == externalId).findFirst().get();
    }

    /** The phone on Wi-Fi or mobile data (a NetworkCapabilities transport), or offline with -1. */
    protected void network(int transport) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        if (transport < 0) {
            shadowOf(manager).setActiveNetworkInfo(null);
            return;
        }
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    protected static boolean dialogShowing() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** The message of the dialog on screen, after answering it (yes when positive). */
    protected String answer(boolean positive) throws Exception {
        assertTrue("no dialog", dialogShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(positive ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        return message;
    }

    protected String text(int id) {
        return ((TextView) home.get().findViewById(id)).getText().toString();
    }

    /** The title on a row of the downloads list. */
    protected String rowTitle(int row) {
        RecyclerView rows = home.get().findViewById(R.id.activity_download_items_downloaded_list);
        return ((TextView) rows.getChildAt(row).findViewById(R.id.item_recommendation_title)).getText().toString();
    }

    /** The text of the snackbar showing on the screen, or null. */
    protected String snackbar() {
        TextView text = find(home.get().getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static <T extends View> T find(View view, int id) {
        if (view.getId() == id) return (T) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    /** Where the app puts a file of an item: the format's public folder, the app's folder, the title. */
    protected static File publicFile(String standardDirectory, String title, String fileName) {
        return new File(Environment.getExternalStoragePublicDirectory(standardDirectory), "Father Bishoy/" + title + "/" + fileName);
    }

    protected int downloadRequests() {
        return shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount();
    }

    /** Runs DownloadItemsService with the intent the app started it with, until it stops itself. */
    protected ShadowService runDownloadService(Intent started) throws Exception {
        ShadowService service = shadowOf(Robolectric.buildService(DownloadItemsService.class, started).create().startCommand(0, 1).get());
        for (int wait = 0; !service.isStoppedBySelf() && wait < 100; wait++) Thread.sleep(100);
        return service;
    }

    protected void completeDownloads() throws Exception {
        AppHost.completeDownloads(app);
        settle();
    }
}
