/*
 * Lazily builds one shared Retrofit instance and creates APIService implementations from it. The
 * OkHttp client behind it logs full request and response bodies and reports events to
 * NetworkLatencyEventListener. It uses a 10 second connect timeout, a 5 minute write timeout and a
 * 3 minute read timeout. The base URL comes from a system property, with a built-in default.
 */
package quateza.app.frbishoy.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitClient {
    /**
     * Retrofit requires the base URL to end with a slash.
     * The system property frbishoy.api_host points it elsewhere, e.g. at the stand-in server.
     */
    public static final String API_HOST = System.getProperty("frbishoy.api_host", "https://backend.example/api/v1/");
    /**
     * Created on first use. getClient is synchronized, so concurrent first calls still build only
     * one instance.
     */
    private static Retrofit retrofit;

    private static synchronized Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(3, TimeUnit.MINUTES)
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                    .eventListenerFactory(NetworkLatencyEventListener.Companion.getFACTORY())
                    .build();

            // Jackson does the JSON conversion, so the @JsonDeserialize classes on the response
            // types decide how bodies are parsed. The RxJava adapter is added beside the default
            // Call support.
            retrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .baseUrl(API_HOST)
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }

    /**
     * Each call creates a new service proxy, but all of them share this one Retrofit and OkHttp
     * client.
     */
    public static APIService getService() {
        return getClient().create(APIService.class);
    }
}
