/*
 * Syncs the server catalogue into the local database and reports the outcome through a
 * RepositoryCallback. syncAll starts three independent requests for authors, item contexts and
 * types. Each one saves its list on the shared executor and sets a flag, and whichever save
 * finishes last starts the item sync. Items are fetched type by type and page by page into one
 * growing list and saved together; recommendations are then paged the same way, after which the
 * last-synced time is updated and onDataLoaded fires. A failed request passes its message to
 * onErrorHappened, and that branch of the sync starts no further request.
 */
package quateza.app.frbishoy.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.joda.time.DateTime;

import quateza.app.frbishoy.base.BaseNetworkCallback;
import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.helpers.AuthorHelper;
import quateza.app.frbishoy.db.helpers.ItemContextHelper;
import quateza.app.frbishoy.db.helpers.ItemHelper;
import quateza.app.frbishoy.db.helpers.PreferenceHelper;
import quateza.app.frbishoy.db.helpers.RecommendationHelper;
import quateza.app.frbishoy.db.helpers.TypeHelper;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Preference;
import quateza.app.frbishoy.db.model.Recommendation;
import quateza.app.frbishoy.db.model.Type;
import quateza.app.frbishoy.network.deserializer.AuthorsResponse;
import quateza.app.frbishoy.network.deserializer.ItemContextsResponse;
import quateza.app.frbishoy.network.deserializer.ItemsResponse;
import quateza.app.frbishoy.network.deserializer.RecommendationsResponse;
import quateza.app.frbishoy.network.deserializer.TypesResponse;
import quateza.app.frbishoy.utils.AppController;

import retrofit2.Response;

public class Repository {
    /**
     * Page size sent to the server. A page holding exactly this many entries makes the sync ask
     * for the next page.
     */
    private static final int PER_PAGE = 20;
    private Context context;
    private APIService service;
    private TypeHelper typeHelper;
    private ItemHelper itemHelper;
    private RecommendationHelper recommendationHelper;
    private AuthorHelper authorHelper;
    private ItemContextHelper itemContextHelper;
    private PreferenceHelper preferenceHelper;

    /**
     * Taken from AppController; every database save and every follow-up request in the sync is
     * started from a task on it.
     */
    private ExecutorService executor;
    private RepositoryCallback callback;

    /**
     * Each of these three flags is set only after its list has been saved. readyToSyncItems needs
     * all three before items are fetched.
     */
    private boolean itemContextsLoaded;
    private boolean authorsLoaded;
    private boolean typesLoaded;
    /**
     * Holds the list returned by typeHelper.saveAll. syncItems walks it by index and reads each
     * entry's local id, so it has to be filled before the item sync starts.
     */
    private List<Type> types;

    /**
     * Every helper is obtained through its getInstance with the same database.
     */
    public Repository(Context context, AppDatabase database,
                      APIService service, RepositoryCallback callback) {
        this.context = context;
        this.service = service;
        this.typeHelper = TypeHelper.getInstance(database);
        this.itemHelper = ItemHelper.getInstance(database);
        this.recommendationHelper = RecommendationHelper.getInstance(database);
        this.authorHelper = AuthorHelper.getInstance(database);
        this.itemContextHelper = ItemContextHelper.getInstance(database);
        this.preferenceHelper = PreferenceHelper.getInstance(database);

        this.callback = callback;
        this.executor = AppController.getExecutorService();
    }

    // Authors, item contexts and types are loaded in parallel; items are synced once all three are saved.
    public void syncAll(boolean downloadAttachments) {
        service.getAuthors().enqueue(new BaseNetworkCallback<AuthorsResponse>(context) {
            @Override
            public void onSuccessful(Response<AuthorsResponse> response) {
                // The flag is set after saveAll returns, so the check below can only start the
                // item sync once authors are stored.
                executor.execute(() -> {
                    authorHelper.saveAll(response.body().getAuthors());
                    authorsLoaded = true;
                    if (readyToSyncItems())
                        syncItems(0, 1, new ArrayList<>(), downloadAttachments);
                });
            }

            @Override
            public void onErrorMessage(int errorCode, String errorMessage) {
                callback.onErrorHappened(errorMessage);
            }
        });

        service.getItemContexts().enqueue(new BaseNetworkCallback<ItemContextsResponse>(context) {
            @Override
            public void onSuccessful(Response<ItemContextsResponse> response) {
                // Same save-then-flag order as for authors, so items are synced only after the
                // item contexts are stored.
                executor.execute(() -> {
                    itemContextHelper.saveAll(response.body().getItemContexts());
                    itemContextsLoaded = true;
                    if (readyToSyncItems())
                        syncItems(0, 1, new ArrayList<>(), downloadAttachments);
                });
            }

            @Override
            public void onErrorMessage(int errorCode, String errorMessage) {
                callback.onErrorHappened(errorMessage);
            }
        });
        service.getTypesWithSubTypes().enqueue(new BaseNetworkCallback<TypesResponse>(context) {
            @Override
            public void onSuccessful(Response<TypesResponse> response) {
                executor.execute(() -> {
                    // The server list is handed to saveAll, and the list saveAll returns replaces
                    // it; syncItems later reads getId from these entries.
                    types = response.body().getTypes();
                    types = typeHelper.saveAll(types);
                    typesLoaded = true;
                    if (readyToSyncItems())
                        syncItems(0, 1, new ArrayList<>(), downloadAttachments);
                });
            }

            @Override
            public void onErrorMessage(int errorCode, String errorMessage) {
                callback.onErrorHappened(errorMessage);
            }
        });
    }

    // Loads the items of every type page by page, then saves them all and syncs recommendations.
    private void syncItems(int typePosition, int pageToBeLoaded, List<Item> items,
                           boolean downloadAttachments) {
        // A sync starts at typePosition 0 and page 1. An empty types list makes get throw
        // IndexOutOfBoundsException.
        final Type type = types.get(typePosition);
        // The stored last-synced time is formatted as day-month-year separated by dashes. This one
        // string goes with the item page request and is later handed on to the recommendations
        // sync.
        String lastSyncedAtAsString = getLastSyncedAt().toString("dd-MM-yyyy");
        service.getItems(type.getExternalId(), pageToBeLoaded, PER_PAGE, lastSyncedAtAsString)
                .enqueue(new BaseNetworkCallback<ItemsResponse>(context) {
                    @Override
                    public void onSuccessful(Response<ItemsResponse> response) {
                        executor.execute(() -> {
                            List<Item> itemsResponse = response.body().getItems();
                            // The page is added to the shared list, and each of its items then
                            // gets the local id of the type it was requested for.
                            items.addAll(itemsResponse);
                            for (Item item : response.body().getItems()) {
                                item.setTypeId(type.getId());
                            }
                            // With PER_PAGE 20, a page of 20 items requests page n+1 of the same
                            // type. A page of 7, or of 0, moves on to page 1 of the next type.
                            // After the last type, everything collected is saved. A type with
                            // exactly 40 items therefore costs a third request that returns an
                            // empty page.
                            if (itemsResponse.size() == PER_PAGE) {
                                syncItems(typePosition, pageToBeLoaded + 1, items,
                                        downloadAttachments);
                            } else if (typePosition < types.size() - 1) {
                                syncItems(typePosition + 1, 1, items, downloadAttachments);
                            } else {
                                // saveAll receives the last-synced time read again from
                                // preferences, together with the download flag passed to syncAll.
                                itemHelper.saveAll(context, items, getLastSyncedAt(),
                                        downloadAttachments);
                                // Recommendations start from an empty list at page 1 and reuse the
                                // date string built for this request.
                                syncRecommendations(new ArrayList<>(), 1, lastSyncedAtAsString);
                            }
                        });
                    }

                    @Override
                    public void onErrorMessage(int errorCode, String errorMessage) {
                        callback.onErrorHappened(errorMessage);
                    }
                });
    }

    /**
     * Accumulates recommendations into the passed list page by page, using the same full-page rule
     * as syncItems. When a short page arrives, it saves them all, records the sync time and calls
     * onDataLoaded. Callers start it with an empty list and page 1.
     */
    public void syncRecommendations(List<Recommendation> recommendations,
                                    int pageToBeLoaded, String lastSyncedAt) {
        service.getRecommendations(pageToBeLoaded, PER_PAGE, lastSyncedAt)
                .enqueue(new BaseNetworkCallback<RecommendationsResponse>(context) {
                    @Override
                    public void onSuccessful(Response<RecommendationsResponse> response) {
                        executor.execute(() -> {
                            List<Recommendation> recommendationsResponse =
                                    response.body().getRecommendations();
                            recommendations.addAll(recommendationsResponse);
                            if (recommendationsResponse.size() == PER_PAGE) {
                                syncRecommendations(recommendations, pageToBeLoaded + 1, lastSyncedAt);
                            } else {
                                recommendationHelper.saveAll(recommendations);
                                // The sync time is written only after items and recommendations
                                // are saved. A sync that fails partway keeps the old time, so the
                                // next sync sends the same date again.
                                preferenceHelper.updateLastSyncedTime();
                                callback.onDataLoaded();
                            }
                        });
                    }

                    @Override
                    public void onErrorMessage(int errorCode, String errorMessage) {
                        callback.onErrorHappened(errorMessage);
                    }
                });
    }

    private boolean readyToSyncItems() {
        return authorsLoaded && itemContextsLoaded && typesLoaded;
    }

    /**
     * Reads the stored preference and creates one when none exists. The last-synced value is then
     * wrapped in a DateTime.
     */
    private DateTime getLastSyncedAt() {
        Preference lastSyncedPreferences = preferenceHelper.getLastSyncedPreferences();
        if (lastSyncedPreferences == null) {
            lastSyncedPreferences = preferenceHelper.createNewPreference();
        }
        return new DateTime(lastSyncedPreferences.getLastSyncedAt());
    }

    /**
     * Receives the outcome of a sync. Each of the parallel requests reports its own failure here,
     * so onErrorHappened can be called more than once per sync.
     */
    public interface RepositoryCallback {
        void onDataLoaded();

        void onErrorHappened(String errorMessage);
    }
}
