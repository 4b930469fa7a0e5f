/*
 * Declares the Room data-access methods for the authors table: save and saveAll insert or replace,
 * insertAll fails on a conflicting row, deleteAll and updateAll match rows by id, and two queries
 * read every author or one by id.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AuthorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> saveAll(List<Author> authors);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long save(Author author);

    @Insert
    void insertAll(List<Author> authors);

    @Delete
    void deleteAll(List<Author> authors);

    @Update
    void updateAll(List<Author> authors);

    @Query("SELECT * FROM authors")
    List<Author> findAll();

    @Query("SELECT * FROM authors WHERE authors.id = :id")
    Author findAuthorById(long id);
}
