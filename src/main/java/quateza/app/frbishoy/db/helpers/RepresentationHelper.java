/*
 * Keeps an item's stored representations in line with the server copy and tracks their download
 * state. ItemHelper calls sync for each item once the item has its local id. sync inserts new
 * representations, updates matched ones and deletes stored ones the server no longer lists. When
 * downloading is allowed, a stored DOWNLOADED file that changed since the last sync is deleted and
 * requested again. The remaining methods write download flags across all rows.
 */
package quateza.app.frbishoy.db.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.utils.IOUtils;
import quateza.app.frbishoy.utils.SharedPreferencesManager;

public class RepresentationHelper extends BaseHelper {

    private static BaseHelper helperInstance;

    private RepresentationHelper(AppDatabase appDatabase) {
        super(appDatabase);
    }

    public static RepresentationHelper getInstance(AppDatabase appDatabase) {
        if (helperInstance == null) {
            helperInstance = new RepresentationHelper(appDatabase);
        }

        return (RepresentationHelper) helperInstance;
    }

    /**
     * Assumes the DAO returns one id per element, in list order. The ids are written back onto the
     * same objects, and a shorter id list throws IndexOutOfBoundsException.
     */
    public List<Representation> saveAll(List<Representation> representations) {
        List<Long> insertedIds = this.appDatabase.representationDao().saveAll(representations);
        for (int index = 0; index < representations.size(); index++) {
            representations.get(index).setId(insertedIds.get(index));
        }
        return representations;
    }

    void sync(Context context, Item remoteItem, DateTime syncedAt, boolean canDownload) {
        List<Representation> localRepresentations = this.appDatabase.representationDao().findAllByItemId(remoteItem.getId());
        List<Representation> representationsToInsert = new ArrayList<>();
        List<Representation> representationsToUpdate = new ArrayList<>();
        List<Representation> remoteRepresentations = remoteItem.getRepresentations();
        for(Representation remoteRepresentation:remoteRepresentations){
            Representation localRepresentation = searchForRepresentation(localRepresentations, remoteRepresentation.getExternalId());
            if (localRepresentation == null) {
                remoteRepresentation.setItemId(remoteItem.getId());
                representationsToInsert.add(remoteRepresentation);
            } else {
                if (canDownload){
                    updateDownloadedItems(context,remoteItem,remoteRepresentation,localRepresentation,syncedAt);
                }

                localRepresentation.setAttributes(remoteRepresentation);
                representationsToUpdate.add(localRepresentation);
            }
        }
        this.appDatabase.representationDao().insertAll(representationsToInsert);
        this.appDatabase.representationDao().updateAll(representationsToUpdate);
        // Stored representations not equal to any remote one, by Representation.equals, are
        // deleted, so a representation dropped on the server disappears locally.
        localRepresentations.removeAll(remoteRepresentations);
        this.appDatabase.representationDao().deleteAll(localRepresentations);
    }

    private void updateDownloadedItems(Context context,Item remoteItem, Representation remoteRepresentation, Representation localRepresentation,DateTime syncedAt) {
        // Only a representation stored as DOWNLOADED whose remote updatedAt is at or after
        // syncedAt is refreshed, and the old file is deleted before the new download is requested.
        if (localRepresentation.getState() == RepresentationState.DOWNLOADED && !remoteRepresentation.getUpdatedAt().before(syncedAt.toDate())) {
            IOUtils.deleteDownloadedItem(context, remoteItem, localRepresentation);
            long id = IOUtils.download(context,remoteItem.getTitle(),remoteRepresentation);
            // Neither -1 nor the DOWNLOADED state code counts as a new download; -1 means the
            // deleted copy is not fetched again, so it is no longer DOWNLOADED.
            if (id == -1) {
                localRepresentation.setState(RepresentationState.NOT_DOWNLOADED);
            } else if (id != RepresentationState.DOWNLOADED.getState()) {
                // A real download id is kept so the download can be tracked, and the shared flag
                // records that at least one download is now running.
                localRepresentation.setDownloadManagerId(id);
                localRepresentation.setCurrentlyDownloaded(true);
                localRepresentation.setState(RepresentationState.IN_PROGRESS);
                SharedPreferencesManager.getInstance().setNoRepresentationDownloading(false);
            }

        }
    }

    private Representation searchForRepresentation(List<Representation> localRepresentations, long externalId) {
        for (Representation localRepresentation : localRepresentations) {
            if (localRepresentation.getExternalId() == externalId) {
                return localRepresentation;
            }
        }
        return null;
    }

    public void updateAllRepresentationsAsDownloaded() {
        // Runs the DAO's bulk update only when the count of downloading items equals the count of
        // finished ones. With 3 and 3 it runs; with 3 and 2 nothing changes.
        if (this.appDatabase.itemDao().getCurrentDownloadingCount() == this.appDatabase.itemDao().getFinishedDownloadingCount()) {
            this.appDatabase.representationDao().updateAllCurrentRepresentationDownload();
        }
    }

    /**
     * Resets every representation to NOT_DOWNLOADED, then runs the same bulk update as
     * updateAllRepresentationsAsDownloaded without its count check.
     */
    public void cancelAllDownloads(){
        this.appDatabase.representationDao().updateAllStates(RepresentationState.NOT_DOWNLOADED.getState());
        this.appDatabase.representationDao().updateAllCurrentRepresentationDownload();
    }
}
