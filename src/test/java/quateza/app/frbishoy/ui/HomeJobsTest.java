/*
 * Tests the home screen's app-wide jobs: sync from the menu and its two failure cases, the weekly
 * sync question at start, an item opened from a link or from another screen, and the update
 * dialog's counters. They also cover the notification permission request, each drawer entry, and
 * the language setting. Several tests edit or delete files in the served data directory before
 * home starts, which shapes what the sync receives. tabs reads the tab titles in order and is
 * reused by the browsing tests.
 */
package quateza.app.frbishoy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.utils.SharedPreferencesManager;

/** J3 home, J4 sync, J5/J11 an item opened from outside, J9 update, J10 permission, J42-J46 drawer. */
public class HomeJobsTest extends HomeTestBase {
    /**
     * Expected both as the target of the update dialog's first button and as the text shared by
     * the drawer's share entry.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.readerapp";

    @Test
    public void syncFromTheMenuBuildsTheTabs() throws Exception {
        HomeActivity home = home();
        // A home that has never synced shows no tabs at all.
        assertEquals(List.of(), tabs(home));
        // A fresh install shows the seeded database's date.
        assertEquals(List.of("Sync", app.getString(R.string.last_synced_at, "1970-01-01")), menu(home, 0));
        sync(home);
        assertEquals(List.of("Recommendations", "Sermons", "Books", "Gallery", "About Father Bishoy"), tabs(home));
        String lastSynced = menu(home, 0).get(1);
        // The time varies, so only its shape is checked: a local date and a 12-hour time; the text
        // itself is the assertion message, so a failure prints it.
        assertTrue(lastSynced, lastSynced.matches("Last synced: \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void syncWithoutNetworkSaysItFailed() throws Exception {
        HomeActivity home = home();
        offline();
        menu(home, R.id.sync);
        // The negative answer still starts the sync; offline it fails, the failure text shows and
        // the first-sync flag stays set.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(texts(home.getWindow().getDecorView(), true).contains(app.getString(R.string.faild_to_sync)));
        assertTrue(SharedPreferencesManager.getInstance().isFirstSync());
    }

    @Test
    public void serverErrorDuringSyncClosesTheDialogAndKeepsTheLastSync() throws Exception {
        // Without items.json the items request fails partway through the sync.
        Files.delete(data.resolve("items.json"));
        HomeActivity home = home();
        menu(home, R.id.sync);
        click(DialogInterface.BUTTON_NEGATIVE);
        // Waits until the sync, running off the main thread, has closed the dialog.
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SharedPreferencesManager.getInstance().isFirstSync());
        // 0 is the seeded value behind the 1970-01-01 date, so a failed sync leaves it as it was.
        assertEquals(0L, (long) AppHost.read(() -> database().preferenceDao().findFirst().getLastSyncedAt()));
        // The types came before the failed items; no recommendation without its items.
        assertEquals(List.of("Sermons", "Books", "Gallery", "About Father Bishoy"), tabs(home));
    }

    @Test
    public void withoutARecommendationTheFirstTypeTabLeadsAndLoads() throws Exception {
        // An empty recommendation array drops that tab, so Sermons leads, and its page is already
        // loaded with the three headers.
        Files.writeString(data.resolve("recommendations.json"), "[]");
        HomeActivity home = home();
        sync(home);
        assertEquals(List.of("Sermons", "Books", "Gallery", "About Father Bishoy"), tabs(home));
        assertEquals(List.of("Feasts", "Fasts", "Saints"), rows(home.getCurrentFragment(true).getView()));
    }

    @Test
    public void startUpOffersASyncAWeekAfterTheLastOne() throws Exception {
        sync(home());
        home();
        // A second start right after a sync asks no question.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // synced today: no question
        AppHost.read(() -> {
            // 8 × 86,400,000 ms is eight days back, past the one-week limit, so the next start
            // asks.
            database().getOpenHelper().getWritableDatabase().execSQL("UPDATE preferences SET last_synced_at = ?",
                    new Object[]{System.currentTimeMillis() - 8 * 86_400_000L});
            return null;
        });
        HomeActivity home = home();
        click(DialogInterface.BUTTON_POSITIVE); // "Sync"
        click(DialogInterface.BUTTON_POSITIVE); // attachments: yes
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A last-sync time within the past minute shows the sync ran just now.
        assertTrue(AppHost.read(() -> database().preferenceDao().findFirst().getLastSyncedAt()) > System.currentTimeMillis() - 60_000);
        assertEquals(5, tabs(home).size());
    }

    @Test
    public void linkOpensTheItemAndAnUnknownIdOrOtherPathDoesNothing() throws Exception {
        sync(home());
        HomeActivity home = open(HomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://library.example/items/101")));
        assertEquals("The Feast of the Nativity", ((TextView) screen(home).findViewById(R.id.activity_detail_item_name)).getText().toString());
        // An external id with no item, and a path longer than the item's id, both leave the home
        // frame with no fragment.
        for (String path : new String[]{"items/999", "items/101/comments"}) {
            home = open(HomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://library.example/" + path)));
            assertNull(home.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_layout));
        }
    }

    @Test
    public void itemOpenedFromAnotherScreenShowsOverHomeAndBackLeaves() throws Exception {
        sync(home());
        // The extra takes the local row id, not the external one, so it is looked up first.
        long id = AppHost.read(() -> database().itemDao().findItemByExternalId(101).getId());
        // What another screen (search results) sends to open an item.
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("fragment", "item_details").putExtra("item_id_key", id));
        assertEquals("The Feast of the Nativity", ((TextView) screen(home).findViewById(R.id.activity_detail_item_name)).getText().toString());
        home.onBackPressed();
        // Opened this way, back finishes the activity rather than showing home's tabs.
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateDialogCountsAskMeLaterAndOffersDontAskAgainFromTheThirdTime() throws Exception {
        HomeActivity home = home();
        assertNull(ShadowDialog.getLatestDialog()); // no store here: the check fails, nothing is shown
        // The method is called through reflection with access forced, so the dialog shows without
        // a real store check.
        Method show = HomeActivity.class.getDeclaredMethod("showUpdateDialog"); // what an offered update shows
        show.setAccessible(true);
        // Each of the first three showings hides "don't ask again", and "ask me later" closes the
        // dialog and adds one to the count.
        for (int i = 0; i < 3; i++) {
            show.invoke(home);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, dialog.findViewById(R.id.dont_ask_me_button).getVisibility());
            dialog.findViewById(R.id.ask_me_later_button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(3, SharedPreferencesManager.getInstance().getAskMeLaterCount());
        show.invoke(home);
        ShadowDialog.getLatestDialog().findViewById(R.id.dont_ask_me_button).performClick();
        assertTrue(SharedPreferencesManager.getInstance().getDontAskAgain());
        // Called directly, the dialog still shows after "don't ask again"; its first button opens
        // the store link.
        show.invoke(home);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_button1_btn).performClick();
        assertEquals(STORE, next().getDataString());
    }

    @Test
    public void homeAsksForNotificationsUntilAllowed() throws Exception {
        HomeActivity home = home();
        assertEquals(List.of(Manifest.permission.POST_NOTIFICATIONS), List.of(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Once the permission is granted, a new home requests nothing.
        assertNull(shadowOf(home()).getLastRequestedPermission());
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndBackReturnsHome() throws Exception {
        HomeActivity home = home();
        DrawerLayout drawerLayout = home.findViewById(R.id.activity_main_drawer_layout);
        home.findViewById(R.id.activity_main_nav_icon).performClick();
        frames(home);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        // Back first closes an open drawer instead of leaving.
        home.onBackPressed();
        frames(home);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));

        drawer(home, R.id.drawer_recent);
        assertEquals("Recent", title(home));
        drawer(home, R.id.drawer_recent); // already shown: ignored
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        // The tab pager hides while a drawer screen is shown and comes back after back.
        assertEquals(View.GONE, home.findViewById(R.id.activity_main_view_pager).getVisibility());
        home.onBackPressed();
        settle();
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Fr. Bishoy", title(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.activity_main_view_pager).getVisibility());

        drawer(home, R.id.drawer_about);
        assertEquals("About", title(home));
        assertEquals("https://api.example/about", shadowOf((WebView) screen(home).findViewById(R.id.webView)).getLastLoadedUrl());
        // Home from the drawer empties the back stack rather than adding an entry.
        drawer(home, R.id.drawer_home);
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Fr. Bishoy", title(home));

        drawer(home, R.id.drawer_share_app);
        assertEquals(STORE, next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // checkActivities(true) makes Robolectric refuse an intent that nothing resolves, so the
        // privacy link fails with a toast until a resolve info for exactly that view intent is
        // added.
        shadowOf(app).checkActivities(true);
        drawer(home, R.id.drawer_privacy); // no browser here
        assertEquals(app.getString(R.string.no_browser_installed), ShadowToast.getTextOfLatestToast());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        String privacy = "https://reader-site.example/privacy_policy";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(privacy)), browser);
        drawer(home, R.id.drawer_privacy);
        assertEquals(privacy, next().getDataString());

        home.onBackPressed(); // closes the drawer left open
        frames(home);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        shadowOf(app).checkActivities(false);
        // The added ar qualifier makes a newly built home read the Arabic resources for its drawer
        // labels.
        RuntimeEnvironment.setQualifiers("+ar"); // the drawer on a phone set to Arabic
        assertEquals("الإعدادات", ((TextView) home().findViewById(R.id.drawer_settings)).getText().toString());
    }

    @Test
    public void settingsApplyStoresTheLanguageAndRebuildsHome() throws Exception {
        HomeActivity home = home();
        sync(home);
        drawer(home, R.id.drawer_settings);
        assertEquals("Settings", title(home));
        ((RadioButton) screen(home).findViewById(R.id.settings_arabic_rb)).setChecked(true);
        // Apply stores ar and restarts home in a new, cleared task; the restarted home's second
        // tab title then comes from the Arabic names.
        home.findViewById(R.id.activity_settings_apply_tv).performClick();
        assertEquals("ar", SharedPreferencesManager.getInstance().getLanguagePreference());
        Intent restart = next();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertEquals("عظات", tabs(open(HomeActivity.class, restart)).get(1));
    }

    static List<String> tabs(HomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.activity_main_taps);
        List<String> titles = new ArrayList<>();
        // String.valueOf turns a tab with null text into "null" instead of failing.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }
}
