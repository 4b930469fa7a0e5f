package quateza.app.frbishoy.ui.video_player_screen.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.commn.SingleLiveEvent;
import quateza.app.frbishoy.db.enums.BookmarkType;
import quateza.app.frbishoy.db.helpers.BookmarkHelper;
import quateza.app.frbishoy.db.helpers.VideoHelper;
import quateza.app.frbishoy.db.model.Bookmark;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.db.model.Video;
import quateza.app.frbishoy.utils.NetworkUtils;
import quateza.app.frbishoy.utils.ShareUtils;
import quateza.app.frbishoy.utils.SharedPreferencesManager;

/**
 * Loads the YouTube video of representationId, finding or creating its Video row, keeps its last
 * position and its bookmarks, and shares its link. All database work runs on getExecutor().
 * Positions are milliseconds.
 */
public class VideoPlayerViewModel extends BaseAndroidViewModel {

    public boolean isBookmark;
    public long itemId;
    public SingleLiveEvent<Void> showNoInternetConnectionLiveData = new SingleLiveEvent<>();

    private long representationId;
    private Representation representation;
    private MutableLiveData<Video> videoMutableLiveData;
    private MutableLiveData<List<Bookmark>> bookmarkList;

    public VideoPlayerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The video is found by its YouTube id taken from the representation URL; on the first open a
     * row titled with the item title is inserted. Offline, the no-internet event is posted too.
     */
    @Override
    public void loadData() {
        getExecutor().execute(() -> {
            representation = getAppDatabase().representationDao().findById(representationId);
            VideoHelper videoHelper = VideoHelper.getInstance(getAppDatabase());
            Video video = videoHelper.getVideoByYoutubeId(representation.getVideoId());
            if (video == null) {
                video = new Video();
                video.setVideoId(representation.getVideoId());
                video.setTitle(getAppDatabase().itemDao().findItemById(representation.getItemId()).getTitle());
                videoHelper.insert(video);
                // Read back for the generated id, which bookmarks refer to.
                video = videoHelper.getVideoByYoutubeId(representation.getVideoId());
            }
            getVideoMutableLiveData().postValue(video);

            if (!NetworkUtils.INSTANCE.isNetworkAvailable(getApplication()))
                showNoInternetConnectionLiveData.postValue(null);
        });
    }

    public void loadBookMarks() {
        getExecutor().execute(() -> getBookmarkList().postValue(
                getAppDatabase().bookmarkDao().findAllByRepresentationId(representationId)));
    }

    /**
     * Saves the note at the given second as a video bookmark in milliseconds, then reloads the
     * list. Nothing is saved before the video is loaded, because the bookmark needs its id.
     */
    public void saveNote(String note, float seconds) {
        Video video = getVideoMutableLiveData().getValue();
        if (video == null)
            return;
        getExecutor().execute(() -> {
            BookmarkHelper.getInstance(getAppDatabase()).saveBookmark(note, (long) (seconds * 1000),
                    BookmarkType.VIDEO, representationId, video.getId(), null, null, null, null);
            SharedPreferencesManager.getInstance().setNewBookmarkAdded(true);
            loadBookMarks();
            getShowMessage().postValue(R.string.note_created);
        });
    }

    /**
     * Sets the position on the loaded video only; updateVideoLastPosition stores it.
     */
    public void updateVideoPosition(float positionInMillis) {
        Video video = getVideoMutableLiveData().getValue();
        if (video != null)
            video.setLastKnownPosition(positionInMillis);
    }

    public void updateVideoLastPosition() {
        Video video = getVideoMutableLiveData().getValue();
        if (video != null)
            getExecutor().execute(() -> VideoHelper.getInstance(getAppDatabase()).updateVideo(video));
    }

    /**
     * Shares the title and YouTube link, once loadData has loaded them.
     */
    public void shareItem() {
        Video video = getVideoMutableLiveData().getValue();
        if (video == null || representation == null)
            return;
        ShareUtils.INSTANCE.shareData(getApplication(),
                ShareUtils.INSTANCE.getSharedItemData(representation.getUrl(), video.getTitle(), "Video"));
    }

    public void setRepresentationId(long representationId) {
        this.representationId = representationId;
    }

    public MutableLiveData<Video> getVideoMutableLiveData() {
        if (videoMutableLiveData == null)
            videoMutableLiveData = new MutableLiveData<>();
        return videoMutableLiveData;
    }

    public MutableLiveData<List<Bookmark>> getBookmarkList() {
        if (bookmarkList == null)
            bookmarkList = new MutableLiveData<>();
        return bookmarkList;
    }
}
