/*
 * Declares the Room access for the types table: it reads every row, and it deletes, inserts or
 * updates a list of Type rows matched by primary key.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TypeDao {

    @Query("SELECT * FROM types")
    List<Type> findAll();

    @Delete
    void deleteAll(List<Type> types);

    @Insert
    void insertAll(List<Type> types);

    @Update
    void updateAll(List<Type> types);
}
