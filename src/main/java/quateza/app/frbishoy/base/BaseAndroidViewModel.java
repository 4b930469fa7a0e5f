/*
 * Base for the app's view models. It takes the database, API service and shared executor at
 * construction and exposes live data and one-shot events that screens observe for messages,
 * loading, permission, navigation, wallpaper bitmaps, storage shortfalls and bulk download
 * requests. Database work runs on the executor, and results come back through postValue or
 * runOnUiThread. Downloads follow one of two paths: a single representation goes through
 * IOUtils.download and has its state recorded in the database, while a list of items is checked
 * for storage, emitted on downloadEvent, and later handed to a foreground service. Subclasses
 * supply loadData, which several state updates call again to refresh.
 */
package quateza.app.frbishoy.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.commn.SingleLiveEvent;
import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.helpers.ItemHelper;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.network.APIService;
import quateza.app.frbishoy.network.RetrofitClient;
import quateza.app.frbishoy.services.DownloadItemsService;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.item_detail_screen.view.ItemDetailsFragment;
import quateza.app.frbishoy.utils.AppController;
import quateza.app.frbishoy.utils.DialogUtilsKt;
import quateza.app.frbishoy.utils.IOUtils;
import quateza.app.frbishoy.utils.SharedPreferencesManager;

public abstract class BaseAndroidViewModel extends AndroidViewModel implements Observable {
    /**
     * Posted true when a download-manager download starts, and false when the representation turns
     * out to be on disk already.
     */
    public MutableLiveData<Boolean> showDownloadProgress = new MutableLiveData<>();
    private SingleLiveEvent<Integer> showMessage;
    private SingleLiveEvent<Boolean> isPermissionGranted;


    private PropertyChangeRegistry registry = new PropertyChangeRegistry();
    private SingleLiveEvent<Boolean> showLoading;


    private AppDatabase appDatabase;
    private APIService service;
    private ExecutorService executor;
    private SingleLiveEvent<Void> navigateToDownloads;
    /**
     * Set true only in downloadItem; nothing in this class resets it.
     */
    public boolean isDownloading = false;
    public MutableLiveData<Item> itemDetailsLiveData = new MutableLiveData<>();
    public SingleLiveEvent<Bitmap> setWallpaperLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> insufficientStorageEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<Item>> downloadEvent = new SingleLiveEvent<>();

    public BaseAndroidViewModel(Application application) {
        super(application);
        this.appDatabase = AppDatabase.getInstance(application);
        this.service = RetrofitClient.getService();
        this.executor = AppController.getExecutorService();
    }


    /**
     * Created lazily and then reused, so every observer and poster shares the same event.
     */
    public SingleLiveEvent<Integer> getShowMessage() {
        if (showMessage == null) {
            showMessage = new SingleLiveEvent<>();
        }
        return showMessage;
    }

    public SingleLiveEvent<Boolean> getIsPermissionGranted() {
        if (isPermissionGranted == null) {
            isPermissionGranted = new SingleLiveEvent<>();
        }
        return isPermissionGranted;
    }

    public SingleLiveEvent<Bitmap> getSetWallpaperLiveEvent() {
        return setWallpaperLiveEvent;
    }

    public SingleLiveEvent<Void> getNavigateToDownloads() {
        if (navigateToDownloads == null) {
            navigateToDownloads = new SingleLiveEvent<>();
        }
        return navigateToDownloads;
    }

    public abstract void loadData();

    protected ExecutorService getExecutor() {
        return executor;
    }

    /**
     * An id of 0 leads to a background lookup before navigating; any other id navigates at once on
     * the calling thread.
     */
    public void goToItemDetails(Activity context, Item item) {
        if (item.getId() == 0) {
            // Item not stored yet under a local id: resolve it by its external id first
            getExecutor().execute(() -> {
                // When no stored item matches the external id, nothing happens and no navigation
                // occurs.
                if (getAppDatabase().itemDao().findItemByExternalId(item.getExternalId()) == null) {
                    return;
                }
                Item found = getAppDatabase().itemDao().findItemByExternalId(item.getExternalId());
                // The lookup ran on the executor, so navigation is moved back to the main thread,
                // where fragment and activity changes must happen.
                context.runOnUiThread(() -> redirectToItemDetails(context, found));


            });
        } else {
            redirectToItemDetails(context, item);

        }
    }

    private void redirectToItemDetails(Activity context, Item item) {
        // The in-memory item is stamped at once, and the database row gets the current time on the
        // executor.
        item.setLastVisitedAt(System.currentTimeMillis());
        getExecutor().execute(() -> getAppDatabase().itemDao().updateItemLastVisitedAt(item.getId(), DateTime.now().getMillis()));
        // Inside HomeActivity the details fragment replaces the current one; from any other
        // activity HomeActivity is started with the "fragment" and "item_id_key" extras to open
        // it.
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).replaceFragment(ItemDetailsFragment.newInstance(item.getId()), false);
        } else {
            context.startActivity(new Intent(context, HomeActivity.class)
                    .putExtra("fragment", "item_details")
                    .putExtra("item_id_key", item.getId()));
        }
    }

    /**
     * Loads the local file when it exists and the full URL otherwise. Because the cache signature
     * is the representation's updatedAt, a cached bitmap is reused until that value changes.
     */
    public void onBackgroundImageChosen(Context context, Item item, Representation representation) {
        File file = IOUtils.getFile(context, item, representation);
        Glide.with(context)
                .asBitmap()
                .signature(new ObjectKey(representation.getUpdatedAt()))
                .load(file.exists() ? (Object) Uri.fromFile(file) : (Object) representation.getFullUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Glide delivers the result on the main thread, so setValue is used rather
                        // than postValue.
                        setWallpaperLiveEvent.setValue(resource);
                    }

                    // The bitmap is only forwarded through the event and no view holds it, so
                    // there is nothing to release here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void addOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        registry.add(callback);
    }


    @Override
    public void removeOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }


    public APIService getService() {
        return service;
    }

    protected void notifyDataChanged() {
        // Field id 0 is data binding's "all properties" id, so every bound property is refreshed.
        registry.notifyCallbacks(this, 0, null);
    }

    /**
     * Only with askMobileDataPermission does it ask for mobile-data permission; that dialog's last
     * argument is true for six or more items.
     */
    void startDownloadAllItems(List<Item> itemList, Context context, boolean askMobileDataPermission) {
        if (askMobileDataPermission) {
            DialogUtilsKt.checkForMobileDataPermissionAndDownload(context, () -> {
                checkStorageAndDownload(itemList);
                // The Kotlin function type expects a return value, so the Java lambda returns null
                // for its Unit result.
                return null;

            }, itemList.size() > 5);

        } else {
            checkStorageAndDownload(itemList);

        }
    }

    /**
     * The storage check reads the database, so it runs on the executor. When storage is short,
     * isStorageInsufficientForItems has already posted insufficientStorageEvent, and the list is
     * not emitted.
     */
    private void checkStorageAndDownload(List<Item> itemList) {
        getExecutor().execute(() -> {
            if (isStorageInsufficientForItems(CollectionsKt.map(itemList, Item::getId), false)) {
                return;
            }
            downloadEvent.postValue(itemList);
        });
    }

    /**
     * Fires the downloads navigation first, then passes the item ids as a long[] under
     * "item_id_key" to the foreground download service.
     */
    public void startDownloadingItems(List<Item> itemList) {
        getNavigateToDownloads().call();

        long[] ids = CollectionsKt.toLongArray(CollectionsKt.map(itemList, Item::getId));
        Intent serviceIntent = new Intent(getApplication(), DownloadItemsService.class);
        serviceIntent.putExtra("item_id_key", ids);
        ContextCompat.startForegroundService(getApplication(), serviceIntent);
    }

    /**
     * A null representation is ignored. If the stored state is already DOWNLOADED, the code shows
     * a message, hides progress and reloads without touching IOUtils.
     */
    public void downloadItem(Representation representation, String filePath) {
        if (representation == null) {
            return;
        }

        if (representation.getState().equals(RepresentationState.DOWNLOADED)) {
            getShowMessage().postValue(R.string.already_downloaded);
            showDownloadProgress.postValue(false);
            loadData();
            return;
        }

        // The return value is read three ways: equal to DOWNLOADED's state code means the file is
        // already there; -1 means no download started and nothing is updated; any other value is a
        // download manager id, stored on the representation.
        long downloadManagerId = IOUtils.download(getApplication(), filePath, representation);
        if (downloadManagerId == RepresentationState.DOWNLOADED.getState()) {
            updateRepresentationState(representation, RepresentationState.DOWNLOADED);
            getShowMessage().postValue(R.string.already_downloaded);
            showDownloadProgress.postValue(false);
        } else if (downloadManagerId != -1 && downloadManagerId != RepresentationState.DOWNLOADED.getState()) {
            showDownloadProgress.postValue(true);
            isDownloading = true;
            representation.setDownloadManagerId(downloadManagerId);
            representation.setCurrentlyDownloaded(true);
            updateRepresentationState(representation, RepresentationState.IN_PROGRESS);
            SharedPreferencesManager.getInstance().setNoRepresentationDownloading(false);

        }
    }

    /**
     * Reloads the stored row so that readPosition and lastPosition written elsewhere are kept
     * rather than overwritten by the in-memory copy. The row must exist, because
     * storedRepresentation is used without a null check. loadData is then called from the executor
     * thread.
     */
    private void updateRepresentationState(Representation representation, RepresentationState state) {
        getExecutor().execute(() -> {
            Representation storedRepresentation = getAppDatabase().representationDao().findById(representation.getId());
            representation.setState(state);
            representation.setReadPosition(storedRepresentation.getReadPosition());
            representation.setLastPosition(storedRepresentation.getLastPosition());
            getAppDatabase().representationDao().update(representation);
            loadData();
        });
    }

    public void getItemDetails(long itemId) {
        getExecutor().execute(() -> {
            // postValue delivers the loaded details to observers on the main thread.
            itemDetailsLiveData.postValue(ItemHelper.getInstance(getAppDatabase()).findItemDetailsWithRepresentations(itemId));

        });
    }

    public boolean isItemListEmpty(List<Item> itemList) {
        // A null list counts as empty.
        return itemList == null || itemList.isEmpty();
    }

    public SingleLiveEvent<Boolean> getShowLoading() {
        if (showLoading == null) {
            showLoading = new SingleLiveEvent<>();
        }
        return showLoading;
    }

    /**
     * On the executor, a downloaded representation is looked for first under the English title
     * directory and then under the Arabic one, both relative to external storage. The first match
     * is stored as its path. Otherwise, and for any representation that is not downloaded, the
     * path is cleared to null.
     */
    public void setPathForDownloadedFiles(long id, String filePathKey) {
        getExecutor().execute(() -> {
                    Representation representation = getAppDatabase().representationDao().findById(id);
                    if (representation.getState().equals(RepresentationState.DOWNLOADED)) {
                        Item item = getAppDatabase().itemDao().findItemById(representation.getItemId());
                        String arDirectory = IOUtils.getDownloadDirectory(getApplication(), item.getTitleAr(), filePathKey, true);
                        String enDirectory = IOUtils.getDownloadDirectory(getApplication(), item.getTitleEn(), filePathKey, true);
                        File mainDirEn = new File(Environment.getExternalStorageDirectory(), enDirectory);
                        File mainDirAr = new File(Environment.getExternalStorageDirectory(), arDirectory);
                        String fileName = representation.getFileName();
                        String filePath;
                        // The file may sit under either the English or the Arabic item title directory
                        if (mainDirEn.exists() && new File(mainDirEn, fileName).exists()) {
                            filePath = mainDirEn + "/" + fileName;
                            setRepresentationPath(representation, filePath);

                        } else if (mainDirAr.exists() && new File(mainDirAr, fileName).exists()) {
                            filePath = mainDirAr + "/" + fileName;
                            setRepresentationPath(representation, filePath);

                        } else {
                            setRepresentationPath(representation, null);
                        }
                    } else {
                        setRepresentationPath(representation, null);

                    }
                }
        );
    }

    /**
     * The database update runs on the caller's thread; within this class it is called only from
     * the executor. handleLocalFilePath runs after each update.
     */
    public void setRepresentationPath(Representation representation, String path) {
        representation.setPath(path);
        getAppDatabase().representationDao().update(representation);
        handleLocalFilePath();
    }

    /**
     * Empty hook that subclasses can override to react after a representation path is saved.
     */
    public void handleLocalFilePath() {
    }

    /**
     * The downloaded flag is passed through to isStorageFull. postValue lets this be called from
     * background threads, as checkStorageAndDownload does.
     */
    public boolean isStorageInsufficientForItems(List<Long> idList, boolean downloaded) {
        boolean isInsufficient = ItemHelper.getInstance(getAppDatabase()).isStorageFull(getApplication(), idList, downloaded);
        if (isInsufficient) {
            insufficientStorageEvent.postValue(null);
        }
        return isInsufficient;
    }

    /**
     * A null representation counts as fitting and posts no event. Equal sizes also fit: fileSize
     * 100 with 100 allocatable is not insufficient.
     */
    public boolean isStorageInsufficientForRepresentation(Representation representation) {
        if (representation == null) {
            return false;
        }
        boolean isInsufficient = representation.getFileSize() > IOUtils.getAllocatableStorage(getApplication());
        if (isInsufficient) {
            insufficientStorageEvent.postValue(null);
        }
        return isInsufficient;
    }

    /**
     * Returns the stored network-available flag, not a fresh connectivity check.
     */
    public boolean wasConnectedBefore() {
        return SharedPreferencesManager.getInstance().getNetworkAvailable();
    }

}
