/*
 * Declares the queries on the item_recommendations link table: rows read by recommendation id, and
 * whole lists deleted or inserted in one call.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ItemRecommendationDao {

    @Query("SELECT * FROM item_recommendations WHERE recommendation_id = :id")
    List<ItemRecommendation> getItemRecommendationByRecommendationId(long id);

    @Delete
    void deleteAll(List<ItemRecommendation> itemRecommendations);

    @Insert
    void insertAll(List<ItemRecommendation> itemRecommendations);
}
