package quateza.app.frbishoy.network;

import android.os.Handler;
import android.os.Looper;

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
            // Its caller (VideoAdapter) fills views and starts Glide in the callback, so answers come on
            // the main thread, as Retrofit gives them by default on a phone.
            retrofit = new Retrofit.Builder()
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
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
