/*
 * Passes calls straight to the EPUB DAO for listing, fetching, inserting and updating EpubFile
 * rows, with one helper cached for reuse.
 */
package quateza.app.frbishoy.db.helpers;

import androidx.lifecycle.LiveData;

import java.util.List;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.model.EpubFile;

public class EpubHelper extends BaseHelper {

    private static BaseHelper helperInstance;

    private EpubHelper(AppDatabase appDatabase) {
        super(appDatabase);
    }

    /**
     * Later calls return the first helper and ignore the database they pass.
     */
    public static EpubHelper getInstance(AppDatabase appDatabase) {
        if (helperInstance == null) {
            helperInstance = new EpubHelper(appDatabase);
        }

        return (EpubHelper) helperInstance;
    }

    /**
     * Returns LiveData, so Room runs the query off the main thread and emits again whenever the
     * table changes.
     */
    public LiveData<List<EpubFile>> getAllEpubFiles() {
        return appDatabase.epubReaderDao().getAllEpubFiles();
    }

    /**
     * Overloaded lookups by numeric id and by book id; both pass straight to the DAO.
     */
    public EpubFile getEpubFile(int epubzipid) {
        return appDatabase.epubReaderDao().getEpubFile(epubzipid);
    }

    public void insert(EpubFile epubFile) {
        appDatabase.epubReaderDao().insertEpubFile(epubFile);
    }

    public void updateEpubFile(EpubFile epubFile) {
        appDatabase.epubReaderDao().updateEpubFile(epubFile);
    }

    public EpubFile getEpubFile(String bookId) {
        return appDatabase.epubReaderDao().getEpubFile(bookId);
    }
}
