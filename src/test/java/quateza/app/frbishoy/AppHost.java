package quateza.app.frbishoy;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.network.Repository;
import quateza.app.frbishoy.network.RetrofitClient;
import standin.StandInServer;

/**
 * What the phone and the outside world give the app, for the tests and the start: WorkManager's
 * initialization (done on a phone by the manifest's start-up provider, which Robolectric does not
 * create), the stand-in server on port 80 (the pom's frbishoy.*_host properties point the app at it)
 * with a copy of its data that a test may change, and a fresh database for each test.
 */
public final class AppHost {
    private AppHost() {}

    public static void startWorkManager(Context context) {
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
        return data;
    }

    /**
     * The database and the db helpers that keep it are process-wide singletons: drops them so the
     * next use opens the database anew from the asset.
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
    }

    /** Syncs everything from the stand-in as the home screen does; returns the error, or null. */
    public static String syncAll(Context context) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        String[] error = {"no callback"};
        new Repository(context, AppDatabase.getDatabaseBuilder(context), RetrofitClient.getService(),
                new Repository.RepositoryCallback() {
                    @Override
                    public void onDataLoaded() {
                        error[0] = null;
                        done.countDown();
                    }

                    @Override
                    public void onErrorHappened(String errorMessage) {
                        error[0] = errorMessage;
                        done.countDown();
                    }
                }).syncAll(false);
        done.await(60, TimeUnit.SECONDS);
        return error[0];
    }
}
