/*
 * Plays a YouTube video in the embedded player view and lists the bookmarks for it below, with a
 * note field that saves at the current playback second. `getBaseViewModel` creates the view model.
 * Once the player reports ready, the intent's ids and bookmark position are handed to the view
 * model and the video and bookmarks load. The observers then load the video at a start position
 * and fill the list. Playback time is kept in milliseconds in `currentVideoTime`, saved on pause
 * and across recreation; `player` stays null until the player is ready, so code outside the player
 * callbacks checks it first.
 */
package quateza.app.frbishoy.ui.video_player_screen.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.adapters.BookmarksAdapter;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.databinding.ActivityVideoPlayerBinding;
import quateza.app.frbishoy.ui.bookmark_screen.view.BookmarkFragment;
import quateza.app.frbishoy.ui.video_player_screen.view_model.VideoPlayerViewModel;
import quateza.app.frbishoy.utils.UiUtils;

/**
 * This activity is use to play video and have bookmarks and notes for the video with capability to
 * add new bookmark or note from current timestamp.
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * The tracker learns the current second and the duration only after `onReady` adds it as a
     * listener to the player.
     */
    private YouTubePlayerTracker tracker;
    /**
     * Milliseconds, filled from the bookmark extra, from saved state, or from the last pause.
     */
    private float currentVideoTime;
    private VideoPlayerViewModel viewModel;
    private ActivityVideoPlayerBinding binding;
    private BookmarksAdapter adapter;
    private YouTubePlayer player;
    private Boolean isFullscreen = false;

    public VideoPlayerActivity() {
        tracker = new YouTubePlayerTracker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player);

        handleOnBackPressed();

        AbstractYouTubePlayerListener youTubePlayerListener = new AbstractYouTubePlayerListener() {
            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                super.onCurrentSecond(youTubePlayer, second);

                // Rewind at the end of the video and pause shortly afterwards; a duration of 0 is
                // not known yet
                if (tracker.getVideoDuration() > 0 && second >= tracker.getVideoDuration()) {
                    player.seekTo(0);
                    new Handler(getMainLooper()).postDelayed(
                            () -> player.pause(),
                            1000
                    );
                }
            }

            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                youTubePlayer.addListener(tracker);
                player = youTubePlayer;

                // Extras are read only once the player is ready, so the video observer has a
                // player to load into; `viewModel` must already exist at this point.
                if (getIntent().getExtras() != null) {
                    viewModel.setRepresentationId(getIntent().getExtras()
                            .getLong("representation_id_key"));
                    viewModel.isBookmark = getIntent().getExtras()
                            .getBoolean(BookmarkFragment.BOOKMARK_KEY, false);
                    currentVideoTime = getIntent().getExtras()
                            .getFloat(BookmarkFragment.BOOKMARK_POSITION_KEY, 0);
                    viewModel.itemId = getIntent().getExtras()
                            .getLong("item_id_key");
                }
                // Both loads start only after the representation and item ids are set on the view
                // model.
                viewModel.loadData();
                viewModel.loadBookMarks();
            }

            @Override
            public void onError(@NonNull YouTubePlayer youTubePlayer,
                                @NonNull PlayerConstants.PlayerError error) {
                super.onError(youTubePlayer, error);
                UiUtils.showSnackBar(binding.getRoot(),
                        getString(R.string.invalid_video_url));
            }
        };

        handleFullScreenEvent();
        // Registering the player view as a lifecycle observer lets it follow the activity's
        // lifecycle.
        getLifecycle().addObserver(binding.activityVideoPlayerYoutubePlayerView);
        IFramePlayerOptions options =
                new IFramePlayerOptions.Builder().controls(0).build();
        binding.activityVideoPlayerYoutubePlayerView.initialize(youTubePlayerListener, true,
                options);

        // Observers are attached after the player starts initializing; any value posted before the
        // player is ready is only shown as a title, because `player` is still null.
        setupObservers();

        binding.activityVideoPlayerBookmarksRecycler.setLayoutManager(new LinearLayoutManager(this));
        setupOnClicks();
    }

    private void handleOnBackPressed() {

        // The callback is enabled from the start, so Back always comes here: it leaves fullscreen
        // while fullscreen is on and otherwise closes the screen.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isFullscreen) {
                    binding.activityVideoPlayerYoutubePlayerView.toggleFullScreen();
                } else finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(backPressedCallback);
    }

    private void handleFullScreenEvent() {
        binding.activityVideoPlayerYoutubePlayerView.addFullScreenListener(
                new YouTubePlayerFullScreenListener() {
                    @Override
                    public void onYouTubePlayerEnterFullScreen() {
                        // Hides the system bars while fullscreen and records the state that the
                        // back handler reads.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        isFullscreen = true;
                    }

                    @Override
                    public void onYouTubePlayerExitFullScreen() {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        isFullscreen = false;
                    }
                });
    }

    /**
     * Takes milliseconds and seeks in seconds, so 90500 becomes 90.5; before the player is ready
     * the time is only stored.
     */
    public void setCurrentVideoTime(float currentVideoTime) {
        this.currentVideoTime = currentVideoTime;
        if (player != null) {
            player.seekTo(currentVideoTime / 1000f);
            player.play();
        }
    }

    @Override
    public BaseAndroidViewModel getBaseViewModel() {
        viewModel = new ViewModelProvider(this).get(VideoPlayerViewModel.class);
        return viewModel;
    }

    @Override
    public View getActivityBinding() {
        return binding.getRoot();
    }

    private void setupObservers() {
        viewModel.getBookmarkList().observe(this, bookmarks -> {
            // The progress bar is hidden on the first emission, even a null one; an empty list
            // shows the placeholder, and the adapter is created once and then given new lists.
            binding.activityVideoPlayerBookmarksProgressBar.setVisibility(View.GONE);
            if (bookmarks == null) return;

            if (bookmarks.isEmpty()) {
                binding.noBookmarksLayout.setVisibility(View.VISIBLE);
                binding.activityVideoPlayerBookmarksRecycler.setVisibility(View.GONE);
            } else {
                binding.noBookmarksLayout.setVisibility(View.GONE);
                binding.activityVideoPlayerBookmarksRecycler.setVisibility(View.VISIBLE);
                if (adapter == null) adapter = new BookmarksAdapter(this, bookmarks);
                else adapter.setList(bookmarks);
                binding.activityVideoPlayerBookmarksRecycler.setAdapter(adapter);
            }
        });

        viewModel.getVideoMutableLiveData().observe(this, video -> {
            if (video == null) return;
            if (player != null) {
                // Start position: with no bookmark position (0) it uses the video's last known
                // position, so 65400 ms becomes 65 seconds after the int cast; otherwise a
                // bookmark at 30000 ms starts at 30.0 seconds.
                player.loadVideo(video.getVideoId(),
                        getIntent().getExtras().getFloat(BookmarkFragment.BOOKMARK_POSITION_KEY,
                                0) == 0 ? (int) (video.getLastKnownPosition() / 1000f) :
                                getIntent().getExtras()
                                        .getFloat(BookmarkFragment.BOOKMARK_POSITION_KEY, 0) /
                                        1000);

                player.play();
            }

            binding.activityVideoPlayerVideoName.setText(video.getTitle());

            // A non-zero time from a bookmark, saved state or the last pause overwrites the
            // video's last known position, truncated to a whole number of milliseconds.
            if (currentVideoTime != 0)
                video.setLastKnownPosition((long) currentVideoTime);

        });

        viewModel.showNoInternetConnectionLiveData.observe(this, aVoid -> Toast.makeText(getApplication(),
                R.string.no_internet, Toast.LENGTH_LONG).show());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // The second is truncated before scaling, so 42.7 seconds is stored as 42000 ms; it is
            // saved to the view model and also kept locally.
            float time = (int) tracker.getCurrentSecond() * 1000;
            viewModel.updateVideoPosition(time);
            viewModel.updateVideoLastPosition();
            currentVideoTime = time;
        }
    }

    private void setupOnClicks() {
        // Saving a note needs a ready player; the note is saved with the tracker's current second
        // in seconds, not milliseconds, and the field is cleared afterwards.
        binding.activityVideoPlayerSaveNote.setOnClickListener(view -> {
            if (player == null) {
                UiUtils.showSnackBar(binding.getRoot(), getString(R.string.wait_for_video));
                return;
            }
            UiUtils.hideKeyBoard(this, binding.getRoot());
            viewModel.saveNote(binding.activityVideoPlayerAddNoteText.getText().toString(),
                    tracker.getCurrentSecond());
            binding.activityVideoPlayerAddNoteText.getText().clear();
        });

        binding.activityVideoPlayerShareVideo.setOnClickListener(view ->  {
                viewModel.shareItem();
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (player != null) {
            // The position is written in milliseconds only when the player exists; on restore a
            // missing "trackTime" reads as 0, which counts as no stored position.
            outState.putFloat("trackTime", tracker.getCurrentSecond() * 1000);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentVideoTime = savedInstanceState.getFloat("trackTime");
    }

    public void moveScreenToTop() {
        binding.activityVideoPlayerScrollView.scrollTo(0, 0);
    }

    @Override
    protected void onDestroy() {
        // The player view is released only if the player ever became ready.
        if (player != null) {
            binding.activityVideoPlayerYoutubePlayerView.release();
        }
        super.onDestroy();
    }
}
