/*
 * Backs an item's detail screen. It loads the item with its representations on a background
 * executor and passes results and one-shot events (no connection, permission check, download) to
 * the view through SingleLiveEvents. Opening a representation picks a reader or player activity by
 * its format and starts it with the representation id, URL and item id. Downloading is a staged
 * sequence: downloadRepresentation or the all-items and all-photos flags choose what to fetch,
 * getCheckPermission fires, startDownloading checks mobile data and storage, and download starts
 * the chosen mode. Favorite toggling, sharing and image viewer state are kept here too.
 */
package quateza.app.frbishoy.ui.item_detail_screen.view_model;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.commn.SingleLiveEvent;
import quateza.app.frbishoy.db.enums.Format;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.helpers.ItemHelper;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.ui.epub_reader_screen.view.EpubReaderActivity;
import quateza.app.frbishoy.ui.pdf_reader_screen.view.PdfReaderActivity;
import quateza.app.frbishoy.ui.track_player_screen.view.TrackPlayerActivity;
import quateza.app.frbishoy.ui.video_player_screen.view.VideoPlayerActivity;
import quateza.app.frbishoy.utils.DialogUtilsKt;
import quateza.app.frbishoy.utils.IOUtils;
import quateza.app.frbishoy.utils.NetworkUtils;
import quateza.app.frbishoy.utils.ShareUtils;

public class ItemDetailViewModel extends BaseAndroidViewModel {



	public SingleLiveEvent<Void> showNoInternetConnectionLiveData = new SingleLiveEvent<>();
	/**
	 * Created lazily by getItemMutableLiveData, but loadData, updateItemAsFavorite and getItem
	 * read the field directly, so the getter has to run before them.
	 */
	private SingleLiveEvent<Item> itemMutableLiveData;
	private SingleLiveEvent<Void> checkPermission;
	private Long itemId;
	private boolean isFavoriteChange;
	private boolean isDownloadAllItems;
	private boolean isImageOpened;
	private int imageIndex;
	/**
	 * The single representation chosen by downloadRepresentation; it is cleared after it is
	 * downloaded or when resetDownloading runs.
	 */
	private Representation currentRepresentationDownload;
	private boolean isDownloadAllPhotos;


	public static String REPRESENTATION_URL_KEY = "representation_url";

	public SingleLiveEvent<Item> getItemMutableLiveData() {
		if (itemMutableLiveData == null) {
			itemMutableLiveData = new SingleLiveEvent<>();
		}
		return itemMutableLiveData;
	}

	public SingleLiveEvent<Void> getCheckPermission() {
		if (checkPermission == null) {
			checkPermission = new SingleLiveEvent<>();
		}
		return checkPermission;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public long getItemId() {
		return itemId;
	}

	public  ItemDetailViewModel (Application application){
		super(application);
	}

	@Override
	public void loadData(){
		// Runs off the main thread, so the result is published with postValue; the download states
		// are refreshed from the device before the item is posted.
		getExecutor().execute(() -> {
			Item item = ItemHelper.getInstance(getAppDatabase()).findItemDetailsWithRepresentations(itemId);
			ItemHelper.getInstance(getAppDatabase()).updateRepresentationDownloadState(getApplication(), item);
			itemMutableLiveData.postValue(item);

		});
	}

	private void refreshData(){
		loadData();
	}

	public  void goToRepresentationActivity(Representation representation){
		// Opening is blocked only when both conditions hold, so a downloaded representation still
		// opens offline.
		if (!NetworkUtils.INSTANCE.isNetworkAvailable(getApplication())&&
				!representation.getState().equals(RepresentationState.DOWNLOADED)){
			showNoInternetConnectionLiveData.call();
			return;
		}
		Class<?> activityClass = selectDestinationClass(representation);
		Intent intent = new Intent(getApplication(), activityClass);
		intent.putExtra("representation_id_key", representation.getId());
		intent.putExtra(REPRESENTATION_URL_KEY, representation.getFullUrl());
		intent.putExtra("item_id_key", itemId);
		// Needed because the activity is started from the application context, not from an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplication().startActivity(intent);
	}

	private Class<?> selectDestinationClass(Representation representation){
		Class<?> activityClass;
		switch (representation.getRepresentationFormat()){
			case EPUB:
				activityClass = EpubReaderActivity.class;
				break;
			case DOCUMENT:
				activityClass = PdfReaderActivity.class;
				break;
			case AUDIO:
				activityClass = TrackPlayerActivity.class;
				break;
			case YOUTUBE_VIDEO:
				activityClass = VideoPlayerActivity.class;
				break;
			// Every other format, IMAGE included, ends here and throws, so callers may only pass
			// the four formats above.
			default: throw new RuntimeException("Representation with id = " + representation.getId() + " has null format");
		}
		return activityClass;
	}

	public void downloadRepresentation(long representationID) {
		getExecutor().execute(() -> {
			// The representation is loaded off the main thread and kept for the later steps; the
			// permission event is posted only after the field is set, so the view's next step sees
			// it.
			currentRepresentationDownload = getAppDatabase().representationDao().findById(representationID);
			getCheckPermission().postValue(null);
		});

	}

	public void updateItemAsFavorite(){
		// Toggled on the calling thread so that the value written below matches it; a loaded item
		// is required, or requireNonNull throws.
		Item item = itemMutableLiveData.getValue();
		Objects.requireNonNull(item).toggleFavorite();
		getExecutor().execute(() ->
		{
			// Stored as 1 or 0, then the item is reloaded so observers get the saved state;
			// isFavoriteChange stays true until setFavoriteChange clears it.
			getAppDatabase().itemDao().updateFavorite(item.getId(), item.isFavorite() ? 1: 0);
			isFavoriteChange = true;
			refreshData();
		});
	}

	public Item getItem(){
		return itemMutableLiveData.getValue();
	}

	public boolean isImageOpened() {
		return isImageOpened;
	}

	public void changeImageIsOpened() {
		isImageOpened = !isImageOpened;
	}

	public int getImageIndex() {
		return imageIndex;
	}

	public void setImageIndex(int imageIndex) {
		this.imageIndex = imageIndex;
	}

	public void setDownloadAllItems(boolean downloadAllItems) {
		isDownloadAllItems = downloadAllItems;
	}

	public void shareRepresentation(String url) {
		ShareUtils.INSTANCE.shareData(getApplication(),url);
	}

	public void shareItem() {
		// The share link is built from the item's external id, not its local id, and the third
		// argument to getSharedItemData is empty.
		String data = "https://library.example/items/" + getItem().getExternalId();
		ShareUtils.INSTANCE.shareData(getApplication(),ShareUtils.INSTANCE.getSharedItemData(data,
				getItem().getTitle(),""));
	}

	public void setDownloadAllPhotos(boolean downloadAllPhotos) {
		isDownloadAllPhotos = downloadAllPhotos;
	}

	public void startDownloading(Context context, boolean isMobileDataDownload) {
		if (isMobileDataDownload){
			DialogUtilsKt.checkForMobileDataPermissionAndDownload(context
					, () -> {
						 checkStorageAndDownload();
						 return null;}, false);
		} else
			checkStorageAndDownload();

	}


	public void checkStorageAndDownload() {
		getExecutor().execute(() -> {
			// Both bulk modes check the whole item, with isDownloadAllPhotos telling the check to
			// count photos only; a single download checks only currentRepresentationDownload.
			boolean isInsufficient = (isDownloadAllItems || isDownloadAllPhotos)?
					isStorageInsufficientForItems(Collections.singletonList(itemId),isDownloadAllPhotos):
					isStorageInsufficientForRepresentation(currentRepresentationDownload);

			// With enough space the view is signalled through downloadEvent; otherwise every
			// pending choice is cleared, so a later request cannot inherit a bulk flag.
			if (!isInsufficient)
				downloadEvent.postValue(null);
			else
				resetDownloading();
		});
	}


	public void download(){
		// When several modes are set, all items wins over all photos, which wins over a single
		// representation.
		if (isDownloadAllItems) {
			getNavigateToDownloads().call();
			startDownloadAllItems();
		}  else if (isDownloadAllPhotos){
			downloadAllPhotos();
		} else {
			downloadItem(currentRepresentationDownload, getItem().getTitle());
			// Cleared so that a later call cannot download the same representation again.
			currentRepresentationDownload = null;
		}
	}



	public void resetDownloading(){
		isDownloadAllItems = false;
		isDownloadAllPhotos = false;
		currentRepresentationDownload = null;
	}

	//download all items

	public int getItemsState(){

		// Returns 2 if any downloadable representation is IN_PROGRESS (tracked in isInProgress),
		// else 0 if any is NOT_DOWNLOADED, else 1 (no item, nothing downloadable, or everything
		// downloaded).
		boolean isInProgress = false;
		boolean isNotDownloaded = false;

		if (getItemMutableLiveData().getValue() != null && getItemMutableLiveData().getValue().getRepresentations() != null) {
			for (Representation representation: getItemMutableLiveData().getValue().getRepresentations()){
				if (representation.isDownloadable()&&representation.getState().equals(RepresentationState.NOT_DOWNLOADED)) {
					isNotDownloaded = true;
				} else if (representation.isDownloadable()&&representation.getState().equals(RepresentationState.IN_PROGRESS)){
					isInProgress = true;
				}
			}
		} else {
			isInProgress = false;
			isNotDownloaded = false;
		}

		if (isInProgress){
			return 2;
		} else if (isNotDownloaded)
			return 0;
		else
			return 1;
	}


	private void startDownloadAllItems() {
		getExecutor().execute(() -> {
			// send broadcast to start progress bar
			getApplication().sendBroadcast(new Intent("downloading_item_intent_filter")
					.putExtra("is_preparing_download",  true));
			List<Item> items = new ArrayList<>();
			// The fresh database query only decides whether there are representations; the loop
			// then works on the item already held in the live data.
			if (ItemHelper.getInstance(getAppDatabase()).findItemDetailsWithRepresentations(itemId).getRepresentations() != null) {
				items.add(getItemMutableLiveData().getValue());
				List<Representation> representationList = items.get(0).getRepresentations();
				// Counts representations that need no new download: not downloadable, in progress,
				// or downloaded with the file still present. For example, with one NOT_DOWNLOADED
				// and two downloaded with files, the count ends at 2, not 3, so the downloading
				// broadcast is sent.
				int completeCount = 0;
				// A downloaded entry whose file is gone is downloaded again inside checkIfDeleted
				// and is not counted.
				for (int j = 0; j < representationList.size(); j++){
					if (representationList.get(j).isDownloadable()&&representationList.get(j).getState().equals(RepresentationState.NOT_DOWNLOADED)){
						downloadItem(representationList.get(j), getItem().getTitle());
					} else if ((representationList.get(j).getState() == RepresentationState.DOWNLOADED)  && !checkIfDeleted(representationList.get(j)))
						continue;
					else
						++completeCount;
				}
				if (completeCount == representationList.size()) {
					// both flags false: the screen shown (downloads) ends "preparing" and says all are downloaded
					getApplication().sendBroadcast(new Intent("downloading_item_intent_filter"));
				} else {
					// at least one representation is being downloaded
					getApplication().sendBroadcast(new Intent("downloading_item_intent_filter")
							.putExtra("is_downloading", true));
				}
			} else {
				getShowMessage().postValue(R.string.no_items_to_download);
			}
			// Cleared on the executor after the loop, not in download.
			isDownloadAllItems = false;
		});
	}

	/**
	 * Returns whether the file is on the device; when it is missing, the state is reset to
	 * NOT_DOWNLOADED and a new download starts as a side effect.
	 */
	private boolean checkIfDeleted(Representation representation) {
		File file = IOUtils.getFile(getApplication(), getItem(), representation);
		if (!file.exists()){
			representation.setState(RepresentationState.NOT_DOWNLOADED);
			downloadItem(representation,getItem().getTitle());

		}
		return file.exists();
	}

	private void downloadAllPhotos(){
		// Unlike startDownloadAllItems, this runs on the calling thread and uses setValue.
		if (getItemMutableLiveData().getValue() != null && getItemMutableLiveData().getValue().getRepresentations() != null){
			List<Representation> photos = photoRepresentationList();
			int completeCount = 0;
			for (int j = 0; j < photos.size(); j++){
				// Photos are picked by state only, without isDownloadable; IN_PROGRESS and
				// DOWNLOADED both count as complete, and an item with no photos gives 0 == 0,
				// which shows the all-downloaded message.
				if (photos.get(j).getState().equals(RepresentationState.NOT_DOWNLOADED)) {
					downloadItem(photos.get(j),getItem().getTitle());

				} else
					++completeCount;
			}
			if (completeCount == photos.size()) {
				getShowMessage().setValue(R.string.all_images_downloaded);
			}
		} else {
			getShowMessage().setValue(R.string.no_items_to_download);
		}
		isDownloadAllPhotos = false;
	}

	private List<Representation> photoRepresentationList(){
		// Assumes a loaded item with non-null representations, which downloadAllPhotos checks
		// before calling.
		List<Representation> representations = getItemMutableLiveData().getValue().getRepresentations();
		List<Representation> photoRepresentations = new ArrayList<>();
		for (Representation representation: representations){
			if (representation.getRepresentationFormat().equals(Format.IMAGE))
				photoRepresentations.add(representation);
		}
		return photoRepresentations;
	}


	public boolean isFavoriteChange() {
		return isFavoriteChange;
	}

	public void setFavoriteChange(boolean favoriteChange) {
		isFavoriteChange = favoriteChange;
	}

	/**
	 * Only the in-memory copy changes, and only the first match; nothing is written to the
	 * database or posted to observers.
	 */
	public void changeRepresentationStateByDownloadManagerId(long downloadManagerId){
		if (getItemMutableLiveData().getValue() == null)
			return;

		Item item = getItemMutableLiveData().getValue();
		for (Representation representation: item.getRepresentations()) {
			if (representation.getDownloadManagerId() == downloadManagerId){
				representation.setState(RepresentationState.NOT_DOWNLOADED);
				break;
			}
		}
	}

	/**
	 * True when there are no representations or all of them are YouTube videos; for example, one
	 * YouTube video plus one audio returns false. A loaded item is required.
	 */
	public boolean isHideDownloadAllIcon(){
		boolean isYoutube = true;
		List<Representation> representations = getItemMutableLiveData().getValue().getRepresentations();
		if (representations.size() == 0)
			return true;
		for (Representation representation: representations){
			if (!representation.getRepresentationFormat().equals(Format.YOUTUBE_VIDEO)) {
				isYoutube = false;
				break;
			}
		}
		return isYoutube;

	}

}
