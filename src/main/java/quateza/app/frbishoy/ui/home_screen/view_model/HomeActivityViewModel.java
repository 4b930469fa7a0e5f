/*
 * Runs the home screen's startup load and holds small UI positions that survive activity
 * recreation. checkSyncDataOrLoadDataLocally checks on the executor whether a resync is due, then
 * either requests the sync dialog or calls getTypes. startSyncingData runs the Repository sync,
 * and both its success and error callbacks end in getTypes. getTypes posts the type list and
 * recommendation flag from a background thread, so it uses postValue. getTypeList must be called
 * before getTypes runs, because typeList is only created by that getter.
 */
package quateza.app.frbishoy.ui.home_screen.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Weeks;
import org.joda.time.format.DateTimeFormat;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.commn.SingleLiveEvent;
import quateza.app.frbishoy.db.helpers.PreferenceHelper;
import quateza.app.frbishoy.db.helpers.RecommendationHelper;
import quateza.app.frbishoy.db.helpers.TypeHelper;
import quateza.app.frbishoy.db.model.Preference;
import quateza.app.frbishoy.db.model.Type;
import quateza.app.frbishoy.network.Repository;
import quateza.app.frbishoy.utils.NetworkUtils;
import quateza.app.frbishoy.utils.SharedPreferencesManager;

public class HomeActivityViewModel extends BaseAndroidViewModel {

    /**
     * Created in the constructor rather than lazily like the other events; both getTypes and
     * updateRecommendations post to it.
     */
    public SingleLiveEvent<Boolean> showRecommendationTab;
    private TypeHelper typeHelper;
    private PreferenceHelper preferenceHelper;
    private RecommendationHelper recommendationHelper;
    private SingleLiveEvent<List<Type>> typeList;
    private SingleLiveEvent<Boolean> buildSyncDialog;
    private SingleLiveEvent<Void> onDataLoaded;
    private SingleLiveEvent<Boolean> showLoadingDialog;
    private SingleLiveEvent<Boolean> showDownloadAttachmentsDialog;
    /**
     * Set only inside getTypes' background task, so a check made before that task finishes still
     * runs.
     */
    private boolean isDataLoaded;
    private int navigationDrawerSelectedPosition = 0;
    private int viewPagerCurrentPosition;
    private boolean isHomeFragmentShown = true;

    public HomeActivityViewModel(@NonNull Application application) {
        super(application);

        showRecommendationTab = new SingleLiveEvent<>();
        typeHelper = TypeHelper.getInstance(getAppDatabase());
        preferenceHelper = PreferenceHelper.getInstance(getAppDatabase());
        recommendationHelper = RecommendationHelper.getInstance(getAppDatabase());

    }

    /**
     * Returns at once after the first local load. Otherwise the check runs on the executor because
     * it reads the database; the dialog is requested only when a resync is due and the network is
     * up.
     */
    public void checkSyncDataOrLoadDataLocally() {
        if (isDataLoaded)
            return;

        getExecutor().execute(() -> {
            if (shouldBeSyncedAgain() && NetworkUtils.INSTANCE.isNetworkAvailable(getApplication())) {
                getBuildSyncDialog().postValue(true);
            } else
                getTypes();
        });
    }

    /**
     * While isFirstSync reports true, the stored last-sync date is copied into SharedPreferences
     * as a string, and the !isFreshInstall term makes the result false. setFreshInstalled runs on
     * every call. Later, a last sync 13 days ago gives 1 week and true; 6 days gives 0 and false.
     */
    private boolean shouldBeSyncedAgain() {
        boolean isFreshInstall = SharedPreferencesManager.getInstance().isFirstSync();

        if (isFreshInstall) {
            Preference lastSyncedPreferences = preferenceHelper.getLastSyncedPreferences();

            if (lastSyncedPreferences != null) {
                LocalDate localDate = new LocalDate(lastSyncedPreferences.getLastSyncedAt());

                String lastSyncedAt = DateTime.parse(localDate.toString(),
                        DateTimeFormat.forPattern("yyyy-mm-dd"))
                        .toString("yyyy-mm-dd");
                SharedPreferencesManager.getInstance().saveLastSyncedAt(lastSyncedAt);
            }
        }

        SharedPreferencesManager.getInstance().setFreshInstalled();

        long differenceInWeeks = getDifferenceInWeeks();
        return differenceInWeeks >= 1 && !isFreshInstall;
    }

    /**
     * Counts whole weeks between two LocalDates, so the time of day is ignored. With no stored
     * preference, the row from createNewPreference supplies the last-sync value.
     */
    private long getDifferenceInWeeks() {
        final long now = System.currentTimeMillis();
        final LocalDate nowLocalDate = new LocalDate(now);
        Preference lastSyncedPreferences = preferenceHelper.getLastSyncedPreferences();

        if (lastSyncedPreferences == null)
            lastSyncedPreferences = preferenceHelper.createNewPreference();

        final LocalDate lastSyncedLocalDate = new LocalDate(lastSyncedPreferences.getLastSyncedAt());
        return Weeks.weeksBetween(lastSyncedLocalDate, nowLocalDate).getWeeks();
    }

    public String getLastSyncedAt() {
        return SharedPreferencesManager.getInstance().getLastSyncedAt();
    }

    /**
     * Without network, local types load and the failure message posts. On success the callback
     * reloads types, records the sync time, fires onDataLoaded and marks the first sync; on error
     * it only reloads types.
     */
    public void startSyncingData(boolean isFirstDataReloading) {
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(getApplication())) {
            getTypes();
            getShowMessage().postValue(R.string.faild_to_sync);
            return;
        }

        getShowLoadingDialog().postValue(true);
        Repository repository = new Repository(getApplication(), getAppDatabase(), getService(), new Repository.RepositoryCallback() {
            @Override
            public void onDataLoaded() {
                getTypes();
                updateLastSyncedTime();
                getOnDataLoaded().postValue(null);
                SharedPreferencesManager.getInstance().setFirstSync();
            }

            @Override
            public void onErrorHappened(String msg) {
                getTypes();
            }
        });

        repository.syncAll(isFirstDataReloading);
    }

    /**
     * onDataLoaded is posted at once on the calling thread, so observers may see it before the
     * background recommendation check updates the tab flag.
     */
    public void updateRecommendations() {
        getExecutor().execute(() -> {
            final boolean hasRecommendation = !recommendationHelper.findRecommendationsWithItems().isEmpty();
            showRecommendationTab.postValue(hasRecommendation);
        });
        getOnDataLoaded().postValue(null);
    }

    private void updateLastSyncedTime() {
        getExecutor().execute(() -> preferenceHelper.updateLastSyncedTime());
    }

    /**
     * isDataLoaded turns true only after both posts.
     */
    public void getTypes() {
        getExecutor().execute(() -> {
            final boolean hasRecommendation = !recommendationHelper.findRecommendationsWithItems().isEmpty();
            showRecommendationTab.postValue(hasRecommendation);
            final List<Type> types = typeHelper.getTypes();
            typeList.postValue(types);
            isDataLoaded = true;
        });
    }

    /**
     * Returns a new list and leaves the input unchanged. Names containing "sermons" are inserted
     * at index 0, so several end up in reverse order. A "about father bishoy" match is appended
     * last, and only the last such match is kept. [Books, Sermons, About Father Bishoy, Audio]
     * becomes [Sermons, Books, Audio, About Father Bishoy].
     */
    public List<Type> getModifiedTypes(List<Type> types) {
        final List<Type> newTypesList = new ArrayList<>();
        Type bishoyTypeToAddItAtTheEnd = null;

        for (Type type : types) {
            final String typeName = type.getName().toLowerCase();
            if (typeName.contains("sermons"))
                newTypesList.add(0, type);
            else if (typeName.contains("about father bishoy")) // isAboutFatherBishoyType
                bishoyTypeToAddItAtTheEnd = type;
            else
                newTypesList.add(type);
        }

        if (bishoyTypeToAddItAtTheEnd != null)
            newTypesList.add(bishoyTypeToAddItAtTheEnd);
        return newTypesList;
    }

    /**
     * Each event getter creates its SingleLiveEvent once and then returns that same instance to
     * posters and observers.
     */
    public SingleLiveEvent<List<Type>> getTypeList() {
        if (typeList == null)
            typeList = new SingleLiveEvent<>();
        return typeList;
    }

    public MutableLiveData<Boolean> getBuildSyncDialog() {
        if (buildSyncDialog == null)
            buildSyncDialog = new SingleLiveEvent<>();
        return buildSyncDialog;
    }

    public SingleLiveEvent<Void> getOnDataLoaded() {
        if (onDataLoaded == null)
            onDataLoaded = new SingleLiveEvent<>();
        return onDataLoaded;
    }

    public MutableLiveData<Boolean> getShowDownloadAttachmentsDialog() {
        if (showDownloadAttachmentsDialog == null)
            showDownloadAttachmentsDialog = new SingleLiveEvent<>();
        return showDownloadAttachmentsDialog;
    }

    public MutableLiveData<Boolean> getShowLoadingDialog() {
        if (showLoadingDialog == null)
            showLoadingDialog = new SingleLiveEvent<>();
        return showLoadingDialog;
    }

    public int getViewPagerCurrentPosition() {
        return viewPagerCurrentPosition;
    }

    public void setViewPagerCurrentPosition(int viewPagerCurrentPosition) {
        this.viewPagerCurrentPosition = viewPagerCurrentPosition;
    }

    public int getNavigationDrawerSelectedPosition() {
        return navigationDrawerSelectedPosition;
    }

    public void setNavigationDrawerSelectedPosition(int navigationDrawerSelectedPosition) {
        this.navigationDrawerSelectedPosition = navigationDrawerSelectedPosition;
    }

    public boolean isHomeFragmentShown() {
        return isHomeFragmentShown;
    }

    public void setHomeFragmentShown(boolean homeFragmentShown) {
        isHomeFragmentShown = homeFragmentShown;
    }

    /**
     * Left empty; loading runs through checkSyncDataOrLoadDataLocally and startSyncingData.
     */
    @Override
    public void loadData() {

    }
}
