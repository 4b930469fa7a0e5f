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

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.services.PlayerService;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.utils.IOUtils;
import quateza.app.frbishoy.utils.PlayerController;

/**
 * The media jobs' common steps: content synced from the stand-in, an item's details, the screen a tap
 * opens, leaving a screen, and what the phone does that Robolectric doesn't: it runs PlayerService
 * (Robolectric only records starts, stops and binds), plays the WAV files, hands new receivers the
 * sticky connectivity broadcast and starts each run in a new process.
 */
final class Media {
    static Application app;
    static Path data;
    /** The last player the app made: what the user hears. */
    static MediaPlayer speaker;
    private static ServiceController<PlayerService> player;
    private static boolean created;
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    private Media() {}

    /** A fresh run with the stand-in's content synced; its Arabic sermon file lasts 3 minutes. */
    static void content() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        PlayerController.getInstance().setTrackPlayerViewModel(null);
        Glide.tearDown();
        AppHost.dropDatabase();
        data = AppHost.startStandIn();
        int rate = 100, samples = rate * 180;
        Files.write(data.resolve("files/sermon_ar.wav"), ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples).array());
        AppHost.sync(app);
        streams(true);
        ShadowMediaPlayer.setCreateListener((made, shadow) -> speaker = made);
        newPlayer();
    }

    private static void newPlayer() {
        player = Robolectric.buildService(PlayerService.class);
        created = false;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), player.get().onBind(null));
    }

    /** The player knows a WAV file's length; a stream gets ready only online. */
    private static void playable(String source, Path wavFile, boolean ready) throws Exception {
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(wavFile)).order(ByteOrder.LITTLE_ENDIAN);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source),
                new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), ready ? 0 : -1));
    }

    private static void streams(boolean online) throws Exception {
        for (Representation r : AppHost.read(() -> database().representationDao().findAll()))
            if (r.getFullUrl() != null && r.getFullUrl().endsWith(".wav")) playable(r.getFullUrl(), file(r), online);
    }

    private static Path file(Representation r) {
        return data.resolve("files/" + r.getFullUrl().substring(r.getFullUrl().lastIndexOf('/') + 1));
    }

    static void offline() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        streams(false);
    }

    static AppDatabase database() {
        return AppDatabase.getInstance(app);
    }

    static Representation representation(long externalId) throws Exception {
        return AppHost.read(() -> database().representationDao().findAll().stream().filter(r -> r.getExternalId() == externalId).findFirst().get());
    }

    /** The download manager's part: the file lies where the app keeps downloads (English title) and is marked downloaded. */
    static File downloaded(long externalId) throws Exception {
        Representation representation = representation(externalId);
        Item item = AppHost.read(() -> database().itemDao().findItemById(representation.getItemId()));
        File file = new File(new File(Environment.getExternalStorageDirectory(), IOUtils.getDownloadDirectory(app,
                item.getTitleEn(), representation.getRepresentationFormat().getCode(), true)), representation.getFileName());
        file.getParentFile().mkdirs();
        Files.copy(file(representation), file.toPath());
        if (file.getName().endsWith(".wav")) playable(file.getPath(), file.toPath(), true);
        representation.setState(RepresentationState.DOWNLOADED);
        return AppHost.read(() -> {
            database().representationDao().update(representation);
            return file;
        });
    }

    /** Runs the app's background work, main-thread messages and the service's part until quiet. */
    static void settle() throws Exception {
        for (int i = 0; i < 6; i++) {
            AppHost.read(() -> null);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (!started.getComponent().getClassName().equals(PlayerService.class.getName())) continue;
                if (!created) player.create();
                created = true;
                player.withIntent(started).startCommand(0, i);
            }
            if (created && (shadowOf(app).getNextStoppedService() != null || shadowOf(player.get()).isStoppedBySelf())) {
                player.destroy();
                newPlayer();
            }
            Thread.sleep(50);
        }
    }

    /** Waits for the stand-in's answers. */
    static void load() throws Exception {
        for (int i = 0; i < 10; i++) settle();
    }

    /** Lets the seconds pass (the player plays, its ticks run). */
    static void wait(int seconds) throws Exception {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            settle();
        }
    }

    static PlayerService player() {
        return player.get();
    }

    static HomeActivity details(long externalId) throws Exception {
        long id = AppHost.read(() -> database().itemDao().findItemByExternalId(externalId).getId());
        return open(new Intent(app, HomeActivity.class).putExtra("fragment", "item_details").putExtra("item_id_key", id), HomeActivity.class);
    }

    /** Taps the view and returns the screen it opens. */
    static <T extends Activity> T tap(View view, Class<T> screen) throws Exception {
        view.performClick();
        settle();
        return next(screen);
    }

    /** The screen the app opened last (after any permission request). */
    static <T extends Activity> T next(Class<T> screen) throws Exception {
        Intent next;
        do next = shadowOf(app).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) throw new AssertionError("opened " + next);
        return open(next, screen);
    }

    static <T extends Activity> T open(Intent intent, Class<T> screen) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.put(controller.get(), controller);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // sticky on a phone
        settle();
        return controller.get();
    }

    /** The user leaves the screen (back). */
    static void leave(Activity screen) throws Exception {
        screen.finish();
        screens.remove(screen).pause().stop().destroy();
        settle();
    }

    /** The user turns to another app and back. */
    static void away(Activity screen) throws Exception {
        screens.get(screen).pause().stop().restart().start().resume();
        settle();
    }

    /** The list laid out as on a screen. */
    static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    static <T extends View> T find(View view, Predicate<View> match) {
        if (match.test(view)) return (T) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The snackbar's text, or null. */
    static String snackbar(Activity screen) {
        TextView text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static int drawable(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
