/*
 * Shared single instance that forwards PDF file reads, inserts and updates straight to the
 * database's PDF DAO. The full list is exposed as LiveData so observers see changes. The database
 * from the first getInstance call is kept.
 */
package quateza.app.frbishoy.db.helpers;

import androidx.lifecycle.LiveData;

import java.util.List;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.model.PdfFile;

public class PdfHelper extends BaseHelper {
    private static BaseHelper helperInstance;

    private PdfHelper(AppDatabase appDatabase) {
        super(appDatabase);
    }



    public static PdfHelper getInstance(AppDatabase appDatabase) {
        if (helperInstance == null) {
            helperInstance = new PdfHelper(appDatabase);
        }
        return (PdfHelper) helperInstance;
    }

    public LiveData<List<PdfFile>> getAllPdfFiles() {
        return appDatabase.pdfReaderDao().getAllPdfFiles();
    }

    public PdfFile getPdfFile(int fileId) {
        return appDatabase.pdfReaderDao().getPdfFile(fileId);
    }

    public void insert(PdfFile newPdf) {
        appDatabase.pdfReaderDao().insertPdfFile(newPdf);
    }

    public void updatePdfFile(PdfFile file) {
        appDatabase.pdfReaderDao().updatePdfFile(file);
    }

    public PdfFile getPdfFile(String id) {
        return appDatabase.pdfReaderDao().getPdfFile(id);
    }
}
