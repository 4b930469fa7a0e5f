/*
 * Backs the bookmark screen by loading every bookmark from the database on a background executor
 * into a lazily created LiveData. It deletes one bookmark or all of them, and opens the reader or
 * player activity that matches a chosen bookmark. A single delete reports the removed item through
 * deletedItemLiveData without reloading the list. Deleting all bookmarks reloads the list instead,
 * so observers receive the emptied list. Navigation picks the activity class from the bookmark's
 * type code and passes position data as Intent extras.
 */
package quateza.app.frbishoy.ui.bookmark_screen.view_model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.commn.SingleLiveEvent;
import quateza.app.frbishoy.db.enums.BookmarkType;
import quateza.app.frbishoy.ui.bookmark_screen.BookmarkItem;
import quateza.app.frbishoy.ui.bookmark_screen.view.BookmarkFragment;
import quateza.app.frbishoy.ui.epub_reader_screen.view.EpubReaderActivity;
import quateza.app.frbishoy.ui.pdf_reader_screen.view.PdfReaderActivity;
import quateza.app.frbishoy.ui.track_player_screen.view.TrackPlayerActivity;
import quateza.app.frbishoy.ui.video_player_screen.view.VideoPlayerActivity;
import quateza.app.frbishoy.utils.SharedPreferencesManager;

public class BookmarkViewModel extends BaseAndroidViewModel {

    /**
     * Created on first access by getBookmarkListLiveData, not in the constructor, so it must
     * always be read through that getter.
     */
    private MutableLiveData<List<BookmarkItem>> bookmarkListLiveData;
    public SingleLiveEvent<BookmarkItem> deletedItemLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<BookmarkItem> showDeleteDialog = new SingleLiveEvent<>();


    public BookmarkViewModel(Application application) {
        super(application);
    }

    @Override
    public void loadData() {
        // The shared new-bookmark flag is cleared on the calling thread, before the database query
        // is queued.
        SharedPreferencesManager.getInstance().setNewBookmarkAdded(false);
        // postValue rather than setValue because the query runs on the executor's thread;
        // observers then get the list on the main thread.
        getExecutor().execute(() -> getBookmarkListLiveData().postValue(getAppDatabase().bookmarkDao().getAllBookmarks()));

    }

    public void goToRepresentationActivity(BookmarkItem item) {
        Class<?> representationClass = selectDestinationClass(item);
        final Intent intent = new Intent(getApplication(), representationClass);
        intent.putExtra("representation_id_key", item.getRepresentationId());
        intent.putExtra(BookmarkFragment.BOOKMARK_POSITION_KEY, item.getBookmarkPosition());
        intent.putExtra(BookmarkFragment.BOOKMARK_KEY, true);
        if (item.getType().equals(BookmarkType.EPUB.getCode())) {
            intent.putExtra(BookmarkFragment.BOOKMARK_READ_POSITION_KEY, item.getReadPosition());
            intent.putExtra(BookmarkFragment.BOOKMARK_RANGY_KEY, item.getRangy());
            // EPUB readers get the same bookmark position a second time, under the page-number
            // key, as the int the reader reads.
            intent.putExtra(BookmarkFragment.BOOKMARK_PAGE_NUMBER_KEY, (int) item.getBookmarkPosition());
        }
        // Android requires this flag when an activity is started from a non-activity context such
        // as the Application used here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    /**
     * Compares the item's type string with the EPUB, PDF, AUDIO and VIDEO codes in that order. A
     * type matching none of them throws a RuntimeException naming the representation id, which
     * ends the navigation call.
     */
    private Class<?> selectDestinationClass(BookmarkItem item) {
        if (item.getType().equals(BookmarkType.EPUB.getCode())) {
            return EpubReaderActivity.class;
        } else if (item.getType().equals(BookmarkType.PDF.getCode())) {
            return PdfReaderActivity.class;
        } else if (item.getType().equals(BookmarkType.AUDIO.getCode())) {
            return TrackPlayerActivity.class;
        } else if (item.getType().equals(BookmarkType.VIDEO.getCode())) {
            return VideoPlayerActivity.class;
        } else {
            throw new RuntimeException("Representation with id = " + item.getRepresentationId() + " has null format");
        }
    }

    public MutableLiveData<List<BookmarkItem>> getBookmarkListLiveData() {
        if (bookmarkListLiveData == null)
            bookmarkListLiveData = new MutableLiveData<>();

        return bookmarkListLiveData;
    }

    public void deleteBookmarkItem(BookmarkItem item) {
        getExecutor().execute(() -> {
            getAppDatabase().bookmarkDao().deleteBookmark(item.getBookmarkID());
            // Posted only after the database delete returns, so observers drop the item once its
            // row is gone.
            deletedItemLiveData.postValue(item);
        });
    }

    public void deleteAllBookmarks() {
        getExecutor().execute(() -> {
            getAppDatabase().bookmarkDao().deleteAll();
            // Runs on the executor thread, so loadData queues a second task and clears the
            // preference flag again; postValue is valid from any thread.
            loadData();
        });
    }


}
