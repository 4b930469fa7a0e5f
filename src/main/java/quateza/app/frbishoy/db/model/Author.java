/*
 * Persists one author as a row of authors, keyed locally by id and matched to the backend by
 * external_id, which the unique index keeps to one row each. Name and Arabic name are indexed for
 * lookups and ordering. Code merging synced data finds the stored row by equals, which compares
 * external ids only, then copies the fresh values into it with setAttributes so the local id
 * survives. getAuthorName picks between the two stored names through StringUtils.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Date;
import java.util.Objects;

import quateza.app.frbishoy.utils.StringUtils;

@Entity(tableName = "authors", indices = {@Index(value = {"external_id"}, unique = true), @Index("name"), @Index("name_ar")})
public class Author extends BaseEntity {

    // Room treats 0 as unsaved and assigns a new id on insert.
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * The identity used by equals and hashCode, so a synced copy matches its stored row.
     */
    @ColumnInfo(name = "external_id")
    private long externalId;

    private String name;

    @ColumnInfo(name = "name_ar")
    private String nameAr;

    @ColumnInfo(name = "created_at")
    private Date createdAt;

    @ColumnInfo(name = "updated_at")
    private Date updatedAt;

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

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getAuthorName() {
        // Which name wins, and what happens when one is null or empty, is decided by
        // StringUtils.getAvailableLocalization.
        return StringUtils.getAvailableLocalization(name, nameAr);
    }

    /**
     * Copies the synced values; id and external id stay.
     */
    public void setAttributes(Author another) {
        // A null argument throws here before any field changes.
        this.name = another.name;
        this.nameAr = another.nameAr;
        this.createdAt = another.createdAt;
        this.updatedAt = another.updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Author author = (Author) o;
        // The local id is ignored, so an unsaved copy with id 0 equals the stored row with the
        // same external id.
        return externalId == author.externalId;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals compares; changing externalId while the object sits
        // in a HashSet or HashMap key makes it unfindable.
        return Objects.hash(externalId);
    }
}
