/*
 * Holds one row of the item table together with related objects that are filled in memory but
 * never stored. The stored fields are keys, two dates, three nullable reference ids and paired
 * English and Arabic text. The fields marked @Ignore (author, context, favorite flag, subtype ids,
 * representations, subtype and last visit time) are skipped by Room. The display getters pick one
 * language of each pair through StringUtils and return "" when a related object is absent.
 * Equality depends only on externalId, and setAttributes copies the stored content of another item
 * while keeping this item's id and externalId.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import quateza.app.frbishoy.db.enums.Format;
import quateza.app.frbishoy.utils.LocalizationUtils;
import quateza.app.frbishoy.utils.StringUtils;

@Entity(tableName = "item")
public class Item extends BaseEntity {

    /**
     * With autoGenerate, an id of 0 counts as unset, and Room assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * The only field that equals and hashCode compare.
     */
    private long externalId;

    private Date productionDate;

    private Date deletedAt;

    /**
     * Boxed, so an unset reference is stored as NULL rather than 0; the same holds for the two ids
     * below.
     */
    private Long authorId;

    private Long itemContextId;

    private Long typeId;

    /**
     * Not stored; it must be set separately. getAuthorName returns "" while it is null.
     */
    @Ignore
    private Author author;

    @Ignore
    private ItemContext itemContext;

    /**
     * Kept only in memory, so toggleFavorite does not reach the database unless another part of
     * the program saves it.
     */
    @Ignore
    private boolean isFavorite;

    @Ignore
    private List<Long> subTypeIds;

    @Ignore
    private List<Representation> representations;

    @Ignore
    private SubType subType;

    @Ignore
    private long lastVisitedAt;

    private String titleAr;

    private String descriptionAr;

    private String occasionAr;

    private String tagsAr;


    private String titleEn;

    private String descriptionEn;

    private String occasionEn;

    private String tagsEn;

    private String contentEn;

    private String contentAr;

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

    public Date getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(Date productionDate) {
        this.productionDate = productionDate;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public Long getItemContextId() {
        return itemContextId;
    }

    public void setItemContextId(Long itemContextId) {
        this.itemContextId = itemContextId;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public ItemContext getItemContext() {
        return itemContext;
    }

    public void setItemContext(ItemContext itemContext) {
        this.itemContext = itemContext;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public List<Representation> getRepresentations() {
        return representations;
    }

    public void setRepresentations(List<Representation> representations) {
        this.representations = representations;
    }

    /**
     * Created on first read, so this getter never returns null and callers can add to the list it
     * returns. After setSubTypeIds(null), the next call returns a new empty list.
     */
    public List<Long> getSubTypeIds() {
        if (subTypeIds == null) subTypeIds = new ArrayList<>();
        return subTypeIds;
    }

    public void setSubTypeIds(List<Long> subTypeIds) {
        this.subTypeIds = subTypeIds;
    }

    public SubType getSubType() {
        return subType;
    }

    public void setSubType(SubType subType) {
        this.subType = subType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Item item = (Item) o;
        // Items are equal when their externalId values match, whatever their ids or text. For
        // example, items with id 1 and id 2 that share externalId 7 are equal, and a HashSet keeps
        // only one of them.
        return externalId == item.externalId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(externalId);
    }

    public String getTitleAr() {
        return titleAr;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getOccasionAr() {
        return occasionAr;
    }

    public void setOccasionAr(String occasionAr) {
        this.occasionAr = occasionAr;
    }

    public String getTagsAr() {
        return tagsAr;
    }

    public void setTagsAr(String tagsAr) {
        this.tagsAr = tagsAr;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getOccasionEn() {
        return occasionEn;
    }

    public void setOccasionEn(String occasionEn) {
        this.occasionEn = occasionEn;
    }

    public String getTagsEn() {
        return tagsEn;
    }

    public void setTagsEn(String tagsEn) {
        this.tagsEn = tagsEn;
    }

    public void setLastVisitedAt(long lastVisitedAt) {
        this.lastVisitedAt = lastVisitedAt;
    }

    public long getLastVisitedAt() {
        return lastVisitedAt;
    }

    public String getContentEn() {
        return contentEn;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public String getContentAr() {
        return contentAr;
    }

    public void setContentAr(String contentAr) {
        this.contentAr = contentAr;
    }

    /**
     * The loop reads the representations field directly, so it must be set before this call.
     * Matches go into a new list, and the stored list is not changed.
     */
    public List<Representation> getRepresentationsWithFormat(Format... format) {
        List<Representation> representations = new ArrayList<>();
        for (Representation r : this.representations)
            if (r.getRepresentationFormat().isIncludedIn(format))
                representations.add(r);
        return representations;
    }

    public String getContextName() {
        if (itemContext == null) {
            return "";
        } else {
            return itemContext.getContextName();
        }
    }

    public String getOccasion() {
        // The English value is passed first and the Arabic value second; StringUtils decides which
        // one to return.
        return StringUtils.getAvailableLocalization(occasionEn, occasionAr);
    }

    public String getAuthorName() {
        if (author == null) {
            return "";
        } else {
            return author.getAuthorName();
        }
    }

    public String getTitle() {
        return StringUtils.getAvailableLocalization(titleEn, titleAr);
    }

    public String getDescription() {
        return StringUtils.getAvailableLocalization(descriptionEn, descriptionAr);
    }

    public String getContent() {
        return StringUtils.getAvailableLocalization(contentEn, contentAr);
    }

    public List<String> getTagList() {
        // Picks the tag string in one language, then splits it on commas.
        return StringUtils.convertToList(",", StringUtils.getAvailableLocalization(tagsEn, tagsAr));
    }

    public String getProductionDateFormatted() {
        if (productionDate == null) {
            return "";
        } else {
            // The month name follows the app's language: Arabic when LocalizationUtils reports
            // Arabic, otherwise English.
            Locale locale = LocalizationUtils.isArabic() ? new Locale("ar") : new Locale("en");
            // Built on each call and not shared. The pattern gives the full month name, a
            // two-digit day and a four-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", locale);
            return sdf.format(productionDate);
        }
    }
    public void toggleFavorite() {
        this.isFavorite = !this.isFavorite;
    }
    public void setAttributes(Item another)
    {
      this.titleEn = another.titleEn ;
      this.descriptionEn = another.descriptionEn ;
      this.occasionEn = another.occasionEn ;
      this.tagsEn = another.tagsEn ;
      this.contentEn = another.contentEn ;

      this.titleAr = another.titleAr ;
      this.descriptionAr = another.descriptionAr ;
      this.occasionAr = another.occasionAr ;
      this.tagsAr = another.tagsAr ;
      this.contentAr= another.contentAr ;

      this.productionDate= another.productionDate ;
      this.deletedAt= another.deletedAt ;
      this.typeId= another.typeId ;
      this.authorId= another.authorId ;
      this.itemContextId= another.itemContextId ;

    }

}
