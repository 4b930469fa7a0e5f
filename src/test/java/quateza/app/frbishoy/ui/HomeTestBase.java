package quateza.app.frbishoy.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.utils.AppController;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import standin.StandInServer;

/**
 * Drives the app's screens as a user does, against the stand-in server (AppHost) with a fresh
 * database per test, waiting for the app's executor, the network threads and the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class HomeTestBase {
    protected final Application app = ApplicationProvider.getApplicationContext();
    protected Path data;

    @Before
    public void startHost() throws Exception {
        AppController.getExecutorService().submit(() -> null).get(); // the last test's work
        AppHost.dropDatabase();
        data = AppHost.startStandIn();
    }

    @After
    public void stopHost() throws Exception {
        StandInServer.stop();
        AppHost.dropDatabase();
    }

    /** Lets the executor and the main looper run for a while. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 6; i++) {
            AppController.getExecutorService().submit(() -> null).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static AppDatabase database() {
        return AppDatabase.getInstance(ApplicationProvider.getApplicationContext());
    }

    protected HomeActivity home() throws Exception {
        return open(HomeActivity.class, new Intent(app, HomeActivity.class));
    }

    protected <A extends Activity> A open(Class<A> type, Intent intent) throws Exception {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Overflow icon, then the menu entry with this id (0: none); returns the entries' titles. */
    protected static List<String> menu(HomeActivity home, int itemId) {
        home.findViewById(R.id.activity_main_pop_menu_icon).performClick();
        ListView list = views(shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView(), ListView.class).get(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) list.getAdapter().getItem(i);
            titles.add(item.getTitle().toString());
            if (item.getItemId() == itemId) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        return titles;
    }

    /** Menu → Sync → No to the attachments question, and waits until the loading dialog closes. */
    protected void sync(HomeActivity home) throws Exception {
        menu(home, R.id.sync);
        click(DialogInterface.BUTTON_NEGATIVE);
        AppHost.waitFor(() -> !SharedPreferencesManager.getInstance().isFirstSync() && !ShadowDialog.getLatestDialog().isShowing());
        settle();
    }

    protected static void click(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    /** The rows' texts of the first list under root, laid out tall enough to show every row. */
    protected static List<String> rows(View root) {
        RecyclerView list = views(root, RecyclerView.class).get(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(String.join("|", texts(list.getChildAt(i), true)));
        return rows;
    }

    /** The row (of the list with this id) that shows this text. */
    protected static View row(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i), true).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /** The non-empty texts under root; only the shown ones if asked. */
    protected static List<String> texts(View root, boolean shownOnly) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) {
            if (view.length() > 0 && (!shownOnly || view.isShown())) texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The screen shown over the pager (details, drawer screens). */
    protected static View screen(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_layout).getView();
    }

    /** The activity the last step started (null if none); earlier ones are dropped. */
    protected Intent next() {
        Intent latest = shadowOf(app).getNextStartedActivity();
        shadowOf(app).clearNextStartedActivities();
        return latest;
    }

    protected void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static void drawer(HomeActivity home, int entry) throws Exception {
        home.findViewById(R.id.activity_main_nav_icon).performClick();
        frames(home);
        home.findViewById(entry).performClick();
        frames(home);
    }

    /** Draws the screen for a second: the drawer slides a step on each frame drawn. */
    protected static void frames(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
        settle();
    }

    protected static String title(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.activity_main_title)).getText().toString();
    }

    protected static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return found;
    }
}
