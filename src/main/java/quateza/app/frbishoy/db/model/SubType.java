/*
 * Room entity for sub_types: each row hangs under one row of types through type_id, and in memory
 * its identity is the external id, not the local key. Sync code can match an incoming SubType to a
 * stored one with equals, then copy the incoming values over with setAttributes so the stored
 * local id survives.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Objects;

import quateza.app.frbishoy.utils.StringUtils;

/**
 * Deleting a types row deletes its sub_types rows through the cascade, and the unique index
 * rejects a second row with the same external_id.
 */
@Entity(tableName = "sub_types",
        foreignKeys = @ForeignKey(entity = Type.class, parentColumns = "id", childColumns = "type_id", onDelete = ForeignKey.CASCADE),
        indices = {@Index(value = {"external_id"}, unique = true), @Index("type_id")})
public class SubType extends BaseEntity {

    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * The identity used by equals and hashCode.
     */
    @ColumnInfo(name = "external_id")
    private long externalId;

    private String name;

    @ColumnInfo(name = "name_ar")
    private String nameAr;

    @ColumnInfo(name = "type_id")
    private Long typeId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getExternalId() {
        return externalId;
    }

    public void setExternalId(long externalId) {
        this.externalId = externalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public String getLocalizedName() {
        return StringUtils.getAvailableLocalization(name, nameAr);
    }

    /**
     * Copies the synced values, including the parent type; id and external id stay.
     */
    public void setAttributes(SubType another) {
        this.name = another.name;
        this.nameAr = another.nameAr;
        this.typeId = another.typeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubType subType = (SubType) o;
        // Compared with == on a primitive, so every SubType never given an external id holds 0 and
        // equals every other such SubType.
        return externalId == subType.externalId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(externalId);
    }
}
