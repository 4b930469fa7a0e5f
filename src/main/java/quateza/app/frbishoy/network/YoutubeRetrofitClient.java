package quateza.app.frbishoy.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the video-details API. VideoResponse is mapped with Gson names, so this client
 * reads JSON with Gson instead of the Jackson converter of RetrofitClient.
 */
public class YoutubeRetrofitClient {
    /**
     * The system property frbishoy.video_host points it elsewhere, e.g. at the stand-in server.
     */
    public static final String YOUTUBE_HOST = System.getProperty("frbishoy.video_host",
            "https://www.googleapis.com/youtube/v3/");
    private static Retrofit retrofit;

    private static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(YOUTUBE_HOST)
                    .build();
        }
        return retrofit;
    }

    public static APIService getService() {
        return getClient().create(APIService.class);
    }
}
