package quateza.app.frbishoy.db.model;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface RecommendationDao {

    @Query("SELECT * FROM recommendations")
    List<Recommendation> findAll();

    @Delete
    void deleteAll(List<Recommendation> recommendations);

    @Insert
    void insertAll(List<Recommendation> recommendations);

    @Update
    void updateAll(List<Recommendation> recommendations);

    /**
     * One row per recommendation and linked item (item columns NULL when it has none), for the
     * recommendations that have started by currentDate plus the default ones, grouped by
     * recommendation.
     */
    @Query("SELECT recommendations.id AS id, recommendations.title, recommendations.message_en, recommendations.message_ar, recommendations.defaultRecommendation, recommendations.start_date, recommendations.end_date, items.id AS item_id, items.is_favorite, items.title_en, items.title_ar FROM recommendations LEFT JOIN item_recommendations ON item_recommendations.recommendation_id = recommendations.id LEFT JOIN items ON items.id = item_recommendations.item_id WHERE recommendations.start_date <= :currentDate OR recommendations.defaultRecommendation = 1 ORDER BY recommendations.id")
    Cursor findRecommendationsWithItems(long currentDate);
}
