package quateza.app.frbishoy.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.services.PlayerService;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.utils.AppController;
import quateza.app.frbishoy.utils.IOUtils;
import quateza.app.frbishoy.utils.PlayerController;

/**
 * The media jobs' common steps: the synced content from the stand-in, the details screen of an
 * item, the screen a tap opens, and the host's part for PlayerService (Robolectric only records
 * starts, stops and binds: this creates it, binds it, hands it each start and destroys it when stopped).
 */
final class Media {
    static Application app;
    static Path data;
    private static ServiceController<PlayerService> player;
    private static boolean created;
    /** The last player the app made: what the user hears. */
    static MediaPlayer speaker;
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    private Media() {}

    /** A fresh database synced from the stand-in, whose Arabic sermon file lasts 3 minutes. */
    static void content() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // A phone starts each run in a new process; the process-wide view-model factory, player
        // controller and Glide would otherwise keep the last test's application, player and images.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        PlayerController.getInstance().setTrackPlayerViewModel(null);
        Glide.tearDown();
        AppHost.dropDatabase();
        data = AppHost.startStandIn();
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        int rate = 100, samples = rate * 180;
        wav.write(ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(36 + samples)
                .put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples).array());
        wav.write(new byte[samples]);
        Files.write(data.resolve("files/sermon_ar.wav"), wav.toByteArray());
        String error = AppHost.syncAll(app);
        if (error != null) throw new AssertionError(error);
        for (Representation r : db(() -> database().representationDao().findAll()))
            if (r.getFileName() != null && r.getFileName().endsWith(".wav")) playable(r.getFullUrl(), true);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> speaker = player);
        newPlayer();
    }

    /** A PlayerService not yet created, whose binder bindService hands out. */
    private static void newPlayer() {
        player = Robolectric.buildService(PlayerService.class);
        created = false;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
                player.get().onBind(null));
    }

    /** The host's player reads the WAV files (their length), from the stand-in or on the phone; offline, no stream gets ready. */
    private static void playable(String source, Path wavFile, boolean ready) throws Exception {
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(wavFile)).order(ByteOrder.LITTLE_ENDIAN);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source),
                new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), ready ? 0 : -1));
    }

    private static void playable(String url, boolean online) throws Exception {
        playable(url, data.resolve("files/" + url.substring(url.lastIndexOf('/') + 1)), online);
    }

    /** The phone loses its network. */
    static void offline() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Representation r : db(() -> database().representationDao().findAll()))
            if (r.getFileName() != null && r.getFileName().endsWith(".wav")) playable(r.getFullUrl(), false);
    }

    static <T> T db(Callable<T> query) throws Exception {
        return AppController.getExecutorService().submit(query).get(30, TimeUnit.SECONDS);
    }

    static AppDatabase database() {
        return AppDatabase.getDatabaseBuilder(app);
    }

    static long itemId(long externalId) throws Exception {
        return db(() -> database().itemDao().findItemByExternalId(externalId).getId());
    }

    static Representation representation(long externalId) throws Exception {
        return db(() -> database().representationDao().findAll().stream()
                .filter(r -> r.getExternalId() == externalId).findFirst().get());
    }

    /**
     * The download manager's part: the representation's file from the stand-in lies where the app keeps
     * downloads, under the item's English title, and is marked downloaded. Returns the file.
     */
    static File downloaded(long externalId) throws Exception {
        Representation representation = representation(externalId);
        Item item = db(() -> database().itemDao().findItemById(representation.getItemId()));
        File file = new File(new File(Environment.getExternalStorageDirectory(), IOUtils.getDownloadDirectory(app,
                item.getTitleEn(), representation.getRepresentationFormat().getCode(), true)), representation.getFileName());
        file.getParentFile().mkdirs();
        String url = representation.getFullUrl();
        Files.copy(data.resolve("files/" + url.substring(url.lastIndexOf('/') + 1)), file.toPath());
        if (url.endsWith(".wav")) playable(file.getPath(), file.toPath(), true);
        representation.setState(RepresentationState.DOWNLOADED);
        db(() -> {
            database().representationDao().update(representation);
            return null;
        });
        return file;
    }

    /** Runs the app's background work and main-thread messages, and the host's service part, until quiet. */
    static void settle() throws Exception {
        for (int i = 0; i < 6; i++) {
            db(() -> null);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (!started.getComponent().getClassName().equals(PlayerService.class.getName())) continue;
                if (!created) player.create();
                created = true;
                player.withIntent(started).startCommand(0, i);
            }
            Intent stopped = shadowOf(app).getNextStoppedService();
            if (created && (stopped != null || shadowOf(player.get()).isStoppedBySelf())) {
                player.destroy();
                newPlayer();
            }
            Thread.sleep(50);
        }
    }

    /** Lets the given time pass on the phone (the player plays, its ticks run). */
    static void wait(int seconds) throws Exception {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            settle();
        }
    }

    static PlayerService player() {
        return player.get();
    }

    /** The details screen of the item, as a tap on its card opens it. */
    static HomeActivity details(long externalId) throws Exception {
        Intent intent = new Intent(app, HomeActivity.class).putExtra("fragment", "item_details")
                .putExtra("item_id_key", itemId(externalId));
        return open(intent, HomeActivity.class);
    }

    /** Taps the view and returns the screen it opens. */
    static <T extends Activity> T tap(View view, Class<T> screen) throws Exception {
        view.performClick();
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(app).getNextStartedActivity(); // permission requests
        if (next == null || !next.getComponent().getClassName().equals(screen.getName()))
            throw new AssertionError("opened " + next);
        return open(next, screen);
    }

    /** The list laid out as on a screen, with its row views. */
    static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** The first view in the tree that matches. */
    static <T extends View> T find(View view, Predicate<View> match) {
        if (match.test(view)) return (T) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        return null;
    }

    /** The text of the snackbar the screen shows, or null. */
    static String snackbar(Activity screen) {
        TextView text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static int drawable(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    static <T extends Activity> T open(Intent intent, Class<T> screen) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.put(controller.get(), controller);
        // A phone hands the sticky connectivity broadcast to each new receiver of it; Robolectric does not.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        return controller.get();
    }

    /** The user leaves the screen (back). */
    static void leave(Activity screen) throws Exception {
        screen.finish();
        screens.remove(screen).pause().stop().destroy();
        settle();
    }
}
