/*
 * Runs Repository.syncAll against the server that AppHost.startStandIn starts for each test, with
 * a fresh database, and checks what it stores and which callback it reaches. setUp drops the
 * database, starts the server and keeps the path of its data directory. Tests edit that directory
 * so the server sends changed, missing or unconvertible data. sync blocks on a latch until
 * onDataLoaded or onErrorHappened fires and records any error message in a field. read runs DAO
 * queries on a single background thread, and tearDown stops the server and clears the database
 * singleton.
 */
package quateza.app.frbishoy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.enums.Format;
import quateza.app.frbishoy.db.enums.Language;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Preference;
import quateza.app.frbishoy.db.model.Recommendation;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.db.model.Type;
import standin.StandInServer;

/**
 * J4/J6: Repository.syncAll, built the way HomeActivityViewModel.startSyncingData and
 * SyncingJobService build it, against the stand-in server started on this run's port, with a
 * copy of its data that a test may change.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositorySyncTest {
    /**
     * One thread is shared by every test in the class.
     */
    private static final ExecutorService READER = Executors.newSingleThreadExecutor();
    private final Context context = ApplicationProvider.getApplicationContext();
    private Path data;
    private AppDatabase database;
    /**
     * Set by onErrorHappened and used as an assertion message, so a failed sync shows its reason.
     */
    private String error;

    @Before
    public void setUp() throws Exception {
        AppHost.dropDatabase();
        // The returned directory holds the files the server answers with, so editing them changes
        // the next sync's responses.
        data = AppHost.startStandIn();
        database = AppDatabase.getInstance(context);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        database.close();
        AppDatabase.destroyInstance();
    }

    @Test
    public void syncFillsTheDatabaseFromTheServer() throws Exception {
        assertTrue(sync());

        List<Type> types = read(() -> database.typeDao().findAll());
        assertEquals(4, types.size());
        assertEquals(7, read(() -> database.subTypeDao().findAll()).size());
        assertEquals(3, read(() -> database.authorDao().findAll()).size());
        assertEquals(3, read(() -> database.itemContextDao().findAll()).size());

        // 30 items on the server, one of them a tombstone; the 21 sermons take two pages.
        List<Item> items = read(() -> database.itemDao().findAll());
        // That is 30 items on the server minus the one tombstone.
        assertEquals(29, items.size());
        long sermonsId = types.stream().filter(t -> t.getName().equals("Sermons")).findFirst().get().getId();
        // The count uses the local id of the type named Sermons; both pages must have been fetched
        // to reach 21.
        assertEquals(21, items.stream().filter(item -> item.getTypeId() == sermonsId).count());
        // External id 402 is the tombstone and is not stored.
        assertNull(read(() -> database.itemDao().findItemByExternalId(402)));

        Item book = read(() -> database.itemDao().findItemByExternalId(201));
        List<Representation> bookFiles = read(() -> database.representationDao().findAllByItemId(book.getId()));
        Representation pdf = bookFiles.stream().filter(r -> r.getExternalId() == 2012).findFirst().get();
        assertEquals(Format.DOCUMENT, pdf.getRepresentationFormat());
        // The stored size must equal the size of the file on disk.
        assertEquals(Files.size(data.resolve("files/book_en.pdf")), pdf.getFileSize());
        // The full URL ends with the file's path under the API route.
        assertTrue(pdf.getFullUrl().endsWith("/api/v1/files/book_en.pdf"));

        Item sermon = read(() -> database.itemDao().findItemByExternalId(101));
        List<Representation> sermonMedia = read(() -> database.representationDao().findAllByItemId(sermon.getId()));
        assertEquals(3, sermonMedia.size());
        Representation audio = sermonMedia.stream().filter(r -> r.getExternalId() == 1011).findFirst().get();
        assertEquals(Language.ARABIC, audio.getLanguage()); // sent as "العربية"
        assertEquals(2, audio.getDuration()); // read from the WAV file
        assertEquals("standin0101", sermonMedia.stream().filter(r -> r.getExternalId() == 1013)
                .findFirst().get().getVideoId());

        // The deleted recommendation is not stored; today's one links its three items.
        List<Recommendation> recommendations = read(() -> database.recommendationDao().findAll());
        assertEquals(3, recommendations.size());
        assertEquals(3, linkedItems(recommendations, 2));

        Preference preference = read(() -> database.preferenceDao().findFirst());
        // The last sync time must fall within the last minute.
        assertTrue(preference.getLastSyncedAt() > System.currentTimeMillis() - 60_000);
    }

    @Test
    public void laterSyncTakesTheServersUpdatesAndDeletions() throws Exception {
        assertTrue(sync());
        // java.time gives today as a yyyy-MM-dd string, the form written into the JSON.
        String today = java.time.LocalDate.now().toString();
        Path items = data.resolve("items.json");
        // The items file has one JSON object per line, so each item is found by its opening id
        // prefix. Item 104 is renamed and its updated_at set to today, and item 103 gets a
        // deleted_at of today.
        List<String> lines = Files.readAllLines(items, StandardCharsets.UTF_8).stream().map(line -> {
            if (line.startsWith("{\"id\": 104,")) return line.replace("\"The Feast of the Ascension\"",
                    "\"The Ascension\"").replaceFirst("\"updated_at\": \"[^\"]*\"", "\"updated_at\": \"" + today + "\"");
            if (line.startsWith("{\"id\": 103,")) return line.replace("\"deleted_at\": null", "\"deleted_at\": \"" + today + "\"");
            return line;
        }).collect(Collectors.toList());
        Files.write(items, lines, StandardCharsets.UTF_8);

        assertTrue(sync());

        assertEquals("The Ascension", read(() -> database.itemDao().findItemByExternalId(104)).getTitleEn());
        assertNull(read(() -> database.itemDao().findItemByExternalId(103)));
        // This is 29 minus item 103.
        assertEquals(28, read(() -> database.itemDao().findAll()).size());
        // Today's recommendation comes again without the deleted item.
        assertEquals(2, linkedItems(read(() -> database.recommendationDao().findAll()), 2));
    }

    @Test
    @Config(qualifiers = "tr")
    public void syncOnATurkishPhone() throws Exception {
        // upper-cased on a Turkish phone, "arabic" gets a dotted capital I
        assertTrue(error, sync());
        // The count matches the sync in the default locale.
        assertEquals(29, read(() -> database.itemDao().findAll()).size());
    }

    @Test
    public void failedRequestReachesTheErrorCallback() throws Exception {
        // With this file gone, the authors request fails.
        Files.delete(data.resolve("authors.json"));

        assertFalse(sync());

        // The message names the file whose request failed.
        assertTrue(error, error.contains("authors.json"));
        // The two requests sent beside it still save their lists; items wait for all three.
        Callable<Integer> saved = () -> database.typeDao().findAll().size() + database.itemContextDao().findAll().size();
        // Polls up to 100 times at 100 ms, about ten seconds, because those saves can still be
        // running when the error callback fires.
        for (int wait = 0; read(saved) < 7 && wait < 100; wait++) {
            Thread.sleep(100);
        }
        assertEquals(7, (int) read(saved));
        assertTrue(read(() -> database.itemDao().findAll()).isEmpty());
        Preference preference = read(() -> database.preferenceDao().findFirst());
        // Either no preference row exists or its last sync time is zero, so this sync was not
        // recorded.
        assertTrue(preference == null || preference.getLastSyncedAt() == 0);
    }

    @Test
    public void responseThatFailsToConvertReachesTheErrorCallback() throws Exception {
        // A language the app does not know: the items response fails to convert.
        Path items = data.resolve("items.json");
        Files.writeString(items, Files.readString(items).replace("\"language\": \"english\"", "\"language\": \"italiano\""));

        assertFalse(sync());

        // The callback receives the app's generic error string, not the conversion exception.
        assertEquals(context.getString(R.string.something_went_wrong), error);
    }

    /**
     * Runs one sync to its callback: true for onDataLoaded, false for onErrorHappened.
     */
    private boolean sync() throws InterruptedException {
        // Whichever callback fires first counts the latch down.
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback set the result, because a captured local
        // must be effectively final.
        boolean[] loaded = new boolean[1];
        // Each sync builds a new Repository on the current database singleton and the Retrofit
        // service.
        new Repository(context, AppDatabase.getInstance(context), RetrofitClient.getService(),
                new Repository.RepositoryCallback() {
                    @Override
                    public void onDataLoaded() {
                        loaded[0] = true;
                        done.countDown();
                    }

                    @Override
                    public void onErrorHappened(String errorMessage) {
                        error = errorMessage;
                        done.countDown();
                    }
                }).syncAll(false);
        // The test fails if neither callback arrives within 60 seconds.
        assertTrue("no callback", done.await(60, TimeUnit.SECONDS));
        return loaded[0];
    }

    private int linkedItems(List<Recommendation> recommendations, long externalId) throws Exception {
        // Finds the recommendation by external id, then counts its link rows by its local id.
        Recommendation recommendation = recommendations.stream()
                .filter(r -> r.getExternalId() == externalId).findFirst().get();
        return read(() -> database.itemsRecommendationDao()
                .getItemRecommendationByRecommendationId(recommendation.getId())).size();
    }

    /**
     * Room refuses queries on the main thread, which is the test's thread under Robolectric.
     */
    private static <T> T read(Callable<T> query) throws Exception {
        // Waits at most 30 seconds, so a hung query fails the test instead of blocking the run.
        return READER.submit(query).get(30, TimeUnit.SECONDS);
    }
}
