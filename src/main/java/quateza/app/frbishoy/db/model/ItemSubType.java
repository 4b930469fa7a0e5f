/*
 * Stores one link row joining an item to a sub type. The unique index keeps each pair to one row,
 * and the cascading foreign keys remove the link when either parent row is deleted.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * Link between an item and a sub type; two links are equal when they join the same pair.
 */
@Entity(tableName = "item_subtypes",
        foreignKeys = {@ForeignKey(entity = Item.class, parentColumns = "id", childColumns = "item_id", onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = SubType.class, parentColumns = "id", childColumns = "sub_type_id", onDelete = ForeignKey.CASCADE)},
        indices = {@Index(value = {"item_id", "sub_type_id"}, unique = true), @Index("sub_type_id")})
public class ItemSubType {

    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "item_id")
    private long itemId;

    @ColumnInfo(name = "sub_type_id")
    private long subTypeId;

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

    public long getSubTypeId() {
        return subTypeId;
    }

    public void setSubTypeId(long subTypeId) {
        this.subTypeId = subTypeId;
    }

    // id is left out of the comparison, so a link built with id 0 equals the stored row for the
    // same pair: {id 7, item 3, sub type 9} equals {id 0, item 3, sub type 9}. hashCode uses the
    // same two fields, so hash-based sets agree with equals, and the getClass check keeps
    // subclasses unequal.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemSubType that = (ItemSubType) o;
        return itemId == that.itemId && subTypeId == that.subTypeId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemId, subTypeId);
    }
}
