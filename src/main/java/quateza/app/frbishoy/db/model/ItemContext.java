/*
 * Persists one item context as a row of contexts, keyed locally by id and matched to the backend
 * by external_id, which the unique index allows once. Both name columns are indexed for lookup.
 * Sync code finds the stored row through equals, which looks at external_id only, and refreshes it
 * with setAttributes while its local id stays. getContextName chooses which name to show through
 * StringUtils.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Date;
import java.util.Objects;

import quateza.app.frbishoy.utils.StringUtils;

@Entity(tableName = "contexts", indices = {@Index(value = {"external_id"}, unique = true), @Index("name_ar"), @Index("name")})
public class ItemContext extends BaseEntity {

    // Room treats 0 as unsaved and assigns the id on insert; items refer to a context by this
    // local id.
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

    public String getContextName() {
        // StringUtils.getAvailableLocalization decides between the two names, including when one
        // is missing.
        return StringUtils.getAvailableLocalization(name, nameAr);
    }

    /**
     * Copies the synced values; id and external id stay.
     */
    public void setAttributes(ItemContext another) {
        // A null argument throws before anything is copied.
        this.name = another.name;
        this.nameAr = another.nameAr;
        this.createdAt = another.createdAt;
        this.updatedAt = another.updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemContext itemContext = (ItemContext) o;
        // The local id takes no part, so a freshly parsed context with id 0 equals its stored row.
        return externalId == itemContext.externalId;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals; mutating externalId while the object is a hash key loses it.
        return Objects.hash(externalId);
    }
}
