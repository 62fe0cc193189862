/*
 * Builds one Retrofit-backed LastFmApi on the first request and returns that same instance
 * afterwards; the method is synchronized, so concurrent first calls still build it only once. The
 * OkHttp client logs requests at BASIC level and allows 600 seconds each to connect and to read,
 * and replies are converted with Gson and wrapped for RxJava.
 */
package offline.music.free.music.downloader.iplay.songs.lastfm;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import offline.music.free.music.downloader.iplay.songs.config.HostConfig;

public class LastFmClient {

    private static LastFmApi instance;

    /**
     * Lazily builds the shared Last.fm service.
     *
     * @return api
     */
    public static synchronized LastFmApi getService(Context context) {
        if (instance == null) {
            // 600 seconds is ten minutes for the connect and for each read, so a stalled request
            // can wait that long before failing.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(600L, TimeUnit.SECONDS)
                    .connectTimeout(600L, TimeUnit.SECONDS)
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .build();
            Retrofit builder = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(HostConfig.rebase(LastFmApi.BASE_API))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();
            // Kept in a static field, so the service outlives any one screen and is shared by
            // every caller.
            instance = builder.create(LastFmApi.class);
        }
        return instance;
    }
}
