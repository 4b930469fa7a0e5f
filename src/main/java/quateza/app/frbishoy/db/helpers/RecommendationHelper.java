/*
 * Synchronizes recommendations from the server and reads them back grouped with their items.
 * saveAll first calls saveRecommendations, which deletes rows matching remote tombstones, strips
 * tombstones from the list, and inserts or updates the rest by external id. saveAll then gives
 * each live recommendation its local id and rebuilds its item links through
 * ItemRecommendationHelper. findRecommendationsWithItems turns a joined cursor, one row per
 * recommendation-item pair, into nested objects. The two search methods pick today's or the
 * default recommendation from such a list.
 */
package quateza.app.frbishoy.db.helpers;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.joda.time.Interval;
import org.joda.time.LocalDate;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.converters.DateConverter;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.ItemRecommendation;
import quateza.app.frbishoy.db.model.Recommendation;

public class RecommendationHelper extends BaseHelper {

    private static BaseHelper helperInstance;
    private ItemHelper itemHelper;
    private ItemRecommendationHelper itemRecommendationHelper;

    private RecommendationHelper(AppDatabase appDatabase) {
        super(appDatabase);
    }

    /**
     * Builds its own ItemHelper and ItemRecommendationHelper through their package constructors,
     * not their shared instances. Only searchForItem and saveItemRecommendations are called on
     * these, and neither reads the helper fields that ItemHelper.getInstance would fill.
     */
    public static RecommendationHelper getInstance(AppDatabase appDatabase) {
        if (helperInstance == null) {
            helperInstance = new RecommendationHelper(appDatabase);
            ((RecommendationHelper) helperInstance).itemHelper = new ItemHelper(appDatabase);
            ((RecommendationHelper) helperInstance).itemRecommendationHelper = new ItemRecommendationHelper(appDatabase);
        }
        return (RecommendationHelper) helperInstance;
    }


    /**
     * Items must be synced first. Each external item id a recommendation lists is resolved against
     * the stored items, and an unknown id ends in a NullPointerException when getId is called on
     * the null result.
     */
    public void saveAll(List<Recommendation> recommendations) {

        if(recommendations.isEmpty()){
            return;
        }

        // saveRecommendations removes tombstones from this same list, so the loop below visits
        // only live recommendations. The returned list is the re-read table, which holds the
        // generated ids.
        List<Recommendation> insertedRecommendations = saveRecommendations(recommendations);
        List<Item> items = this.appDatabase.itemDao().findAll();
        for (Recommendation remoteRecommendation : recommendations) {
            Recommendation localRecommendation = searchForRecommendation(insertedRecommendations, remoteRecommendation.getExternalId());
            // A missing match fails here rather than later at getId.
            Objects.requireNonNull(localRecommendation);
            remoteRecommendation.setId(localRecommendation.getId());
            List<ItemRecommendation> remoteItemRecommendations = buildRemoteItemRecommendations(items, remoteRecommendation);
            this.itemRecommendationHelper.saveItemRecommendations(remoteRecommendation.getId(), remoteItemRecommendations);

        }
    }

    /**
     * Creates one link per listed external item id, pairing the item's local id with the
     * recommendation's local id set just before. Duplicate ids in the list become duplicate links.
     */
    private List<ItemRecommendation> buildRemoteItemRecommendations(List<Item> items, Recommendation remoteRecommendation) {
        List<ItemRecommendation> itemRecommendations = new ArrayList<>();
        for (Long itemId : remoteRecommendation.getItemExternalIds()) {
            ItemRecommendation itemRecommendation = new ItemRecommendation();
            itemRecommendation.setItemId(this.itemHelper.searchForItem(items, itemId).getId());
            itemRecommendation.setRecommendationId(remoteRecommendation.getId());
            itemRecommendations.add(itemRecommendation);

        }
        return itemRecommendations;

    }

    private List<Recommendation> saveRecommendations(List<Recommendation> remoteRecommendations) {

        // Snapshot taken before the delete. Deleted rows stay in it but can no longer match,
        // because their tombstones are removed from the remote list first.
        List<Recommendation> localRecommendations = this.appDatabase.recommendationDao().findAll();

        // The deleted objects are remote tombstones carrying the local id copied in
        // extractDeletedRecommendations.
        List<Recommendation> deletedRecommendations = extractDeletedRecommendations(localRecommendations, remoteRecommendations);
        this.appDatabase.recommendationDao().deleteAll(deletedRecommendations);
        removeDeletedRecommendationsFromRemote(remoteRecommendations);

        List<Recommendation> recommendationsToInsert = new ArrayList<>();
        List<Recommendation> recommendationsToUpdate = new ArrayList<>();

        // Matched rows get the remote attributes copied onto them, so the update keeps their local
        // ids. Unmatched ones are inserted as new rows.
        for (Recommendation remoteRecommendation : remoteRecommendations) {
            Recommendation localRecommendation = searchForRecommendation(localRecommendations, remoteRecommendation.getExternalId());
            if (localRecommendation == null) {
                recommendationsToInsert.add(remoteRecommendation);
            } else {
                localRecommendation.setAttributes(remoteRecommendation);
                recommendationsToUpdate.add(localRecommendation);
            }
        }
        this.appDatabase.recommendationDao().insertAll(recommendationsToInsert);
        this.appDatabase.recommendationDao().updateAll(recommendationsToUpdate);
        return this.appDatabase.recommendationDao().findAll();
    }

    private List<Recommendation> extractDeletedRecommendations(List<Recommendation> localRecommendations, List<Recommendation> remoteRecommendations) {
        List<Recommendation> deletedRecommendations = new ArrayList<>();
        for (Recommendation remoteRecommendation : remoteRecommendations) {
            if (remoteRecommendation.getDeletedAt() == null) {
                continue;
            }
            Recommendation localRecommendation = searchForRecommendation(localRecommendations, remoteRecommendation.getExternalId());
            if (localRecommendation != null) {
                // Tombstones with no stored row are not returned;
                // removeDeletedRecommendationsFromRemote drops them anyway.
                remoteRecommendation.setId(localRecommendation.getId());
                deletedRecommendations.add(remoteRecommendation);
            }
        }
        return deletedRecommendations;

    }

    private void removeDeletedRecommendationsFromRemote(List<Recommendation> recommendations) {
        // Iterates from the end so that removing by index never shifts an element still to be
        // checked.
        for (int i = recommendations.size() - 1; i >= 0; i--) {
            if (recommendations.get(i).getDeletedAt() != null) {
                recommendations.remove(i);
            }
        }
    }

    public List<Recommendation> findRecommendationsWithItems() {
        // Today's date at the start of the day, converted to the stored timestamp form for the
        // query.
        long currentDate = DateConverter.toTimestamp(LocalDate.now().toDate());
        List<Recommendation> result = new ArrayList<>();

        // try-with-resources closes the cursor even if a column lookup throws.
        // getColumnIndexOrThrow fails fast when the query no longer returns a named column.
        try (Cursor cursor = this.appDatabase.recommendationDao().findRecommendationsWithItems(currentDate)) {
            // Get the column indices
            int recommendationIdIndex = cursor.getColumnIndexOrThrow("id");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int messageEnIndex = cursor.getColumnIndexOrThrow("message_en");
            int messageArIndex = cursor.getColumnIndexOrThrow("message_ar");
            int defaultRecommendationIndex = cursor.getColumnIndexOrThrow("defaultRecommendation");
            int startDateIndex = cursor.getColumnIndexOrThrow("start_date");
            int endDateIndex = cursor.getColumnIndexOrThrow("end_date");
            int itemIdIndex = cursor.getColumnIndexOrThrow("item_id");
            int isFavoriteIndex = cursor.getColumnIndexOrThrow("is_favorite");
            int titleEnIndex = cursor.getColumnIndexOrThrow("title_en");
            int titleArIndex = cursor.getColumnIndexOrThrow("title_ar");

            Recommendation recommendation = null;

            while (cursor.moveToNext()) {
                // Rows are grouped by consecutive id, so the query must keep each recommendation's
                // rows together. Ids 3, 3, 7 give two recommendations, with two items and one
                // item; 3, 7, 3 would give three entries.
                if (recommendation == null || recommendation.getId() != cursor.getLong(recommendationIdIndex)) {
                    recommendation = new Recommendation();
                    recommendation.setItems(new ArrayList<>());
                    result.add(recommendation);
                }

                recommendation.setId(cursor.getLong(recommendationIdIndex));
                recommendation.setTitle(cursor.getString(titleIndex));
                recommendation.setDefaultRecommendation(cursor.getInt(defaultRecommendationIndex) != 0);
                recommendation.setStartDate(DateConverter.toDate(cursor.getLong(startDateIndex)));
                recommendation.setEndDate(DateConverter.toDate(cursor.getLong(endDateIndex)));
                recommendation.setMessageEn(cursor.getString(messageEnIndex));
                recommendation.setMessageAr(cursor.getString(messageArIndex));

                Item item = new Item();
                item.setId(cursor.getLong(itemIdIndex));
                item.setFavorite(cursor.getInt(isFavoriteIndex) != 0);
                item.setTitleEn(cursor.getString(titleEnIndex));
                item.setTitleAr(cursor.getString(titleArIndex));

                // An item id of 0 is not added, so a recommendation whose row has no item still
                // appears, with an empty item list.
                if (item.getId() != 0) {
                    recommendation.getItems().add(item);
                }
            }
        }

        return result;
    }

    private Recommendation searchForRecommendation(List<Recommendation> recommendations, long externalId) {
        for (Recommendation recommendation : recommendations) {
            if (recommendation.getExternalId() == externalId) {
                return recommendation;
            }
        }
        return null;
    }

    /**
     * Returns the first recommendation, in list order, whose range holds today's midnight. Joda's
     * Interval excludes its end, so the equality check makes the end date count: for a range
     * ending at today's midnight, contains is false but equals matches. A range whose end comes
     * before its start makes the Interval constructor throw.
     */
    public Recommendation searchForCurrentRecommendation(List<Recommendation> recommendations) {
        Date currentDate = LocalDate.now().toDate();

        for (Recommendation recommendation : recommendations) {
            Interval recommendationInterval = new Interval(recommendation.getStartDate().getTime(), recommendation.getEndDate().getTime());
            if (currentDate.equals(recommendation.getEndDate()) || recommendationInterval.contains(currentDate.getTime())) {
                return recommendation;
            }

        }
        return null;
    }

    /**
     * First recommendation flagged as default, in list order, or null when none is.
     */
    public Recommendation searchForDefaultRecommendation(List<Recommendation> recommendations) {
        for (Recommendation recommendation : recommendations) {
            if (recommendation.isDefaultRecommendation()) {
                return recommendation;
            }
        }
        return null;
    }
}
