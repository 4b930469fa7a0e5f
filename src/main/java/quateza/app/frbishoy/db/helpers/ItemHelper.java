/*
 * Merges a downloaded list of items into the local database and reads stored items back with their
 * related rows. saveAll drives the sync. It deletes local rows that match remote tombstones and
 * strips tombstones from the list. It resolves author and context external ids to local ids,
 * inserts or updates the items, and rewrites their sub-type links. Then it passes each item to
 * RepresentationHelper.sync with the local id read back after the write. Other methods attach
 * representations, author and context to stored items, check storage space and match
 * representation states to files on disk.
 */
package quateza.app.frbishoy.db.helpers;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.model.Author;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.ItemContext;
import quateza.app.frbishoy.db.model.ItemSubType;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.db.model.SubType;
import quateza.app.frbishoy.utils.IOUtils;

public class ItemHelper extends BaseHelper {

    private static BaseHelper helperInstance;
    private ItemContextHelper itemContextHelper;
    private AuthorHelper authorHelper;
    private RepresentationHelper representationHelper;

    ItemHelper(AppDatabase appDatabase) {
        super(appDatabase);
    }

    /**
     * Lazily creates the single instance and wires in the shared context, author and
     * representation helpers. The database passed on the first call is kept, and later arguments
     * are ignored.
     */
    public static ItemHelper getInstance(AppDatabase appDatabase) {
        if (helperInstance == null) {
            helperInstance = new ItemHelper(appDatabase);
            ((ItemHelper) helperInstance).itemContextHelper = ItemContextHelper.getInstance(appDatabase);
            ((ItemHelper) helperInstance).authorHelper = AuthorHelper.getInstance(appDatabase);
            ((ItemHelper) helperInstance).representationHelper = RepresentationHelper.getInstance(appDatabase);
        }

        return (ItemHelper) helperInstance;
    }

    /**
     * The caller's list is changed in place, so it must support removal. Authors, contexts and
     * sub-types are looked up in the local tables, so they need to be synced before items, or the
     * links come out null or missing.
     */
    public void saveAll(Context context, List<Item> remoteItems, DateTime syncedAt, boolean canDownload) {

        if (remoteItems.isEmpty()) {
            return;
        }
        List<Item> localItems = this.appDatabase.itemDao().findAll();

        List<Item> deletedItems = extractDeletedItems(remoteItems, localItems);
        this.appDatabase.itemDao().deleteAll(deletedItems);

        remoteItems.removeAll(deletedItems);

        // This pass drops every tombstone, including those with no local row, so everything after
        // it sees only live items.
        removeDeletedItemFromRemote(remoteItems);


        if (remoteItems.isEmpty()) {
            return;
        }

        List<Author> authors = this.appDatabase.authorDao().findAll();
        List<ItemContext> contexts = this.appDatabase.itemContextDao().findAll();

        for (Item remoteItem : remoteItems) {
            setAuthorId(authors, remoteItem);
            setItemContextId(contexts, remoteItem);
        }
        // The returned list is the whole table re-read after the write, so newly inserted rows now
        // carry their generated ids. Later steps match against it by external id.
        List<Item> insertedItems = insertOrUpdate(remoteItems, localItems);
        insertAndDeleteItemSubType(insertedItems, remoteItems);

        for (Item remoteItem : remoteItems) {
            if (remoteItem.getDeletedAt() != null) {
                continue;
            }
            // The remote object takes the stored id so that RepresentationHelper.sync attaches
            // representations to the right row.
            remoteItem.setId(searchForItem(insertedItems, remoteItem.getExternalId()).getId());
            this.representationHelper.sync(context, remoteItem, syncedAt, canDownload);
        }
    }

    private void removeDeletedItemFromRemote(List<Item> remoteItems) {
        // Walking backwards stops removal by index from shifting elements not yet visited. With
        // [A, B] both deleted, a forward walk would remove A and then skip B.
        for (int index = remoteItems.size() - 1; index >= 0; index--) {
            if (remoteItems.get(index).getDeletedAt() != null) {
                remoteItems.remove(index);
            }
        }
    }

    private void setItemContextId(List<ItemContext> contexts, Item remoteItem) {
        // Cleared first so that an id already on the remote object is not kept when no local match
        // exists.
        remoteItem.setItemContextId(null);
        if (remoteItem.getItemContext() != null) {
            ItemContext localContext = itemContextHelper.searchForItemContext(contexts, remoteItem.getItemContext().getExternalId());
            if (localContext != null) {
                remoteItem.setItemContextId(localContext.getId());
            }
        }
    }

    private void setAuthorId(List<Author> authors, Item remoteItem) {
        remoteItem.setAuthorId(null);
        if (remoteItem.getAuthor() != null) {
            Author localAuthor = authorHelper.searchForAuthor(authors, remoteItem.getAuthor().getExternalId());
            if (localAuthor != null) {
                remoteItem.setAuthorId(localAuthor.getId());
            }
        }
    }

    /**
     * Diffs the wanted links against the stored ones. With stored {(5,1),(5,2)} and wanted
     * {(5,2),(5,3)}, (5,1) is deleted, (5,3) is inserted and (5,2) is left untouched. Both
     * removeAll calls rely on ItemSubType.equals.
     */
    private void insertAndDeleteItemSubType(List<Item> insertedItems, List<Item> remoteItems) {

        List<ItemSubType> remoteItemSubTypes = buildRemoteItemSubTypes(insertedItems, remoteItems);
        List<ItemSubType> localItemSubTypes = getItemSubtypesForItems(insertedItems, remoteItems);

        // Copied because the unchanged local list is still needed below to strip existing links
        // from the insert list.
        List<ItemSubType> itemSubTypesToBeDeleted = new ArrayList<>(localItemSubTypes);
        itemSubTypesToBeDeleted.removeAll(remoteItemSubTypes);
        this.appDatabase.itemSubTypeDao().deleteAll(itemSubTypesToBeDeleted);

        remoteItemSubTypes.removeAll(localItemSubTypes);
        this.appDatabase.itemSubTypeDao().insertAll(remoteItemSubTypes);


    }

    /**
     * Builds one link for each resolved sub-type of each remote item found in the reloaded table.
     */
    private List<ItemSubType> buildRemoteItemSubTypes(List<Item> insertedItems, List<Item> remoteItems) {
        List<ItemSubType> itemSubTypes = new ArrayList<>();
        List<SubType> localSubTypes = this.appDatabase.subTypeDao().findAll();
        for (Item remoteItem : remoteItems) {
            List<Long> subTypeIds = extractSubTypeIds(localSubTypes, remoteItem);
            Item localItem = searchForItem(insertedItems, remoteItem.getExternalId());
            if (localItem == null) {
                continue;
            }
            for (Long subTypeId : subTypeIds) {
                ItemSubType itemSubType = new ItemSubType();
                itemSubType.setItemId(localItem.getId());
                itemSubType.setSubTypeId(subTypeId);
                itemSubTypes.add(itemSubType);
            }

        }
        return itemSubTypes;
    }

    private List<ItemSubType> getItemSubtypesForItems(List<Item> insertedItems, List<Item> remoteItems) {
        List<ItemSubType> itemSubTypes = new ArrayList<>();
        for (Item item : remoteItems) {
            // Remote items carry no local id yet, so the stored row is found by external id.
            itemSubTypes.addAll(appDatabase.itemSubTypeDao().findItemSubTypesByItemId(searchForItem(insertedItems, item.getExternalId()).getId()));
        }
        return itemSubTypes;
    }

    /**
     * Translates remote sub-type external ids into local ids by scanning every local sub-type for
     * each remote id. Ids with no local match are dropped, and a remote id that matches several
     * local rows yields each of their ids.
     */
    private List<Long> extractSubTypeIds(List<SubType> localSubTypes, Item remoteItem) {
        List<Long> subTypeIds = new ArrayList<>();
        for (int index = 0; index < remoteItem.getSubTypeIds().size(); index++) {
            for (int subTypeIndex = 0; subTypeIndex < localSubTypes.size(); subTypeIndex++) {
                if (remoteItem.getSubTypeIds().get(index) == localSubTypes.get(subTypeIndex).getExternalId()) {
                    subTypeIds.add(localSubTypes.get(subTypeIndex).getId());
                }
            }
        }
        return subTypeIds;
    }

    /**
     * Splits the batch by whether a stored row has the same external id. Unmatched live items are
     * inserted. Matched ones get the remote attributes copied onto the stored object, so the
     * update keeps its local id.
     */
    private List<Item> insertOrUpdate(List<Item> remoteItems, List<Item> localItems) {
        List<Item> itemsToInsert = new ArrayList<>();
        List<Item> itemsToUpdate = new ArrayList<>();
        for (Item remoteItem : remoteItems) {
            Item localItem = this.searchForItem(localItems, remoteItem.getExternalId());
            if (localItem == null) {
                if (remoteItem.getDeletedAt() == null) {
                    itemsToInsert.add(remoteItem);
                }

            } else {
                localItem.setAttributes(remoteItem);
                itemsToUpdate.add(localItem);
            }
        }
        this.appDatabase.itemDao().insertAll(itemsToInsert);
        this.appDatabase.itemDao().updateAll(itemsToUpdate);

        return this.appDatabase.itemDao().findAll();
    }

    /**
     * Returns the stored rows, not the remote tombstones, so deleteAll receives objects that hold
     * local ids. Tombstones for items never stored are ignored.
     */
    private List<Item> extractDeletedItems(List<Item> remoteItems, List<Item> localItems) {
        List<Item> deletedItems = new ArrayList<>();
        for (Item remoteItem : remoteItems) {
            if (remoteItem.getDeletedAt() != null) {
                Item localItem = searchForItem(localItems, remoteItem.getExternalId());
                if (localItem != null) {
                    deletedItems.add(localItem);
                }
            }
        }
        return deletedItems;
    }

    /**
     * Linear scan that returns the first item with this external id, or null if none matches.
     * RecommendationHelper also uses it.
     */
    Item searchForItem(List<Item> localItems, long externalId) {
        for (Item localItem : localItems) {
            if (localItem.getExternalId() == externalId) {
                return localItem;
            }
        }
        return null;
    }

    /**
     * Author and context are loaded only when the stored item holds their ids.
     */
    public Item findItemDetailsWithRepresentations(long itemId) {
        Item item = appDatabase.itemDao().findItemById(itemId);
        item.setRepresentations(getItemRepresentation(itemId));

        if (item.getAuthorId() != null) {
            item.setAuthor(this.appDatabase.authorDao().findAuthorById(item.getAuthorId()));
        }

        if (item.getItemContextId() != null) {
            item.setItemContext(this.appDatabase.itemContextDao().findItemContextById(item.getItemContextId()));
        }

        return item;
    }

    /**
     * Returns items in the order of the given ids. A repeated id is skipped once an equal item is
     * in the result, which depends on Item.equals.
     */
    public List<Item> getItemsRepresentation(List<Long> itemIds) {
        List<Item> items = new ArrayList<>();
        for (Long id : itemIds) {
            Item item = appDatabase.itemDao().findItemById(id);
            if (items.contains(item)) {
                continue;
            }
            item.setRepresentations(getItemRepresentation(item.getId()));
            items.add(item);

        }

        return items;
    }


    private List<Representation> getItemRepresentation(long itemId) {
        return this.appDatabase.representationDao().findAllByItemIdExceptEpub(itemId);
    }

    /**
     * True only when the summed size is strictly greater than the allocatable space, so an exact
     * fit counts as not full. isUpdating is passed through to the size query.
     */
    public boolean isStorageFull(Context context, List<Long> itemIds, boolean isUpdating) {
        return this.appDatabase.itemDao().getTotalRepresentationFileSize(itemIds, isUpdating) > IOUtils.getAllocatableStorage(context);
    }

    public void updateRepresentationDownloadState(Context context, Item item) {
        for (Representation representation : item.getRepresentations()) {
            File file = IOUtils.getFile(context, item, representation);
            // Refresh the state unless a download is running and the stored state already matches the file
            boolean shouldUpdateState = !(representation.getCurrentlyDownloaded() &&
                    (!file.exists() || representation.getState() != RepresentationState.NOT_DOWNLOADED) &&
                    (file.exists() || representation.getState() != RepresentationState.DOWNLOADED));
            // Worked cases while a download runs: a file that exists with state NOT_DOWNLOADED
            // becomes DOWNLOADED, and a missing file with state DOWNLOADED becomes NOT_DOWNLOADED.
            // Any other state, such as IN_PROGRESS, is left alone. When nothing is downloading,
            // every state is set from the file and written back.
            if (shouldUpdateState) {
                representation.setState(file.exists() ? RepresentationState.DOWNLOADED : RepresentationState.NOT_DOWNLOADED);
                this.appDatabase.representationDao().update(representation);
            }

        }
    }
}
