/*
 * Hands Firebase messages straight to CustomMessagingService.onMessageReceived under Robolectric
 * and checks what the NotificationManager then shows. Before each test, setUp drops the database,
 * starts WorkManager, starts the StandInServer and keeps its data directory, grants the
 * notification permission and selects English. message() builds each RemoteMessage the way
 * Firebase lays out its bundle, and latest() picks the notification to inspect. The recommendation
 * tests rewrite recommendations.json in the data directory, so a sync triggered by a message sees
 * different content from the earlier one.
 */
package quateza.app.frbishoy.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.model.Recommendation;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import standin.StandInServer;

/**
 * J7 and J8: Firebase messages handed to the app's messaging service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Directory returned by AppHost.startStandIn; tests rewrite its JSON files to change what a
     * sync receives.
     */
    private Path data;

    @Before
    public void setUp() throws Exception {
        AppHost.dropDatabase();
        AppHost.startWorkManager(app);
        data = AppHost.startStandIn();
        // Granted so the service may post notifications on API levels that make this a runtime
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // English makes recommendation messages use message_en; the last test switches to "ar".
        SharedPreferencesManager.getInstance().setLanguagePreference("en");
    }

    @After
    public void tearDown() {
        // Stopped so the next test's setUp can start the server afresh.
        StandInServer.stop();
    }

    @Test
    public void messageWithTitleAndBodyShowsANotificationThatOpensHome() throws Exception {
        // Keys under gcm.n. are the notification part of the message, here its title and body.
        receive(message("gcm.n.title", "New sermon", "gcm.n.body", "Listen to the Feast of the Nativity"));

        Notification shown = latest();
        assertEquals("New sermon", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Listen to the Feast of the Nativity", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("father-bishoy", shown.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("father-bishoy").getImportance());
        // Firing the content PendingIntent lets Robolectric record which activity it starts.
        shown.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void messageWithoutBodyOrTitleShowsNothing() throws Exception {
        // Three messages (title only, body only, neither) must each post nothing.
        receive(message("gcm.n.title", "New sermon"));
        receive(message("gcm.n.body", "Listen to the Feast of the Nativity"));
        receive(message());

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void recommendationMessageSyncsRecommendationsAndAddsTheTabToOpenHome() throws Exception {
        Path recommendations = data.resolve("recommendations.json");
        // The published file is saved so it can be restored after a first sync has stored no
        // recommendations.
        byte[] published = Files.readAllBytes(recommendations);
        Files.writeString(recommendations, "[]");
        AppHost.sync(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.activity_main_taps);
        // Sync and tab building run in the background, so the test polls until home shows its four
        // tabs.
        AppHost.waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("Sermons", String.valueOf(tabs.getTabAt(0).getText()));

        // Today's recommendation is published, and the server says so.
        Files.write(recommendations, published);
        // A data message with no gcm.n. title or body; its text comes from message_ plus the
        // chosen language.
        receive(message("type", "recommendation", "title", "Of the day", "message_en", "Listen today", "message_ar", "استمع اليوم"));

        Notification shown = latest();
        assertEquals("Of the day", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Listen today", shown.extras.getString(Notification.EXTRA_TEXT));
        // A fifth tab, with Recommendations first, shows the message started a sync that home
        // picked up.
        AppHost.waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("Recommendations", String.valueOf(tabs.getTabAt(0).getText()));
        List<Recommendation> stored = AppHost.read(() -> AppDatabase.getInstance(app).recommendationDao().findAll());
        assertEquals(1, stored.size());
        // Only the restored file's entry, with external id 2, is stored.
        assertEquals(2, stored.get(0).getExternalId());
    }

    @Test
    public void recommendationMessageTextFollowsTheContentLanguage() throws Exception {
        Files.writeString(data.resolve("recommendations.json"), "[]");
        // Arabic makes the service pick message_ar instead of message_en.
        SharedPreferencesManager.getInstance().setLanguagePreference("ar");
        receive(message("type", "recommendation", "title", "Of the day", "message_en", "Listen today", "message_ar", "استمع اليوم"));

        assertEquals("استمع اليوم", latest().extras.getString(Notification.EXTRA_TEXT));
    }

    private void receive(RemoteMessage message) {
        // A fresh service per message, created through Robolectric so onCreate runs before
        // onMessageReceived.
        Robolectric.buildService(CustomMessagingService.class).create().get().onMessageReceived(message);
    }

    /** A message as Firebase hands it over: notification fields under gcm.n., the rest data. */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Every bundle carries gcm.n.e = "1", so even message() with no arguments arrives as a
        // notification-flagged message.
        bundle.putString("gcm.n.e", "1");
        // Arguments are key-value pairs: message("a", "1", "b", "2") puts a=1 and b=2; an odd
        // count runs past the array's end.
        for (int i = 0; i < keysAndValues.length; i += 2) bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        return new RemoteMessage(bundle);
    }

    /** The newest notification that is not the group summary. */
    private Notification latest() {
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        // Group summaries are dropped, reduce keeps the last of the rest, and get() throws if none
        // is left.
        return all.stream().filter(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0).reduce((a, b) -> b).get();
    }
}
