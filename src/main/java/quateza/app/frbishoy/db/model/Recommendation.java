/*
 * Holds one row of the recommendations table plus three fields kept only in memory. The stored
 * fields are the title; the start and end dates; the default flag; the notes; the published,
 * drafted, created and updated dates; and the two message texts, with external_id kept unique by
 * an index. The DAO never writes or reads the @Ignore fields, so objects loaded from the table
 * have them null. setAttributes moves the stored values from one object into another that keeps
 * its own keys.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Date;
import java.util.List;

@Entity(tableName = "recommendations", indices = {@Index(value = {"external_id"}, unique = true)})
public class Recommendation extends BaseEntity {

    @PrimaryKey(autoGenerate = true)
    private long id;

    // The unique index rejects a second row with the same external id, so inserting a duplicate
    // aborts.
    @ColumnInfo(name = "external_id")
    private long externalId;

    private String title;

    // The DAO stores each date as a timestamp through DateConverter, and a null date is stored as
    // NULL.
    @ColumnInfo(name = "start_date")
    private Date startDate;

    @ColumnInfo(name = "end_date")
    private Date endDate;

    // With no @ColumnInfo, the column is named defaultRecommendation, as extraNotes and title are
    // named after their fields. The flag is stored as 1 or 0.
    private boolean defaultRecommendation;

    private String extraNotes;

    @ColumnInfo(name = "published_at")
    private Date publishedAt;

    @ColumnInfo(name = "drafted_at")
    private Date draftedAt;

    @ColumnInfo(name = "created_at")
    private Date createdAt;

    @ColumnInfo(name = "updated_at")
    private Date updatedAt;

    @ColumnInfo(name = "message_en")
    private String messageEn;

    @ColumnInfo(name = "message_ar")
    private String messageAr;

    /**
     * Set on a synced recommendation that the backend has removed.
     */
    @Ignore
    private Date deletedAt;

    /**
     * External ids of the items the backend links to this recommendation.
     */
    @Ignore
    private List<Long> itemExternalIds;

    // Not stored, so loaded rows have it null until it is set.
    @Ignore
    private List<Item> items;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isDefaultRecommendation() {
        return defaultRecommendation;
    }

    public void setDefaultRecommendation(boolean defaultRecommendation) {
        this.defaultRecommendation = defaultRecommendation;
    }

    public String getExtraNotes() {
        return extraNotes;
    }

    public void setExtraNotes(String extraNotes) {
        this.extraNotes = extraNotes;
    }

    public Date getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(Date publishedAt) {
        this.publishedAt = publishedAt;
    }

    public Date getDraftedAt() {
        return draftedAt;
    }

    public void setDraftedAt(Date draftedAt) {
        this.draftedAt = draftedAt;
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

    public String getMessageEn() {
        return messageEn;
    }

    public void setMessageEn(String messageEn) {
        this.messageEn = messageEn;
    }

    public String getMessageAr() {
        return messageAr;
    }

    public void setMessageAr(String messageAr) {
        this.messageAr = messageAr;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    public List<Long> getItemExternalIds() {
        return itemExternalIds;
    }

    public void setItemExternalIds(List<Long> itemExternalIds) {
        this.itemExternalIds = itemExternalIds;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Copies the synced values; id and external id stay.
     */
    public void setAttributes(Recommendation another) {
        // Example: a stored object with id 12 and external id 40, given a fetched copy with id 0
        // and external id 40, keeps 12, so an update by id still hits its row. The Date objects
        // are shared by reference, not copied, and deletedAt, itemExternalIds and items stay
        // unchanged.
        this.title = another.title;
        this.startDate = another.startDate;
        this.endDate = another.endDate;
        this.defaultRecommendation = another.defaultRecommendation;
        this.extraNotes = another.extraNotes;
        this.publishedAt = another.publishedAt;
        this.draftedAt = another.draftedAt;
        this.createdAt = another.createdAt;
        this.updatedAt = another.updatedAt;
        this.messageEn = another.messageEn;
        this.messageAr = another.messageAr;
    }
}
