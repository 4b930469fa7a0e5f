package quateza.app.frbishoy.db.helpers;

import com.folioreader.model.ReadPosition;

import org.joda.time.DateTime;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.enums.BookmarkType;
import quateza.app.frbishoy.db.model.Bookmark;

public class BookmarkHelper extends BaseHelper {

    private static BaseHelper helperInstance;

    private BookmarkHelper(AppDatabase appDatabase) {
        super(appDatabase);
    }

    public static BookmarkHelper getInstance(AppDatabase appDatabase) {
        if (helperInstance == null) {
            helperInstance = new BookmarkHelper(appDatabase);
        }

        return (BookmarkHelper) helperInstance;
    }

    /**
     * typeId becomes the representation id. videoId is the content id and goes into the field that
     * matches bookmarkType. The read position and ranges are kept only for EPUB and are otherwise
     * ignored.
     */
    public void saveBookmark(String bookmarkTitle, long bookmarkId, BookmarkType bookmarkType, long typeId,
                             long videoId, ReadPosition lastReadPosition, String startRange, String endRange, String rangy) {
        Bookmark bookmark = new Bookmark(bookmarkId, bookmarkTitle, bookmarkType.getCode());
        bookmark.setRepresentationId(typeId);
        switch (bookmarkType) {
            case VIDEO:
                bookmark.setVideoId(videoId);
                break;
            case AUDIO:
                bookmark.setMusicId(videoId);
                break;
            case PDF:
                bookmark.setPdfId(videoId);
                break;
            case EPUB:
                bookmark.setEpubId(videoId);
                bookmark.setReadPosition(lastReadPosition);
                bookmark.setStartRange(startRange);
                bookmark.setEndRange(endRange);
                bookmark.setRangy(rangy);
                break;
        }
        insertBookmark(bookmark);
    }

    private void insertBookmark(Bookmark bookmark) {
        // Stored as Joda's ISO-8601 text of the current local time, including its offset.
        String currentDate = DateTime.now().toString();
        bookmark.setDate(currentDate);
        appDatabase.bookmarkDao().insertBookmark(bookmark);
    }
}
