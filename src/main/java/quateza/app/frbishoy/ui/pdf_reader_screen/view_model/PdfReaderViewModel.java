/*
 * Turns a representation's PDF into a local file and publishes it as a PdfFile through LiveData,
 * either from a stored path or by downloading it. setRepresentationId must be called first,
 * because loadData, handleLocalFilePath, saveReadPosition and saveBookmark all look the row up by
 * that id on the executor. A download writes the response body to disk, then builds the PdfFile.
 * initializePdfFile chooses the opening page. saveReadPosition and saveBookmark write reading
 * progress back through the database.
 */
package quateza.app.frbishoy.ui.pdf_reader_screen.view_model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.io.InputStream;

import okhttp3.ResponseBody;

import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.base.BaseNetworkCallback;
import quateza.app.frbishoy.commn.SingleLiveEvent;
import quateza.app.frbishoy.db.enums.BookmarkType;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.helpers.BookmarkHelper;
import quateza.app.frbishoy.db.model.PdfFile;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.utils.IOUtils;
import quateza.app.frbishoy.utils.NetworkUtils;

import retrofit2.Response;

public class PdfReaderViewModel extends BaseAndroidViewModel {

    private MutableLiveData<PdfFile> pdfFileMutableLiveData;
    private long representationId;
    public SingleLiveEvent<Void> showNoInternetConnectionLiveData = new SingleLiveEvent<>();
    private int currentPage;
    /**
     * When true, initializePdfFile keeps the page set through setCurrentPage instead of jumping to
     * the stored reading position.
     */
    public boolean isBookmark;

    public PdfReaderViewModel(Application application) {
        super(application);
    }

    @Override
    public void loadData() {
        getExecutor().execute(() -> {
            Representation representation = getAppDatabase().representationDao().findById(representationId);
            // Rows already marked DOWNLOADED go to the base class's handler and are never
            // downloaded again.
            if (representation.getState() == RepresentationState.DOWNLOADED) {
                setPathForDownloadedFiles(representationId, "document");
                return;
            }
            openNetworkFile(representation);
        });
    }

    public void openNetworkFile(final Representation representation) {
        // With no network, a one-shot event is fired and loading is hidden, and no request is
        // made. postValue is used because this can run on the executor thread.
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(getApplication())) {
            showNoInternetConnectionLiveData.postValue(null);
            getShowLoading().postValue(false);
            return;
        }
        getService().downloadFile(representation.getFullUrl()).enqueue(new BaseNetworkCallback<ResponseBody>(getApplication()) {

            @Override
            public void onSuccessful(Response<ResponseBody> response) {
                // The target path is built from the representation's file name plus a ".pdf"
                // extension, and the body is streamed to it before the PdfFile is created.
                String filePath = IOUtils.initializeFilePath(PdfReaderViewModel.this.getApplication(), representation.getFileName(), ".pdf");
                InputStream inputStream = response.body().byteStream();
                IOUtils.writeFileToDisk(inputStream, filePath);
                PdfFile pdfFile = initializePdfFile(representation, filePath);
                pdfFileMutableLiveData.postValue(pdfFile);
            }

            @Override
            public void onErrorMessageCode(int code) {
                getShowMessage().setValue(code);
            }

            @Override
            public void onErrorMessage(int code, String message) {

            }
        });
    }


    public PdfFile initializePdfFile(Representation representation, String filePath) {
        // The saved position is used unless the file is opened from a bookmark. For example, a
        // lastPosition of 12.7 becomes page 12 through setCurrentPage's cast.
        if (representation.getLastPosition() != null && !isBookmark)
            setCurrentPage(representation.getLastPosition());
        PdfFile pdfFile = new PdfFile(filePath, representation.getFileName());
        pdfFile.setPage(currentPage);
        return pdfFile;
    }

    public void saveReadPosition(float position) {
        getExecutor().execute(() -> {
            // The full row is read, changed and written back, so its other columns keep their
            // stored values.
            Representation representation = getAppDatabase().representationDao().findById(representationId);
            representation.setId(representationId);
            representation.setLastPosition(position);
            getAppDatabase().representationDao().update(representation);
        });
    }

    /**
     * Does nothing when no PdfFile has been loaded, because the bookmark needs its id.
     */
    void saveBookmark(String note, int position) {
        getExecutor().execute(() -> {
            // getValue is read on the executor thread, so it sees whatever PdfFile was last set by
            // the time the task runs.
            if (getPdfFileMutableLiveData().getValue() != null) {
                BookmarkHelper.getInstance(getAppDatabase()).saveBookmark(note, position,
                        BookmarkType.PDF, representationId, getPdfFileMutableLiveData().getValue().getId()
                        , null, null, null, null);
            }
        });
    }

    public MutableLiveData<PdfFile> getPdfFileMutableLiveData() {
        if (pdfFileMutableLiveData == null)
            pdfFileMutableLiveData = new MutableLiveData<>();
        return pdfFileMutableLiveData;
    }

    public void setRepresentationId(long representationId) {
        this.representationId = representationId;
    }

    public void setCurrentPage(float currentPage) {
        // The cast truncates toward zero, so 3.9 becomes 3.
        this.currentPage = (int) currentPage;
    }

    @Override
    public void handleLocalFilePath() {
        getExecutor().execute(() -> {
            Representation representation = getAppDatabase().representationDao().findById(representationId);
            // A row with no stored path falls back to the same download used for non-downloaded
            // rows in loadData.
            if (representation.getPath() == null) {
                openNetworkFile(representation);
                return;
            }
            PdfFile pdfFile = initializePdfFile(representation, representation.getPath());
            pdfFileMutableLiveData.postValue(pdfFile);
        });

    }
}
