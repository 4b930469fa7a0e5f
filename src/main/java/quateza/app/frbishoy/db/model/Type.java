/*
 * Room entity for types, each owning the sub_types rows whose type_id points at its local id; the
 * subTypes list lives only in memory. As with SubType, identity is the external id, so synced
 * copies match stored rows, and setAttributes copies their names over while the local id stays.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.List;
import java.util.Objects;

import quateza.app.frbishoy.utils.StringUtils;

/**
 * The unique index keeps one row per external_id, though SQLite lets several rows hold null there.
 */
@Entity(tableName = "types", indices = {@Index(value = {"external_id"}, unique = true)})
public class Type extends BaseEntity {

    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * The identity used by equals and hashCode, so a synced type matches its stored row.
     */
    @ColumnInfo(name = "external_id")
    private Long externalId;

    private String name;

    @ColumnInfo(name = "name_ar")
    private String nameAr;

    // Not a column: Room neither reads nor writes it, so it is null on a loaded Type until code
    // sets it, and setAttributes leaves it alone.
    @Ignore
    private List<SubType> subTypes;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getExternalId() {
        return externalId;
    }

    public void setExternalId(Long externalId) {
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

    public List<SubType> getSubTypes() {
        return subTypes;
    }

    public void setSubTypes(List<SubType> subTypes) {
        this.subTypes = subTypes;
    }

    public String getLocalizedName() {
        return StringUtils.getAvailableLocalization(name, nameAr);
    }

    /**
     * Copies the synced values; id and external id stay.
     */
    public void setAttributes(Type another) {
        this.name = another.name;
        this.nameAr = another.nameAr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Type type = (Type) o;
        // Objects.equals counts two null external ids as equal, so any two types without one
        // compare equal.
        return Objects.equals(externalId, type.externalId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only externalId: null gives 31, and 5 gives 31 + 5 = 36.
        return Objects.hash(externalId);
    }
}
