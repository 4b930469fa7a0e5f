package quateza.app.frbishoy;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import quateza.app.frbishoy.db.AppDatabase;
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
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }
}
