package quateza.app.frbishoy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.ui.epub_reader_screen.view.CustomFolioActivity;
import quateza.app.frbishoy.ui.epub_reader_screen.view.EpubReaderActivity;
import quateza.app.frbishoy.ui.item_detail_screen.view_model.ItemDetailViewModel;
import quateza.app.frbishoy.ui.track_player_screen.view.TrackPlayerActivity;
import quateza.app.frbishoy.utils.AppController;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import standin.StandInServer;

/** J20-J22: the audio player screen, its service with the notification and the mini player bar, audio notes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhonePlayerShadow.class)
public class AudioJobsTest {

    @Before
    public void setUp() throws Exception {
        Media.content();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Opens item 102's only track (3 minutes) from its details and lets it play the seconds. */
    private static TrackPlayerActivity play(int seconds) throws Exception {
        View row = Media.list(Media.details(102), R.id.activity_detail_audio_recycler).getChildAt(0);
        TrackPlayerActivity player = Media.tap(row.findViewById(R.id.item_audio_content), TrackPlayerActivity.class);
        Media.wait(seconds);
        return player;
    }

    /** The player screen as a bookmark or a list's play icon open it (no network check on the way). */
    private static TrackPlayerActivity openPlayer(long externalId) throws Exception {
        return Media.open(new Intent(Media.app, TrackPlayerActivity.class)
                .putExtra("representation_id_key", Media.representation(externalId).getId()), TrackPlayerActivity.class);
    }

    private static String time(TrackPlayerActivity player) {
        return Media.text(player, R.id.activity_track_player_track_current_time);
    }

    private static int playIcon(TrackPlayerActivity player) {
        return Media.drawable(player.findViewById(R.id.main_pause_play_image));
    }

    private static int seconds() {
        return Media.speaker.getCurrentPosition() / 1000;
    }

    private static Notification notification() {
        return shadowOf((NotificationManager) Media.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
    }

    /** The phone's network is lost, or comes back. */
    private static void connection(boolean back) throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) Media.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks())
            if (back) callback.onAvailable(connectivity.getActiveNetwork()); else callback.onLost(connectivity.getActiveNetwork());
        Media.wait(2);
    }

    /** J20: the track plays from details; +30 s, pause, and its position is kept on leaving. */
    @Test
    public void playerScreenPlaysSeeksPausesAndKeepsThePosition() throws Exception {
        TrackPlayerActivity player = play(5);
        assertEquals("The Feast of the Epiphany", Media.text(player, R.id.activity_track_player_track_title));
        assertEquals("03:00", Media.text(player, R.id.activity_track_player_track_total_duration));
        assertEquals("00:05", time(player));
        assertEquals(R.drawable.ic_pause_card, playIcon(player));

        player.findViewById(R.id.activity_track_player_seek_forward_image).performClick();
        Media.wait(1);
        assertEquals("00:36", time(player));
        player.findViewById(R.id.activity_track_player_pause_play_btn_layout).performClick();
        Media.wait(3);
        assertEquals("00:36", time(player));
        assertEquals(R.drawable.ic_play_audio, playIcon(player));
        assertFalse(Media.speaker.isPlaying());

        Media.leave(player);
        long trackId = Media.representation(1021).getRepresentableId();
        assertEquals(36, AppHost.read(() -> Media.database().trackDao().findById(trackId)).getLastPausePosition() / 1000);
    }

    /** J21: the service plays in the foreground with its media notification; another screen's bar seeks, pauses, opens the player and closes. */
    @Test
    public void serviceNotificationAndMiniBarControlPlayback() throws Exception {
        Media.leave(play(5));
        assertEquals(101, shadowOf(Media.player()).getLastForegroundNotificationId());
        assertEquals("The Feast of the Epiphany", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("pause", notification().actions[2].title);
        assertTrue(Media.speaker.isPlaying());

        View bar = Media.details(101).findViewById(R.id.audio_bottom_sheet_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("The Feast of the Epiphany", Media.text(bar, R.id.txtCurrentMusic));
        bar.findViewById(R.id.btnNext).performClick();
        Media.settle();
        assertEquals(35, seconds());
        bar.findViewById(R.id.btnPrev).performClick();
        Media.settle();
        assertEquals(5, seconds());
        bar.findViewById(R.id.btnPlay).performClick();
        Media.wait(2);
        assertFalse(Media.speaker.isPlaying());
        assertEquals(R.drawable.ic_play_card, Media.drawable(bar.findViewById(R.id.btnPlay)));
        bar.performClick();
        Intent opened = shadowOf(Media.app).getNextStartedActivity();
        assertEquals(TrackPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Media.representation(1021).getId(), opened.getLongExtra("representation_id_key", 0));

        bar.findViewById(R.id.audio_bottom_bar_close_btn).performClick();
        Media.settle();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(Media.speaker).getState());
        assertNull(SharedPreferencesManager.getInstance().loadAudio());
    }

    /** J22: a note is saved at the current time and listed (an empty one labelled by its time); a tap jumps there. */
    @Test
    public void notesAreSavedAtTheCurrentTimeAndJumpedTo() throws Exception {
        TrackPlayerActivity player = play(5);
        ((EditText) player.findViewById(R.id.activity_track_player_add_note_text)).setText("Intro");
        player.findViewById(R.id.activity_track_player_save_note).performClick();
        Media.settle();
        assertEquals("Note saved", Media.snackbar(player));
        Media.wait(10);
        player.findViewById(R.id.activity_track_player_save_note).performClick();
        Media.settle();
        RecyclerView notes = Media.list(player, R.id.activity_track_player_track_bookmarks_recycler);
        assertEquals("Intro", Media.text(notes.getChildAt(0), R.id.item_bookmark_content));
        assertEquals("00 : 05", Media.text(notes.getChildAt(0), R.id.item_bookmark_position));
        assertEquals("Audio bookmark 00 : 15", Media.text(notes.getChildAt(1), R.id.item_bookmark_content));

        notes.getChildAt(0).performClick();
        Media.settle();
        assertEquals(5, seconds());
    }

    /** J20: offline, a track not downloaded shows "no internet" and stays unplayed; a downloaded one plays from its file. */
    @Test
    public void offlineOnlyADownloadedTrackPlays() throws Exception {
        Media.offline();
        TrackPlayerActivity player = openPlayer(1032);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        player.findViewById(R.id.activity_track_player_pause_play_btn_layout).performClick();
        Media.wait(1);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_play_audio, playIcon(player));
        assertFalse(Media.speaker.isPlaying());
        Media.leave(player);

        File file = Media.downloaded(1021);
        ShadowToast.reset();
        player = openPlayer(1021);
        Media.wait(3);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("00:03", time(player));
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(Media.speaker).getDataSource());
    }

    /** Opens the speed dialog with its list laid out in the height. */
    private static RecyclerView speeds(TrackPlayerActivity player, int height) {
        player.findViewById(R.id.playbackSpeedContainer).performClick();
        RecyclerView speeds = ShadowDialog.getLatestDialog().findViewById(R.id.audioSpeedRecyclerView);
        speeds.measure(0, 0);
        speeds.layout(0, 0, 1000, height);
        return speeds;
    }

    /** Taps the speed's row, then the dialog's select button. */
    private static void choose(RecyclerView speeds, int row) throws Exception {
        speeds.getChildAt(row).findViewById(R.id.speedRadioButton).performClick();
        speeds.getRootView().findViewById(R.id.selectButton).performClick();
        Media.settle();
    }

    /** J20: share waits for the track, which the app's background work may still be loading. */
    @Test
    public void shareWaitsForTheTrack() throws Exception {
        Representation track = Media.representation(1021);
        CountDownLatch busy = new CountDownLatch(1);
        AppController.getExecutorService().submit(() -> busy.await(5, TimeUnit.SECONDS));
        TrackPlayerActivity player = Robolectric.buildActivity(TrackPlayerActivity.class, new Intent()
                .putExtra("representation_id_key", track.getId())
                .putExtra(ItemDetailViewModel.REPRESENTATION_URL_KEY, track.getFullUrl())).setup().get();
        player.findViewById(R.id.shareIcon).performClick();
        busy.countDown();
        Media.settle();
        player.findViewById(R.id.shareIcon).performClick();
        Intent share = shadowOf(Media.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(track.getFullUrl()));
    }

    /** J20: the speed chosen in the dialog applies to the player and shows by its icon. */
    @Test
    public void chosenSpeedAppliesAndShows() throws Exception {
        TrackPlayerActivity player = play(2);
        choose(speeds(player, 2000), 4);
        assertEquals(1.5f, Media.speaker.getPlaybackParams().getSpeed(), 0);
        assertEquals("1.5x", Media.text(player, R.id.audio_playback_speed_text));
    }

    /** J20: in a dialog too short for every speed, scrolling the list away and back keeps the current speed checked. */
    @Test
    public void speedStaysCheckedWhenTheListScrolls() throws Exception {
        TrackPlayerActivity player = play(2);
        choose(speeds(player, 2000), 0);
        RecyclerView speeds = speeds(player, 100);
        speeds.scrollBy(0, 1000);
        speeds.scrollBy(0, -1000);
        assertTrue(((RadioButton) speeds.getChildAt(0).findViewById(R.id.speedRadioButton)).isChecked());
        choose(speeds, 0);
        assertEquals(0.5f, Media.speaker.getPlaybackParams().getSpeed(), 0);
    }

    /** J20/J21: the seek bar moves to its share of the track; a track played to its end is rewound. */
    @Test
    public void seekBarMovesAndTheEndRewinds() throws Exception {
        TrackPlayerActivity player = play(2);
        SeekBar bar = player.findViewById(R.id.activity_track_player_track_progressBar);
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Media.wait(1);
        assertEquals("01:31", time(player));

        bar.setProgress(99);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Media.wait(4);
        assertEquals("00:00", time(player));
        assertEquals(0, bar.getProgress());
        assertEquals(R.drawable.ic_play_audio, playIcon(player));
    }

    /** J21: a lost connection pauses playback and its return resumes it. */
    @Test
    public void lostConnectionPausesAndItsReturnResumes() throws Exception {
        play(3);
        connection(false);
        assertFalse(Media.speaker.isPlaying());
        connection(true);
        assertTrue(Media.speaker.isPlaying());
    }

    /** J21: the player the service replaces is released, on the connection's return while paused and for another track. */
    @Test
    public void replacedPlayersAreReleased() throws Exception {
        play(3).findViewById(R.id.activity_track_player_pause_play_btn_layout).performClick();
        MediaPlayer first = Media.speaker;
        connection(false);
        connection(true);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = Media.speaker;
        openPlayer(1032);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    /**
     * J21: the notification's seek action moves playback; offline its actions are off. (Its play, pause and skip
     * actions go through the media session's transport controls, which Robolectric does not route to the session.)
     */
    @Test
    public void notificationActionsSeekAndAreOffWhileOffline() throws Exception {
        TrackPlayerActivity player = play(3);
        assertEquals("seek forward", notification().actions[3].title);
        notification().actions[3].actionIntent.send();
        Media.settle();
        assertEquals(33, seconds());

        Media.offline();
        player.findViewById(R.id.activity_track_player_pause_play_btn_layout).performClick();
        Media.settle();
        assertEquals("play", notification().actions[2].title);
        for (Notification.Action action : notification().actions) assertNull(action.actionIntent);
    }

    /** J21: the notification's seek while the track is paused moves it and leaves it paused. */
    @Test
    public void notificationSeekLeavesAPausedTrackPaused() throws Exception {
        play(3).findViewById(R.id.activity_track_player_pause_play_btn_layout).performClick();
        Media.settle();
        notification().actions[3].actionIntent.send();
        Media.wait(1);
        assertFalse(Media.speaker.isPlaying());
        assertEquals(33, seconds());
    }

    /** J21: with the phone permission a call pauses playback; the service, once ended, no longer listens for calls. */
    @Test
    public void anEndedServiceHearsNoMoreCalls() throws Exception {
        shadowOf(Media.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        play(3);
        ShadowTelephonyManager phone = shadowOf(Media.player().getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        Media.settle();
        assertFalse(Media.speaker.isPlaying());
        notification().deleteIntent.send();
        Media.settle();
        assertTrue(ReflectionHelpers.<List<?>>getField(phone, "telephonyCallbackRegistrations").isEmpty());
    }

    /**
     * J21: the notification's Previous (the media session's skip to previous, which its intent reaches through the
     * transport controls) restarts the queue's one track, which plays on and stays in the notification.
     */
    @Test
    public void notificationPreviousRestartsTheTrack() throws Exception {
        play(5);
        MediaSessionCompat session = ReflectionHelpers.getField(Media.player(), "mediaSession");
        ReflectionHelpers.<MediaSessionCompat.Callback>callInstanceMethod(ReflectionHelpers.getField(session, "mImpl"), "getCallback").onSkipToPrevious();
        for (Intent sent : shadowOf(Media.app).getBroadcastIntents()) // the service doesn't ask itself again
            assertFalse(sent.getAction(), "ITSAGD_PLAY_PREVIOUS_AUDIO".equals(sent.getAction()));
        Media.wait(2);
        assertEquals(2, seconds());
        assertTrue(Media.speaker.isPlaying());
        assertEquals("The Feast of the Epiphany", notification().extras.getString(Notification.EXTRA_TITLE));
    }

    /** J21: the EPUB reader (FolioReader's screen) shows the playing track's bar too; its play button pauses. */
    @Test
    public void epubReaderShowsTheAudioBar() throws Exception {
        Media.leave(play(3));
        Media.open(new Intent(Media.app, EpubReaderActivity.class)
                .putExtra("representation_id_key", Media.representation(2021).getId()), EpubReaderActivity.class);
        Media.load();
        View bar = Media.next(CustomFolioActivity.class).findViewById(R.id.audio_bottom_bar_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("The Feast of the Epiphany", Media.text(bar, R.id.txtCurrentMusic));
        bar.findViewById(R.id.btnPlay).performClick();
        Media.wait(1);
        assertFalse(Media.speaker.isPlaying());
        assertEquals(R.drawable.ic_play_card, Media.drawable(bar.findViewById(R.id.btnPlay)));
    }
}
