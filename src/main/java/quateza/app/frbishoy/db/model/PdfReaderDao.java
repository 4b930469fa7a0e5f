/*
 * Declares access to pdf_table: an observable list of every row, lookup by numeric id or by the
 * name column, and single-row insert and update.
 */
package quateza.app.frbishoy.db.model;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface PdfReaderDao {

    @Query("SELECT * FROM pdf_table")
    LiveData<List<PdfFile>> getAllPdfFiles();

    @Query("SELECT * FROM pdf_table WHERE id = :fileId")
    PdfFile getPdfFile(int fileId);

    @Query("SELECT * FROM pdf_table WHERE name = :id")
    PdfFile getPdfFile(String id);

    @Insert
    void insertPdfFile(PdfFile pdfFile);

    @Update
    void updatePdfFile(PdfFile pdfFile);
}
