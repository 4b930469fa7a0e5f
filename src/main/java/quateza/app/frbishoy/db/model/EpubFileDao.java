/*
 * Room data-access interface for EpubFile rows. Inserts and updates use REPLACE on conflict, and
 * getAllEpubFiles returns LiveData that re-emits on change. The two getEpubFile overloads are
 * chosen by argument type: an int looks up a representation_id, a String looks up a book_id.
 */
package quateza.app.frbishoy.db.model;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface EpubFileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertEpubFile(EpubFile epubFile);
    @Query("SELECT * FROM Epub_file")
    public LiveData<List<EpubFile>> getAllEpubFiles();
    @Query("select * from Epub_file where representation_id = :representation_id")
    public EpubFile getEpubFile(int representation_id);
    @Query("select * from epub_table where book_id = :book_id")
    public EpubFile getEpubFile(String book_id);
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public void updateEpubFile(EpubFile epubFile);

}
