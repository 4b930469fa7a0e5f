/*
 * Reconciles the stored item contexts with an incoming list in three steps. Local entries not in
 * the list are deleted, entries whose external id matches a local row update that row, and the
 * rest are inserted. It works the same way as the author sync, with one helper cached for reuse.
 */
package quateza.app.frbishoy.db.helpers;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.model.ItemContext;

public class ItemContextHelper extends BaseHelper {

    private static BaseHelper helperInstance;

    private ItemContextHelper(AppDatabase database) {
        super(database);
    }

    public static ItemContextHelper getInstance(AppDatabase database) {
        if (helperInstance == null) {
            helperInstance = new ItemContextHelper(database);
        }

        return (ItemContextHelper) helperInstance;
    }

    public void saveAll(List<ItemContext> itemContexts) {
        // Read once; both the removal set and the id lookups below use this same snapshot.
        List<ItemContext> localItemsContexts = appDatabase.itemContextDao().findAll();

        List<ItemContext> itemsContextToRemove = new ArrayList<>(localItemsContexts);
        // Local entries that ItemContext.equals finds in the incoming list survive; all others are
        // deleted before any update runs.
        itemsContextToRemove.removeAll(itemContexts);
        appDatabase.itemContextDao().deleteAll(itemsContextToRemove);

        List<ItemContext> itemsContextToInsert = new ArrayList<>();
        List<ItemContext> itemsContextToUpdate = new ArrayList();

        // Example: local external ids {1,2} and incoming ids {2,3}, where entry 2 is equal under
        // equals. Then 1 is deleted, 2 is updated and 3 is inserted.
        for (ItemContext itemContext : itemContexts) {
            ItemContext localItemContext = searchForItemContext(localItemsContexts, itemContext.getExternalId());
            if (localItemContext == null) {
                itemsContextToInsert.add(itemContext);
            } else {
                localItemContext.setAttributes(itemContext);
                itemsContextToUpdate.add(localItemContext);
            }
        }

        // Inserts run before updates, and each call receives a list that may be empty.
        appDatabase.itemContextDao().insertAll(itemsContextToInsert);
        appDatabase.itemContextDao().updateAll(itemsContextToUpdate);
    }

    /**
     * Returns the first context with the given external id, or null. It scans once per incoming
     * entry, so the sync makes local-count times incoming-count comparisons.
     */
    ItemContext searchForItemContext(List<ItemContext> itemContexts, long externalId) {
        for (ItemContext itemContext : itemContexts) {
            if (itemContext.getExternalId() == externalId) {
                return itemContext;
            }
        }

        return null;
    }
}
