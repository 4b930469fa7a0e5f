package quateza.app.frbishoy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStorageManager;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.network.Repository;
import quateza.app.frbishoy.network.RetrofitClient;
import quateza.app.frbishoy.network.YoutubeRetrofitClient;
import quateza.app.frbishoy.utils.AppController;
import retrofit2.Retrofit;
import standin.StandInServer;

/**
 * What the phone and the outside world give the app, for the tests and the start: WorkManager's
 * initialization (done on a phone by the manifest's start-up provider, which Robolectric does not
 * create), the stand-in server on port 80 (the pom's frbishoy.*_host properties point the app at it)
 * with a copy of its data that a test may change, and a fresh database for each test.
 */
public final class AppHost {
    private AppHost() {}

    public static void startWorkManager(Context context) throws Exception {
        // The sandbox keeps WorkManager's singletons from an earlier test, bound to that test's app.
        for (String name : List.of("sDefaultInstance", "sDelegatedInstance")) {
            Field field = Class.forName("androidx.work.impl.WorkManagerImpl").getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        WorkManager.initialize(context, new Configuration.Builder()
                .setDefaultProcessName(Application.getProcessName()).build());
    }

    /** Starts the stand-in on a copy of its data and returns that copy. */
    public static Path startStandIn() throws Exception {
        Path data = Files.createTempDirectory("standin");
        try (Stream<Path> files = Files.walk(StandInServer.DEFAULT_DATA)) {
            for (Path file : files.skip(1).collect(Collectors.toList())) {
                Files.copy(file, data.resolve(StandInServer.DEFAULT_DATA.relativize(file).toString()));
            }
        }
        StandInServer.start(80, data);
        // The app's shared HTTP clients live as long as the process; a test's calls must not queue
        // behind calls that an earlier test left waiting on its server.
        for (Class<?> client : List.of(RetrofitClient.class, YoutubeRetrofitClient.class)) {
            Field field = client.getDeclaredField("retrofit");
            field.setAccessible(true);
            field.set(null, null);
        }
        return data;
    }

    /**
     * The database and the db helpers that keep it are process-wide singletons: drops them so the
     * next use opens the database anew from the asset. The view model factory keeps the first test's
     * Application (a process-wide singleton too), whose view models would open that test's database.
     */
    public static void dropDatabase() throws Exception {
        for (String helper : List.of("Author", "Bookmark", "Epub", "ItemContext", "Item", "ItemRecommendation",
                "Pdf", "Preference", "Recommendation", "Representation", "Track", "Type", "Video")) {
            Field field = Class.forName("quateza.app.frbishoy.db.helpers." + helper + "Helper")
                    .getDeclaredField("helperInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
        AppDatabase.destroyInstance();
        // So is the view model factory, which would hand new view models an earlier test's app.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /**
     * On a phone Retrofit hands each result to the main thread (it does so when the VM is Dalvik);
     * under Robolectric it calls back on OkHttp's threads. With true, the app's shared Retrofit
     * does as on a phone; with false, it is dropped and built anew as before.
     */
    public static void resultsOnMainThread(boolean onMain) throws Exception {
        Field field = RetrofitClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        RetrofitClient.getService();
        Handler main = new Handler(Looper.getMainLooper());
        field.set(null, onMain ? ((Retrofit) field.get(null)).newBuilder().callbackExecutor(main::post).build() : null);
    }

    /** Runs the app's executor and the main thread's queue until done holds (30 s at most). */
    public static void waitFor(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; ; Thread.sleep(20)) {
            AppController.getExecutorService().submit(() -> null).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    /** Runs a database query on the app's executor (Room refuses the main thread) and returns its result. */
    public static <T> T read(Callable<T> query) throws Exception {
        return AppController.getExecutorService().submit(query).get(30, TimeUnit.SECONDS);
    }

    /** Fills the database from the stand-in with one Repository.syncAll, as the menu's sync does. */
    public static void sync(Context context) throws Exception {
        boolean[] done = new boolean[1];
        String[] error = new String[1];
        new Repository(context, AppDatabase.getInstance(context), RetrofitClient.getService(),
                new Repository.RepositoryCallback() {
                    @Override
                    public void onDataLoaded() {
                        done[0] = true;
                    }

                    @Override
                    public void onErrorHappened(String errorMessage) {
                        error[0] = errorMessage;
                    }
                }).syncAll(false);
        waitFor(() -> done[0] || error[0] != null);
        if (error[0] != null) throw new AssertionError(error[0]);
    }

    /**
     * A phone's download manager has handed out ids before the app's first download; Robolectric's
     * starts at 0 on each test. Uses up ids to 2, which IOUtils.download returns for a file that is
     * already there. Also puts the public folders (Music, ...) inside the external storage
     * directory, as on a phone; Robolectric keeps them apart.
     */
    public static void startDownloadManager(Context context) {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        DownloadManager manager = context.getSystemService(DownloadManager.class);
        long id;
        do {
            id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/")));
            manager.remove(id);
        } while (id < 2);
    }

    /**
     * The phone's download manager's part, which Robolectric's only records: fetches each request
     * not yet finished from its URL to its destination (successful, or failed when the server
     * refuses) and broadcasts DOWNLOAD_COMPLETE with its id to the app. Returns the ids finished.
     */
    public static List<Long> completeDownloads(Context context) {
        DownloadManager manager = context.getSystemService(DownloadManager.class);
        List<Long> finished = new ArrayList<>();
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
                if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL || request.getStatus() == DownloadManager.STATUS_FAILED) continue;
                File destination = new File(request.getDestination().getPath());
                destination.getParentFile().mkdirs();
                try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                    Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                } catch (IOException e) {
                    request.setStatus(DownloadManager.STATUS_FAILED);
                }
                finished.add(id);
                context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        .setPackage(context.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }
        }
        return finished;
    }

    /**
     * The phone's free space, which Robolectric's StorageManager reports as 0: a test class takes it
     * with {@code @Config(shadows = AppHost.Storage.class)} and may set {@link #free}.
     */
    @Implements(StorageManager.class)
    public static class Storage extends ShadowStorageManager {
        public static long free = 1L << 30;

        @Implementation
        protected long getAllocatableBytes(UUID storageUuid) {
            return free;
        }
    }
}
