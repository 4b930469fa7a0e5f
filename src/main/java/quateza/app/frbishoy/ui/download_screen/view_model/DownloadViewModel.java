/*
 * Backs a downloads screen by running database and file work on the base executor and publishing
 * results through LiveData. A single DownloadStateWrapper is refreshed from the item DAO's
 * downloading and finished counts, and a shared-preferences flag records when nothing is
 * downloading. Deletion runs in two steps: askToDelete or askToDeleteAll emits a dialog event, and
 * the view answers with startDeleteItem, which removes files and resets representations. loadData
 * and the state-posting paths use the LiveData fields directly, so the matching getters must be
 * called first to create them.
 */
package quateza.app.frbishoy.ui.download_screen.view_model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.commn.SingleLiveEvent;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.helpers.RepresentationHelper;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.ui.download_screen.wrappers.DeleteRepresentationDialogWrapper;
import quateza.app.frbishoy.ui.download_screen.wrappers.DownloadStateWrapper;
import quateza.app.frbishoy.utils.IOUtils;
import quateza.app.frbishoy.utils.NetworkUtils;
import quateza.app.frbishoy.utils.SharedPreferencesManager;

public class DownloadViewModel extends BaseAndroidViewModel {
    public final static int DELETE_ALL_DOWNLOADED = 1;
    public final static int DELETE_ITEM_DOWNLOADED = 2;
    private MutableLiveData<List<Item>> downloadedItemsLiveData;
    public MutableLiveData<Item> deletedItemLiveData = new MutableLiveData<>();
    private SingleLiveEvent<DownloadStateWrapper> downloadStateWrapperLiveData;
    private SingleLiveEvent<DeleteRepresentationDialogWrapper> showDeleteDialog;
    public SingleLiveEvent<Boolean> cancelingDownloadsEvent = new SingleLiveEvent<>();
    private DownloadStateWrapper downloadStateWrapper = new DownloadStateWrapper();

    public DownloadViewModel(Application application) {
        super(application);
    }

    @Override
    public void loadData() {
        // Queries on the executor and uses postValue because it runs off the main thread.
        getExecutor().execute(() -> downloadedItemsLiveData.postValue(getAppDatabase().itemDao().findDownloadedItems()));
    }

    public void refreshDownloadingState() {
        // When the preference already says nothing is downloading, no counts are queried and
        // nothing is posted.
        if (SharedPreferencesManager.getInstance().noRepresentationDownloading())
            return;

        getExecutor().execute(() -> {
            updateDownloadStateWrapper();
            // With 3 downloading and 3 finished, the flag is set and no state is posted; with 3
            // and 1, the wrapper is posted for the view.
            if (downloadStateWrapper.isDownloadingFinished())
                SharedPreferencesManager.getInstance().setNoRepresentationDownloading(true);
            else
                downloadStateWrapperLiveData.postValue(downloadStateWrapper);
        });
    }

    /**
     * Runs on the executor from recountDownloads, after the counts are refreshed. The list reload
     * and the state post happen whether or not downloading has finished.
     */
    private void checkDataForUpdateView() {
        if (downloadStateWrapper.isDownloadingFinished()) {
            SharedPreferencesManager.getInstance().setNoRepresentationDownloading(true);
            // Queued as its own task, so it may finish after the state below is posted.
            getExecutor().execute(() -> getAppDatabase().representationDao().updateAllCurrentRepresentationDownload());
        }
        loadData();
        downloadStateWrapperLiveData.postValue(downloadStateWrapper);
    }

    public void cancelAllDownloads() {
        getExecutor().execute(() -> {
            // The true and false events bracket the cancel work. The recount queued by
            // recountDownloads runs as a separate task, so it may finish after
            // false is posted.
            cancelingDownloadsEvent.postValue(true);
            RepresentationHelper.getInstance(getAppDatabase()).cancelAllDownloads();
            IOUtils.cancelAllOnGoingDownloads(getApplication());
            recountDownloads();
            cancelingDownloadsEvent.postValue(false);
        });
    }

    public void recountDownloads() {
        if (downloadStateWrapper == null) return;
        getExecutor().execute(() -> {
            updateDownloadStateWrapper();
            checkDataForUpdateView();
        });
    }

    /**
     * Mutates the shared wrapper in place, so the instance already posted to observers also sees
     * these counts.
     */
    private void updateDownloadStateWrapper() {
        int downloadingCount = getAppDatabase().itemDao().getCurrentDownloadingCount();
        int finishedCount = getAppDatabase().itemDao().getFinishedDownloadingCount();
        downloadStateWrapper.setCurrentlyDownloadingCount(downloadingCount);
        downloadStateWrapper.setCurrentlyFinishedCount(finishedCount);
    }

    public void updateItemFavorite(Item item) {
        getExecutor().execute(() -> {
            // The favorite flag is stored as 1 or 0.
            getAppDatabase().itemDao().updateFavorite(item.getId(), item.isFavorite() ? 1 : 0);
        });
    }

    public void askToDeleteAll() {
        // Null means no list has been posted yet, and an empty list shows no dialog.
        if (getDownloadedItemsLiveData().getValue() == null)
            return;
        if (!getDownloadedItemsLiveData().getValue().isEmpty())
            askToDelete(null, DELETE_ALL_DOWNLOADED);
    }

    public void askToDelete(Item item, int state) {
        getShowDeleteDialog().setValue(new DeleteRepresentationDialogWrapper(item, state));
    }

    public void startDeleteItem(DeleteRepresentationDialogWrapper wrapper) {
        getExecutor().execute(() -> {
            // Any state other than DELETE_ITEM_DOWNLOADED is handled as delete-all. Only
            // delete-all reloads the list, and it posts a null item below.
            if (wrapper.getState() == DELETE_ITEM_DOWNLOADED)
                deleteItemRepresentation(wrapper.getItem());
            else {
                deleteAllItemsRepresentation();
                loadData();
            }
            deletedItemLiveData.postValue(wrapper.getItem());
        });
    }

    private void deleteItemRepresentation(Item item) {
        // EPUB representations are left in place. Each other representation has its file deleted,
        // any running download cancelled, and its NOT_DOWNLOADED state saved. The item folder,
        // found by its English and Arabic titles, is removed last.
        List<Representation> deletedRepresentations = getAppDatabase().representationDao().findAllByItemIdExceptEpub(item.getId());
        for (Representation representation : deletedRepresentations) {
            IOUtils.deleteDownloadedItem(getApplication(), item, representation);
            handleIfRepresentationCurrentlyDownloading(representation);
            representation.setState(RepresentationState.NOT_DOWNLOADED);
            getAppDatabase().representationDao().update(representation);
        }
        IOUtils.deleteItemFolder(getApplication(), item.getTitleEn(), item.getTitleAr());
    }

    private void handleIfRepresentationCurrentlyDownloading(Representation representation) {
        if (!representation.getCurrentlyDownloaded())
            return;

        // Cancels by download manager id and clears the flag before the caller saves the
        // representation.
        IOUtils.cancelDownload(getApplication(), representation.getDownloadManagerId());
        representation.setCurrentlyDownloaded(false);
    }

    private void deleteAllItemsRepresentation() {
        // Uses the last list posted by loadData, so items added after that post are not deleted.
        List<Item> downloadedItems = getDownloadedItemsLiveData().getValue();
        if (downloadedItems == null)
            return;

        for (Item item : downloadedItems)
            deleteItemRepresentation(item);
    }

    public boolean isItemListEmpty() {
        // A list that has never been loaded counts as empty.
        return getDownloadedItemsLiveData().getValue() == null || getDownloadedItemsLiveData().getValue().isEmpty();
    }

    public boolean isCurrentlyItemsDownloading() {
        // Requires both network access and unequal downloading and finished counts.
        return NetworkUtils.INSTANCE.isNetworkAvailable(getApplication()) && !downloadStateWrapper.isDownloadingFinished();
    }

    public MutableLiveData<List<Item>> getDownloadedItemsLiveData() {
        // Created on first access; the same instance is returned afterwards.
        if (downloadedItemsLiveData == null)
            downloadedItemsLiveData = new MutableLiveData<>();
        return downloadedItemsLiveData;
    }

    public SingleLiveEvent<DownloadStateWrapper> getDownloadStateWrapperLiveData() {
        if (downloadStateWrapperLiveData == null)
            downloadStateWrapperLiveData = new SingleLiveEvent<>();
        return downloadStateWrapperLiveData;
    }

    public SingleLiveEvent<DeleteRepresentationDialogWrapper> getShowDeleteDialog() {
        if (showDeleteDialog == null)
            showDeleteDialog = new SingleLiveEvent<>();
        return showDeleteDialog;
    }
}
