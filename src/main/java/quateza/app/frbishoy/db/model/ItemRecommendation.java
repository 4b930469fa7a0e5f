/*
 * Stores one link row between an item and a recommendation; deleting either parent removes the
 * link through the cascading foreign keys, and the unique index on the pair stops a second link
 * from being stored.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * Link between an item and a recommendation; two links are equal when they join the same pair.
 */
@Entity(tableName = "item_recommendations",
        foreignKeys = {@ForeignKey(entity = Item.class, parentColumns = "id", childColumns = "item_id", onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = Recommendation.class, parentColumns = "id", childColumns = "recommendation_id", onDelete = ForeignKey.CASCADE)},
        indices = {@Index(value = {"item_id", "recommendation_id"}, unique = true), @Index("recommendation_id")})
public class ItemRecommendation {

    // Only a row key; equality and the unique index ignore it.
    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "item_id")
    private long itemId;

    @ColumnInfo(name = "recommendation_id")
    private long recommendationId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getRecommendationId() {
        return recommendationId;
    }

    public void setRecommendationId(long recommendationId) {
        this.recommendationId = recommendationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemRecommendation that = (ItemRecommendation) o;
        // Same pair as the unique index, so two objects that are equal here could not both be
        // stored.
        return itemId == that.itemId && recommendationId == that.recommendationId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two ids that equals compares.
        return Objects.hash(itemId, recommendationId);
    }
}
