/*
 * Builds a Bookmark from the caller's values, fills the content-id field chosen by the bookmark
 * kind, and writes it stamped with the current time. A single helper instance is cached and
 * returned by getInstance.
 */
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

    /**
     * Later calls return the cached helper even when given a different database.
     */
    public static BookmarkHelper getInstance(AppDatabase appDatabase) {
        if (helperInstance == null) {
            helperInstance = new BookmarkHelper(appDatabase);
        }

        return (BookmarkHelper) helperInstance;
    }

    /**
     * contentId goes into the field that matches bookmarkType. The read position and ranges are
     * kept only for EPUB and are otherwise ignored.
     */
    public void saveBookmark(String bookmarkNote, long bookmarkPosition, BookmarkType bookmarkType, long representationId,
                             long contentId, ReadPosition lastReadPosition, String startRange, String endRange, String rangy) {
        // The row stores the kind's code string, for example "music" for AUDIO, not the enum
        // constant.
        Bookmark bookmark = new Bookmark(bookmarkPosition, bookmarkNote, bookmarkType.getCode());
        bookmark.setRepresentationId(representationId);
        // Every BookmarkType constant has a case, so exactly one id field is set and the others
        // keep the values a new Bookmark starts with.
        switch (bookmarkType) {
            case VIDEO:
                bookmark.setVideoId(contentId);
                break;
            case AUDIO:
                bookmark.setMusicId(contentId);
                break;
            case PDF:
                bookmark.setPdfId(contentId);
                break;
            case EPUB:
                bookmark.setEpubId(contentId);
                bookmark.setReadPosition(lastReadPosition);
                bookmark.setStartRange(startRange);
                bookmark.setEndRange(endRange);
                bookmark.setRangy(rangy);
                break;
        }
        insertBookmark(bookmark);
    }

    /**
     * Every saved bookmark passes through here, so its date is set before the DAO insert.
     */
    private void insertBookmark(Bookmark bookmark) {
        // Joda's DateTime.now().toString() gives ISO-8601 text in the default time zone, taken at
        // insertion rather than when the caller gathered the values.
        String currentDate = DateTime.now().toString();
        bookmark.setDate(currentDate);
        appDatabase.bookmarkDao().insertBookmark(bookmark);
    }
}
