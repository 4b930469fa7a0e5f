/*
 * Keeps the stored item links of one recommendation in step with a newly built list, through a
 * lazily created shared instance.
 */
package quateza.app.frbishoy.db.helpers;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.model.ItemRecommendation;

public class ItemRecommendationHelper extends BaseHelper {

    private static BaseHelper helperInstance;

    ItemRecommendationHelper(AppDatabase appDatabase) {
        super(appDatabase);
    }

    public static ItemRecommendationHelper getInstance(AppDatabase appDatabase) {
        if (helperInstance == null) {
            helperInstance = new ItemRecommendationHelper(appDatabase);
        }
        return (ItemRecommendationHelper) helperInstance;
    }

    /**
     * Deletes stored links missing from the new list and inserts only the new ones, leaving
     * matches untouched. Matching uses ItemRecommendation.equals, and the passed list is trimmed
     * in place.
     */
    void saveItemRecommendations(long id, List<ItemRecommendation> remoteItemRecommendations) {
        List<ItemRecommendation> itemRecommendations = this.appDatabase.itemsRecommendationDao().getItemRecommendationByRecommendationId(id);
        List<ItemRecommendation> deleteItemRecommendations = new ArrayList<>(itemRecommendations);
        deleteItemRecommendations.removeAll(remoteItemRecommendations);
        this.appDatabase.itemsRecommendationDao().deleteAll(deleteItemRecommendations);

        remoteItemRecommendations.removeAll(itemRecommendations);
        this.appDatabase.itemsRecommendationDao().insertAll(remoteItemRecommendations);


    }
}
