/*
 * A view model for an audio player screen that keeps a track, its bookmarks and the playback
 * speed, and acts as the go-between for the player service and the screen. It loads the
 * representation and item on a background executor, creates and links a Track row the first time,
 * then posts the track to trackLiveData and adds it to audiosList for the service. Service
 * callbacks are passed on to the HomeViewCallBack, and user commands go out as app-wide
 * broadcasts. setHomeCallBack must be called before any callback that reaches homeCallBack.
 * setRepresentationId must be called before loadData, download or loadBookMarks.
 */
package quateza.app.frbishoy.ui.track_player_screen.view_model;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.format.DateUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.callbacks.HomeViewCallBack;
import quateza.app.frbishoy.callbacks.PlayerServiceCallBack;
import quateza.app.frbishoy.commn.SingleLiveEvent;
import quateza.app.frbishoy.db.enums.BookmarkType;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.helpers.BookmarkHelper;
import quateza.app.frbishoy.db.helpers.TrackHelper;
import quateza.app.frbishoy.db.model.Bookmark;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.db.model.Track;
import quateza.app.frbishoy.models.PlaybackSpeed;
import quateza.app.frbishoy.utils.DialogUtilsKt;
import quateza.app.frbishoy.utils.NetworkUtils;
import quateza.app.frbishoy.utils.StringUtils;

public class TrackPlayerViewModel extends BaseAndroidViewModel implements PlayerServiceCallBack {

    public MutableLiveData<Void> showDownloadedIcon = new SingleLiveEvent<>();

    /**
     * When isBookmark is true, getAudioList writes this value, truncated to an int, into the first
     * track's last pause position.
     */
    public float bookmarkLastPausePosition;
    /**
     * Set by setLastPausePosition and applied in loadData only when nonzero, so zero keeps the
     * position stored on the track.
     */
    private int lastPausePosition;
    public String representationUrl;
    public SingleLiveEvent<Void> startPlayerServiceLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> showNoInternetConnectionLiveData = new SingleLiveEvent<>();

    /**
     * Seven speeds from 0.5 to 2.0 with 1.0 checked at first; changePlaybackSpeed replaces this
     * list with the one it receives, and updatePlaybackSpeedsList re-checks entries from
     * playbackSpeed.
     */
    public List<PlaybackSpeed> audioSpeedList = Arrays.asList(
            new PlaybackSpeed(0.5f, false),
            new PlaybackSpeed(0.75f, false),
            new PlaybackSpeed(1.0f, true),
            new PlaybackSpeed(1.25f, false),
            new PlaybackSpeed(1.5f, false),
            new PlaybackSpeed(1.75f, false),
            new PlaybackSpeed(2.0f, false)

    );

    /**
     * Keeps its previous value when a list passed to changePlaybackSpeed has no checked entry.
     */
    public float selectedPlaybackSpeed = 1;
    public MutableLiveData<Float> playbackSpeed = new MutableLiveData<>();

    public TrackPlayerViewModel(Application application) {
        super(application);
    }


    //Player Service
    private HomeViewCallBack homeCallBack;
    private int currentTrackPositionInMillis;

    public HomeViewCallBack getHomeCallBack() {
        return homeCallBack;
    }

    public void setHomeCallBack(HomeViewCallBack homeCallBack) {
        this.homeCallBack = homeCallBack;
    }


    @Override
    public void setSeekBarBuffer(int bufferedPercentage) {
        homeCallBack.setProgressBuffer(bufferedPercentage);
    }

    @Override
    public void jumpToSelectedPosition(int progress) {
        // The target position goes out under "progress_key", the same key changePlaybackSpeed uses
        // for a float speed.
        Intent intent = new Intent("MoveToNewProgress");
        intent.putExtra("progress_key", progress);
        getApplication().sendBroadcast(intent);
    }

    @Override
    public void playTrack(int position) {
        homeCallBack.setPlayView(position);
    }

    @Override
    public void pauseTrack(int position) {
        homeCallBack.setPauseView(position);
    }

    @Override
    public void pauseService() {
        Intent intent = new Intent("ITSAGD_PAUSE");
        getApplication().sendBroadcast(intent);
    }

    @Override
    public void playNextTrack() {
        Intent intent = new Intent("ITSAGD_PLAY_NEXT_AUDIO");
        getApplication().sendBroadcast(intent);
    }

    @Override
    public void playPreviousTrack() {
        Intent intent = new Intent("ITSAGD_PLAY_PREVIOUS_AUDIO");
        getApplication().sendBroadcast(intent);
    }

    @Override
    public void seekTrackForward() {
        Intent intent = new Intent("seekForward");
        getApplication().sendBroadcast(intent);
    }

    @Override
    public void seekTrackPrevious() {
        Intent intent = new Intent("seekPrevious");
        getApplication().sendBroadcast(intent);
    }

    @Override
    public void stopSong() {
        Intent intent = new Intent("StopAudio");
        getApplication().sendBroadcast(intent);
    }

    @Override
    public void resumeTrack() {
        Intent intent = new Intent("ITSAGD_RESUME");
        getApplication().sendBroadcast(intent);
    }

    @Override
    public void changePlaybackSpeed(List<PlaybackSpeed> audioSpeedList) {
        // The first checked entry wins, so a list with 1.25 checked sends 1.25f and posts it to
        // playbackSpeed. setValue is LiveData's main-thread setter, so this must run on the main
        // thread.
        Intent intent = new Intent("changePlaybackSpeed");
        for (PlaybackSpeed playbackSpeed : audioSpeedList) {
            if (playbackSpeed.isChecked()) {
                selectedPlaybackSpeed = playbackSpeed.getSpeed();
                break;
            }
        }

        intent.putExtra("progress_key", selectedPlaybackSpeed);
        playbackSpeed.setValue(selectedPlaybackSpeed);
        this.audioSpeedList = audioSpeedList;
        getApplication().sendBroadcast(intent);
    }

    @Override
    public void setPlaybackSpeedInView(float speed) {
        playbackSpeed.setValue(speed);
    }

    @Override
    public void setTrackInfo() {

        // Returns silently until loadData has posted a track.
        Track track = getTrackLiveData().getValue();
        if (track == null) return;
        homeCallBack.setTrackInfo(track);
    }

    private ArrayList<Track> audiosList = new ArrayList<>();

    @Override
    public ArrayList<Track> getAudioList() {
        // Relies on loadData having added the track to audiosList. With isBookmark, a bookmark
        // position of 12345.9f replaces the first track's saved position with 12345.
        if (isBookmark) {
            audiosList.get(0).setLastPausePosition((int) bookmarkLastPausePosition);
        }
        return audiosList;
    }

    @Override
    public String requestResumePosition() {
        // sendBroadcast delivers asynchronously, so the returned text is built from whatever
        // resumePosition holds at the time of the call; it is "00:00" before any position has been
        // set.
        Intent intent = new Intent("ITSAGD_RESUME_position");
        getApplication().sendBroadcast(intent);

        return getTimeInText(resumePosition);
    }

    @Override
    public String requestCurrentPosition() {
        Intent intent = new Intent("ITSAGD_current_position");
        getApplication().sendBroadcast(intent);

        return getTimeInText(currentPosition);
    }


    @Override
    public void setResumePosition(int resumePosition) {
        this.resumePosition = resumePosition;
    }

    private int resumePosition;

    @Override
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int currentPosition;


    @Override
    public void updateUI(boolean readyToPlay, String trackPositionInText) {
        // The view is reset before the track info and state are applied, so nothing from an
        // earlier track survives; the two branches pass readyToPlay through unchanged.
        Track track = getTrackLiveData().getValue();
        if (track == null) return;
        resetView();
        homeCallBack.setTrackInfo(track);
        if (readyToPlay)
            homeCallBack.setPositionAndState(trackPositionInText, true);
        else
            homeCallBack.setPositionAndState(trackPositionInText, false);
    }

    @Override
    public void resetView() {
        homeCallBack.resetView();
    }

    @Override
    public Bitmap getBitmap() {
        return homeCallBack.getBitmap();
    }

    @Override
    public void setTimerInView(int position) {
        // Storing the position here is what later gives updateTrackPosition and
        // requestCurrentPosition their value.
        setCurrentPosition(position);
        homeCallBack.setCurrentTrackTime(getTimeInText(position));
    }

    /**
     * The milliseconds are cut to whole seconds by integer division, then formatted as MM:SS or
     * H:MM:SS. For example, 125999 becomes 125 seconds, which is "02:05". When the default
     * locale's language contains "ar", the digits are converted to Arabic.
     */
    public String getTimeInText(int timePositionInMillis) {

        String language = Locale.getDefault().getLanguage();
        String timePosition =
                DateUtils.formatElapsedTime(timePositionInMillis / 1000);

        if (language.contains("ar"))
            timePosition = StringUtils.convertNumbersToArabic(timePosition);

        return timePosition;
    }

    public void updateTrackPosition() {
        Track track = getTrackLiveData().getValue();
        if (track == null)
            return;

        // A position within 20 of the duration counts as finished and is saved as 0, so the next
        // playback starts from the beginning. Durations are stored in milliseconds: with a
        // duration of 180000, a position of 179990 is saved as 0 and 150000 is saved as is. The
        // track object is changed on the calling thread, and only the database write is moved to
        // the executor.
        if ((currentPosition + 20) >= track.getDuration())
            track.setLastPausePosition(0);
        else track.setLastPausePosition(currentPosition);

        getExecutor().execute(() -> TrackHelper.getInstance(getAppDatabase()).updateTrack(track));
    }

    public int getCurrentTrackPositionInMillis() {
        return currentTrackPositionInMillis;
    }

    public void setCurrentTrackPositionInMillis(int currentTrackPositionInMillis) {
        this.currentTrackPositionInMillis = currentTrackPositionInMillis;
    }

    public void saveNote(String note) {
        // Uses the value given to setCurrentTrackPositionInMillis, not currentPosition, which the
        // service timer updates.
        saveBookmark(note, getCurrentTrackPositionInMillis());
    }

    private void saveBookmark(String note, int currentTrackPositionInMillis) {

        Track track = getTrackLiveData().getValue();
        if (track == null)
            return;

        getExecutor().execute(() -> {

            // The track and position are captured when saveBookmark is called. loadBookMarks is
            // queued only after the insert has returned, so its query sees the new bookmark.
            BookmarkHelper.getInstance(getAppDatabase()).saveBookmark(
                    note,
                    currentTrackPositionInMillis,
                    BookmarkType.AUDIO,
                    representationId,
                    track.getMusicId(),
                    null,
                    null,
                    null,
                    null);

            loadBookMarks();

            getShowMessage().postValue(quateza.app.frbishoy.R.string.note_created);
        });
    }

    @Override
    public void loadData() {

        getExecutor().execute(() -> {

            // The lookup result is used without a null check, so representationId must name an
            // existing row.
            currentRepresentation = getAppDatabase().representationDao().findById(representationId);
            itemId = currentRepresentation.getItemId();
            Item item = getAppDatabase().itemDao().findItemById(itemId);

            Track track;
            // A null representable id means no Track row exists yet. One is built from the item
            // title and the representation's duration, converted from seconds to milliseconds,
            // then inserted. The representation is linked to it with type "audio", so later loads
            // take the else branch.
            if (currentRepresentation.getRepresentableId() == null) {

                track = new Track();
                track.setName(item.getTitle());
                track.setDuration(currentRepresentation.getDuration() * 1000);
                track.setCoverImage("");
                track.setUrl(currentRepresentation.getFullUrl());

                Long audioId = getAppDatabase().trackDao().insert(track);
                track.setMusicId(audioId);

                currentRepresentation.setRepresentableId(audioId);
                currentRepresentation.setRepresentableType("audio");

                getAppDatabase().representationDao().update(currentRepresentation);
            } else {
                track = getAppDatabase().trackDao().findById(currentRepresentation.getRepresentableId());
            }

            if (lastPausePosition != 0)
                track.setLastPausePosition(lastPausePosition);

            // setRepresentationPath later writes the local file path into the last entry of this
            // list.
            audiosList.add(track);
            getTrackLiveData().postValue(track);
            // Offline playback is allowed only for downloaded representations; otherwise the
            // no-internet event fires and loading is hidden. When neither case applies, the
            // loading state is left for other code to change.
            if(!NetworkUtils.INSTANCE.isNetworkAvailable(getApplication())
                    && !currentRepresentation.getState().equals(RepresentationState.DOWNLOADED)) {

                showNoInternetConnectionLiveData.postValue(null);
                getShowLoading().postValue(false);
            }
        });
    }

    private long representationId;

    public void setRepresentationId(long representationId) {
        this.representationId = representationId;
    }

    public void downloadAudio(Context context, boolean isMobileDataDownload) {
        if (isMobileDataDownload) {
            // With isMobileDataDownload, the download runs only after the mobile-data check lets it
            // proceed.
            DialogUtilsKt.checkForMobileDataPermissionAndDownload(context, () -> {
                getExecutor().execute(this::download);
                return null;
            }, false);
        } else {
            getExecutor().execute(this::download);
        }
    }

    /**
     * Reads itemId, which only loadData sets, so loadData must have finished first. The download
     * stops early when storage is judged insufficient for the representation.
     */
    public void download() {

        Representation representation = getAppDatabase().representationDao().findById(representationId);
        currentRepresentation = representation;
        if (isStorageInsufficientForRepresentation(representation))
            return;

        Item item = getAppDatabase().itemDao().findItemById(itemId);

        downloadItem(representation, item.getTitle());
    }

    public long itemId;
    private MutableLiveData<List<Bookmark>> bookMarkList;

    public long getRepresentationId() {
        return representationId;
    }

    /**
     * Created lazily here. loadBookMarks posts to the field directly, so this getter must have run
     * before any bookmark load.
     */
    public MutableLiveData<List<Bookmark>> getBookMarkList() {
        if (bookMarkList == null) {
            bookMarkList = new MutableLiveData<>();
        }
        return bookMarkList;
    }

    public void loadBookMarks() {

        getExecutor().execute(() -> {

            List<Bookmark> bookmarks = getAppDatabase().bookmarkDao().findAllByRepresentationId(representationId);
            bookMarkList.postValue(bookmarks);
        });
    }

    public void setLastPausePosition(float bookmarkAudioLastPausePosition) {
        this.lastPausePosition = (int) bookmarkAudioLastPausePosition;
    }

    public MutableLiveData<Track> getTrackLiveData() {
        if (trackLiveData == null) {
            trackLiveData = new MutableLiveData<>();
        }
        return trackLiveData;
    }

    private MutableLiveData<Track> trackLiveData;


    /**
     * Every entry is unchecked first, then the entry equal to playbackSpeed is checked. When no
     * speed is set, or the speed is 1, the 1.0 entry is checked. For example, 1.5f checks only
     * 1.5. The exact float comparison works because every listed speed is exactly representable in
     * binary.
     */
    public void updatePlaybackSpeedsList() {

        for (PlaybackSpeed playbackSpeed : audioSpeedList) {
            playbackSpeed.setChecked(false);

            if (this.playbackSpeed.getValue() != null && playbackSpeed.getSpeed() == this.playbackSpeed.getValue()) {
                playbackSpeed.setChecked(true);
                continue;
            }
            if ((this.playbackSpeed.getValue() == null || this.playbackSpeed.getValue() == 1f) && playbackSpeed.getSpeed() == (1f)) {
                playbackSpeed.setChecked(true);
            }
        }
    }

    public Representation currentRepresentation;

    public boolean isBookmark;

    @Override
    public void setPathForDownloadedFiles(long itemId, String filePath) {

        // After the base class records the downloaded file's path, an event is posted so the
        // screen can start the player service.
        super.setPathForDownloadedFiles(itemId, filePath);
        startPlayerServiceLiveData.postValue(null);
    }

    @Override
    public void setRepresentationPath(Representation representation, String path) {
        super.setRepresentationPath(representation, path);

        // Points the most recently added track at the new local path; the update is skipped while
        // the list is still empty.
        if (!audiosList.isEmpty()) {
            audiosList.get(audiosList.size() - 1).setPath(path);
        }
    }
}
