/*
 * Opens the EPUB for one Representation row, either from a stored local path or by downloading it,
 * and publishes the resulting EpubFile through LiveData for the reader screen. Every database
 * method looks the row up by representationId, so setRepresentationId must be called before
 * loadData, handleLocalFilePath or the save methods. Database work runs on the base view model's
 * executor, and the download writes the file to disk before the EpubFile is built on that path.
 * Each EpubFile built gets the read position saved as JSON on the row, replaced by any position
 * passed to setReadPosition, plus the current rangy and pageNumber values. Bookmarks are saved
 * through BookmarkHelper only when no bookmark with the same ranges and note already exists for
 * this row.
 */
package quateza.app.frbishoy.ui.epub_reader_screen.view_model;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.folioreader.model.ReadPosition;
import com.folioreader.model.ReadPositionImpl;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.commn.SingleLiveEvent;
import quateza.app.frbishoy.db.enums.BookmarkType;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.helpers.BookmarkHelper;
import quateza.app.frbishoy.db.model.Bookmark;
import quateza.app.frbishoy.db.model.EpubFile;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.utils.IOUtils;
import quateza.app.frbishoy.utils.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EpubReaderViewModel extends BaseAndroidViewModel {

    // +++++++++++++++++++ Variables ++++++++++++++++++++++++++++
    public SingleLiveEvent<Void> showNoInternetConnectionLiveData;
    /**
     * Created on the first call of getEpubFileMutableLiveData; it holds the last opened EpubFile,
     * whose id saveBookmark attaches to each new bookmark.
     */
    private MutableLiveData<EpubFile> epubFileMutableLiveData;
    /**
     * Set through setReadPosition; when it is non-null it wins over the position saved on the
     * database row.
     */
    private ReadPosition readPosition;
    /**
     * Id of the Representation row that every lookup and update in this class uses.
     */
    private long representationId;
    /**
     * Copied as is onto each EpubFile that openNetworkFile or handleLocalFilePath builds.
     */
    public String rangy;
    /**
     * Copied onto each built EpubFile the same way as rangy.
     */
    public int pageNumber;

    // +++++++++++++++++++ Constructor +++++++++++++++++++++++++++
    public EpubReaderViewModel(@NonNull Application application) {
        super(application);

        // Event with no payload, posted when the device has no network or the download call fails.
        showNoInternetConnectionLiveData = new SingleLiveEvent<>();
    }

    @Override
    public void loadData() {
        // The row lookup runs on the executor, off the calling thread.
        getExecutor().execute(() -> {
            Representation representation = getAppDatabase().representationDao().findById(representationId);

            // Rows in the DOWNLOADED state are opened through setPathForDownloadedFiles with the
            // "epub" type, and every other state takes the download path.
            if (representation.getState() == RepresentationState.DOWNLOADED)
                setPathForDownloadedFiles(representationId, "epub");
            else
                openNetworkFile(representation);
        });
    }

    // +++++++++++++++++ Set Epub READER ++++++++++++++++++++++

    /**
     * set epubFile position
     *
     * @param representation represents data at database
     * @param epubFile       epub opened file
     */
    public void setEpubReadPosition(Representation representation, EpubFile epubFile) {
        // set saved position
        if (representation.getReadPosition() != null) {
            Gson gson = new Gson();
            // The stored string is the JSON that saveReadPosition writes with Gson, and it is
            // parsed back into ReadPositionImpl.
            epubFile.setReadPosition(gson.fromJson(representation.getReadPosition(), ReadPositionImpl.class));
        }

        // update position
        if (readPosition != null)
            epubFile.setReadPosition(readPosition);
    }

    /**
     * save bookmark to db
     */
    public void saveBookmark(String bookmarkNote, ReadPosition lastReadPositionEpub, int startOffset,
                             String startRange, String endRange, String selectionText) {
        getExecutor().execute(() -> {

            // check for duplicates
            boolean isNotDuplicate = true;

            // Every bookmark is loaded and compared in memory, so a match needs the same
            // representation id, start range, end range and note; bookmarkNote must be non-null
            // because equals is called on it.
            List<Bookmark> bookMarkList = getAppDatabase().bookmarkDao().findAll();
            for (Bookmark bookmark : bookMarkList)
                if (bookmark.getRepresentationId() == representationId && bookmark.getStartRange().equals(startRange) &&
                        bookmark.getEndRange().equals(endRange) && bookmarkNote.equals(bookmark.getBookmarkNote())) {
                    isNotDuplicate = false;
                    break;
                }

            // requireNonNull throws if the LiveData holds no EpubFile yet, so a bookmark can only
            // be saved once a file has been opened.
            if (isNotDuplicate)
                BookmarkHelper.getInstance(getAppDatabase()).saveBookmark(bookmarkNote, startOffset,
                        BookmarkType.EPUB, representationId, Objects.requireNonNull(getEpubFileMutableLiveData().getValue()).getId()
                        , lastReadPositionEpub, startRange, endRange, selectionText);

        });
    }

    /**
     * save readPosition to db
     */
    public void saveReadPosition(ReadPosition lastReadPosition) {
        getExecutor().execute(() -> {

            Representation representation = getAppDatabase().representationDao().findById(representationId);

            // The id is set to the value that was just looked up, so update targets the same row.
            representation.setId(representationId);

            // save last read position
            Gson gson = new Gson();
            // The JSON written here is what setEpubReadPosition later parses back into a
            // ReadPositionImpl.
            String lastSavedReadPosition = gson.toJson(lastReadPosition);
            representation.setReadPosition(lastSavedReadPosition);

            // update
            getAppDatabase().representationDao().update(representation);

        });
    }

    // +++++++++++++++++++++ Getters and setters +++++++++++++++++

    public void setRepresentationId(long representationId) {
        this.representationId = representationId;
    }

    /**
     * Creates the LiveData on first use and returns the same instance after that.
     */
    public MutableLiveData<EpubFile> getEpubFileMutableLiveData() {
        if (epubFileMutableLiveData == null)
            epubFileMutableLiveData = new MutableLiveData<>();
        return epubFileMutableLiveData;
    }

    public void setReadPosition(ReadPosition readPosition) {
        this.readPosition = readPosition;
    }

    // +++++++++++ Override Methods ++++++++++++++++++++++

    // download the file from the network
    public void openNetworkFile(Representation representation) {
        // Connectivity is checked before any request; without it the event is posted and no
        // EpubFile is posted.
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(getApplication())) {
            showNoInternetConnectionLiveData.postValue(null);
            return;
        }

        // Asynchronous. The file is written to disk before the EpubFile is built on that path; an
        // error status has no body and is reported instead.
        getService().downloadFile(representation.getFullUrl())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        if (response.body() == null) {
                            Toast.makeText(getApplication(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // create file by custom file name
                        String path = IOUtils.initializeFilePath(getApplication(), representation.getFileName(), ".epub");

                        // save file
                        IOUtils.writeFileToDisk(Objects.requireNonNull(response.body()).byteStream(), path);

                        // The EpubFile points at the path just written and carries the row's file
                        // name.
                        EpubFile epubFile = new EpubFile(path, representation.getFileName());

                        // set readPosition if still saved
                        setEpubReadPosition(representation, epubFile);

                        epubFile.setRangy(rangy);
                        epubFile.setPageNumber(pageNumber);
                        // postValue delivers the value to observers on the main thread whatever
                        // thread calls it.
                        epubFileMutableLiveData.postValue(epubFile);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // A network failure is reported as no connection, and no file is posted.
                        showNoInternetConnectionLiveData.postValue(null);
                    }
                });
    }

    @Override
    public void handleLocalFilePath() {
        getExecutor().execute(() -> {
            Representation representation = getAppDatabase().representationDao().findById(representationId);
            // check for file location
            if (representation.getPath() == null) {
                // A row with no stored path falls back to downloading; in this case
                // openNetworkFile starts from the executor thread.
                openNetworkFile(representation);
                return;
            }

            // The path comes from a second lookup of the same id, and the file name from the
            // first.
            EpubFile epubFile = new EpubFile(getAppDatabase().representationDao().findById(representationId)
                    .getPath(), representation.getFileName());
            // set readPosition if still saved
            setEpubReadPosition(representation, epubFile);

            epubFile.setRangy(rangy);
            epubFile.setPageNumber(pageNumber);

            epubFileMutableLiveData.postValue(epubFile);
        });
    }
}
