package quateza.app.frbishoy.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.utils.AppController;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import standin.StandInServer;

/**
 * Runs the app's screens as a user drives them: the host's part (AppHost), the stand-in server,
 * a fresh database per test, and waits for the app's executor, network threads and main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class HomeTestBase {
    protected final Application app = ApplicationProvider.getApplicationContext();
    protected Path data;

    @Before
    public void startHost() throws Exception {
        AppController.getExecutorService().submit(() -> null).get();
        AppHost.dropDatabase();
        data = AppHost.startStandIn();
    }

    @After
    public void stopHost() throws Exception {
        // Work still queued by this test's screens would open the next test's helpers on this database.
        settle();
        StandInServer.stop();
        settle();
        AppHost.dropDatabase();
    }

    /** Lets the executor and the main looper run until both are quiet for a while. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 6; i++) {
            AppController.getExecutorService().submit(() -> null).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits (network threads included) until the condition holds. */
    protected static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            settle();
        }
        assertTrue("timed out", condition.getAsBoolean());
        settle();
    }

    protected static <T> T db(Callable<T> query) throws Exception {
        return AppController.getExecutorService().submit(query).get();
    }

    protected static AppDatabase database() {
        return AppDatabase.getDatabaseBuilder(ApplicationProvider.getApplicationContext());
    }

    protected HomeActivity home() throws Exception {
        return open(HomeActivity.class, new Intent(app, HomeActivity.class));
    }

    protected <A extends Activity> A open(Class<A> type, Intent intent) throws Exception {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Overflow icon, then the menu entry with this id; returns the popup's entries. */
    protected static List<TextView> menu(HomeActivity home, int itemId) {
        home.findViewById(R.id.activity_main_pop_menu_icon).performClick();
        PopupWindow popup = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        List<TextView> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(find(row, TextView.class));
            if (list.getAdapter().getItemId(i) == itemId || ((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
            }
        }
        return titles;
    }

    /** Menu → Sync → answers the attachments question with No, and waits for the tabs. */
    protected void sync(HomeActivity home) throws Exception {
        menu(home, R.id.sync);
        click(DialogInterface.BUTTON_NEGATIVE);
        await(() -> !SharedPreferencesManager.getInstance().isFirstSync());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    protected static void click(int button) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        settle();
    }

    /** The texts of the shown rows of the current page's (or screen's) list, in order. */
    protected static List<String> rows(View page) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = find(page, androidx.recyclerview.widget.RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<TextView> views = new ArrayList<>();
            collect(list.getChildAt(i), TextView.class, views);
            StringBuilder row = new StringBuilder();
            for (TextView view : views) if (view.getVisibility() == View.VISIBLE && view.getText().length() > 0) row.append(row.length() == 0 ? "" : "|").append(view.getText());
            texts.add(row.toString());
        }
        return texts;
    }

    /** The list with this id under root, laid out tall enough to show every row. */
    protected static androidx.recyclerview.widget.RecyclerView list(View root, int id) {
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    /** The row of the list under root whose texts include this one. */
    protected static View row(View root, int listId, String text) {
        androidx.recyclerview.widget.RecyclerView list = list(root, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<TextView> views = new ArrayList<>();
            collect(list.getChildAt(i), TextView.class, views);
            for (TextView view : views) if (view.getText().toString().equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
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
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static void drawer(HomeActivity home, int entry) throws Exception {
        home.findViewById(R.id.activity_main_nav_icon).performClick();
        frames(home);
        home.findViewById(entry).performClick();
        frames(home);
    }

    /** Draws the screen for a second: the drawer's slide moves on each frame drawn. */
    protected static void frames(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
        settle();
    }

    protected static String title(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.activity_main_title)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> void collect(View root, Class<V> type, List<V> into) {
        if (type.isInstance(root)) into.add((V) root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), type, into);
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return (V) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
