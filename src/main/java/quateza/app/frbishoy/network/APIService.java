/*
 * Declares the HTTP endpoints that Retrofit turns into calls; each method returns an unexecuted
 * Call that the caller must enqueue or execute. Relative paths resolve against the base URL the
 * shared client is built with. The JSON bodies are mapped to the response types in the
 * deserializer package. The paged endpoints take a page number, a page size and a last-synced date
 * string, all sent as query parameters.
 */
package quateza.app.frbishoy.network;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import quateza.app.frbishoy.network.deserializer.AuthorsResponse;
import quateza.app.frbishoy.network.deserializer.FeedbackResponse;
import quateza.app.frbishoy.network.deserializer.ItemContextsResponse;
import quateza.app.frbishoy.network.deserializer.ItemsResponse;
import quateza.app.frbishoy.network.deserializer.RecommendationsResponse;
import quateza.app.frbishoy.network.deserializer.TypesResponse;
import quateza.app.frbishoy.network.deserializer.VideoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIService {

    /**
     * Fetches one page of items for a single type. Repository.syncItems treats a page with fewer
     * than per_page entries as the last page for that type.
     */
    @GET("items")
    Call<ItemsResponse> getItems(@Query("type_id") long typeId,
                                 @Query("page") int pageToBeLoaded,
                                 @Query("per_page") int perPage,
                                 @Query("last_synced_at") String lastSyncedAt);

    @GET("authors")
    Call<AuthorsResponse> getAuthors();

    @GET("types")
    Call<TypesResponse> getTypesWithSubTypes();

    /**
     * Paged like getItems but not split by type; the same full-page rule decides whether another
     * page is requested.
     */
    @GET("recommendations")
    Call<RecommendationsResponse> getRecommendations(@Query("page") int pageToBeLoaded,
                                                     @Query("per_page") int perPage,
                                                     @Query("last_synced_at") String lastSyncedAt);

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    @GET("item_contexts")
    Call<ItemContextsResponse> getItemContexts();

    /**
     * The id, part and key values are all sent as query parameters; the path still resolves
     * against the same base URL as every other call.
     */
    @GET("videos")
    Call<VideoResponse> getVideoDetails(@Query("id") String videoId,
                                        @Query("part") String part,
                                        @Query("key") String key);

    /**
     * Each field goes out as its own named multipart part; the attachment part carries whatever
     * name and body the caller built into it.
     */
    @Multipart
    @POST("feedbacks")
    Call<FeedbackResponse> sendFeedback(@Part("username") RequestBody username,
                                        @Part("feedback_type") RequestBody feedbackType,
                                        @Part("message") RequestBody message,
                                        @Part("email") RequestBody email,
                                        @Part("phone") RequestBody phone,
                                        @Part("category") RequestBody category,
                                        @Part("device") RequestBody device,
                                        @Part("app_version") RequestBody appVersion,
                                        @Part("os_version") RequestBody osVersion,
                                        @Part("rating") RequestBody rating,
                                        @Part MultipartBody.Part attachment);
}
