package quateza.app.frbishoy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.ui.bookmark_screen.view.BookmarkFragment;
import quateza.app.frbishoy.ui.video_player_screen.view.VideoPlayerActivity;
import standin.StandInServer;

/** J23-J24: the video player with notes and share, and the video rows' details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoJobsTest.PageShadow.class)
public class VideoJobsTest {

    /**
     * Robolectric's WebView (the host's) runs no page and keeps only the last command: this keeps them all.
     * The test plays the player's IFrame page: it calls the bridge the page would call.
     */
    @Implements(WebView.class)
    public static class PageShadow extends ShadowWebView {
        final List<String> commands = new ArrayList<>();

        @Override
        @Implementation
        protected void loadUrl(String url) {
            super.loadUrl(url);
            commands.add(url);
        }
    }

    private VideoPlayerActivity player;

    @Before
    public void setUp() throws Exception {
        Media.content();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private WebView web() {
        return Media.find(player.getWindow().getDecorView(), v -> v instanceof WebView);
    }

    private YouTubePlayerBridge page() {
        return (YouTubePlayerBridge) shadowOf(web()).getJavascriptInterface("YouTubePlayerBridge");
    }

    /** What the app told the page. */
    private List<String> commands() {
        return ((PageShadow) Shadow.extract(web())).commands;
    }

    private void ready() throws Exception {
        page().sendYouTubeIFrameAPIReady();
        page().sendReady();
        Media.settle();
    }

    /** The page's player (3 minutes) is at the second. */
    private void at(String second) throws Exception {
        page().sendVideoDuration("180");
        page().sendVideoCurrentTime(second);
        Media.settle();
    }

    private void open(Intent intent) throws Exception {
        player = Media.open(intent.setClass(Media.app, VideoPlayerActivity.class)
                .putExtra("representation_id_key", Media.representation(1013).getId()), VideoPlayerActivity.class);
    }

    private void saveNote() throws Exception {
        player.findViewById(R.id.activity_video_player_save_note).performClick();
        Media.settle();
    }

    /** J23: the representation's video opens from details, a note is saved at the current second, and the video is shared. */
    @Test
    public void videoPlaysWithNotesAndShare() throws Exception {
        View row = Media.list(Media.details(101), R.id.activity_detail_videos_recycler).getChildAt(0);
        player = Media.tap(row, VideoPlayerActivity.class);
        ready();
        assertEquals("javascript:loadVideo('standin0101', 0.0)", commands().get(0));
        assertEquals("The Feast of the Nativity", Media.text(player, R.id.activity_video_player_video_name));
        at("12.5");
        ((EditText) player.findViewById(R.id.activity_video_player_add_note_text)).setText("Sermon begins");
        saveNote();
        assertEquals("Note saved", Media.snackbar(player));
        View note = Media.list(player, R.id.activity_video_player_bookmarks_recycler).getChildAt(0);
        assertEquals("Sermon begins", Media.text(note, R.id.item_bookmark_content));
        assertEquals("00 : 12", Media.text(note, R.id.item_bookmark_position));

        player.findViewById(R.id.activity_video_player_share_video).performClick();
        Intent share = shadowOf(Media.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.youtube.com/watch?v=standin0101"));
    }

    /** J23: the video reopens at its last second, or a bookmark's; a note's tap seeks there; the end rewinds. */
    @Test
    public void videoOpensAtItsLastOrBookmarkedSecond() throws Exception {
        open(new Intent());
        ready();
        at("42.7");
        saveNote();
        Media.leave(player);

        open(new Intent());
        ready();
        assertEquals("javascript:loadVideo('standin0101', 42.0)", commands().get(0));
        Media.list(player, R.id.activity_video_player_bookmarks_recycler).getChildAt(0).performClick();
        Media.settle();
        assertEquals("javascript:seekTo(42.7)", commands().get(commands().size() - 2));
        at("180");
        assertTrue(commands().contains("javascript:seekTo(0.0)"));
        Media.leave(player);

        open(new Intent().putExtra(BookmarkFragment.BOOKMARK_KEY, true).putExtra(BookmarkFragment.BOOKMARK_POSITION_KEY, 90_000f));
        ready();
        assertEquals("javascript:loadVideo('standin0101', 90.0)", commands().get(0));
    }

    /** J23: a second reported before the video's length is known is not its end. */
    @Test
    public void anEarlySecondDoesNotRewind() throws Exception {
        open(new Intent());
        ready();
        page().sendVideoCurrentTime("0.5");
        Media.settle();
        assertFalse(commands().contains("javascript:seekTo(0.0)"));
    }

    /** J23: a note before the player is ready waits for the video; an unplayable video is reported; network lost, "no internet". */
    @Test
    public void notReadyUnplayableAndOfflineAreReported() throws Exception {
        open(new Intent());
        saveNote();
        assertEquals("Please wait for the video to load", Media.snackbar(player));
        assertEquals(0, (int) AppHost.read(() -> Media.database().bookmarkDao().findAll().size()));
        ready();
        page().sendError("150");
        Media.settle();
        assertEquals("This video cannot be played", Media.snackbar(player));
        Media.leave(player);

        open(new Intent()); // the page loads, then the network goes before the player is ready
        Media.offline();
        ready();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    /** J24: a video row shows its title, thumbnail and duration from the video-details service; unreachable, its file name and spinner stay. */
    @Test
    public void videoRowsShowTheirDetails() throws Exception {
        View row = Media.list(Media.details(101), R.id.activity_detail_videos_recycler).getChildAt(0);
        Media.load();
        assertEquals("The Feast of the Nativity (video)", Media.text(row, R.id.item_video_title));
        assertEquals("03:00", Media.text(row, R.id.videoDuration));
        assertNotNull(((ImageView) row.findViewById(R.id.item_youtube_video_thumbnail)).getDrawable());
        assertEquals(View.GONE, row.findViewById(R.id.item_youtube_loading_btn).getVisibility());

        StandInServer.stop();
        assertRowKeepsItsFileName();
    }

    /** J24: the service lists no item for a removed or private video; its row keeps its file name and spinner. */
    @Test
    public void removedVideoRowKeepsItsFileName() throws Exception {
        Files.writeString(Media.data.resolve("videos.json"), "{}");
        assertRowKeepsItsFileName();
    }

    /** Item 104's video row once the service has answered, or not: its file name and spinner. */
    private static void assertRowKeepsItsFileName() throws Exception {
        View row = Media.list(Media.details(104), R.id.activity_detail_videos_recycler).getChildAt(0);
        Media.load();
        assertEquals(Media.representation(1043).getFileName(), Media.text(row, R.id.item_video_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_youtube_loading_btn).getVisibility());
    }
}
