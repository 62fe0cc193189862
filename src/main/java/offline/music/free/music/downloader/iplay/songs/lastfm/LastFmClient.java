package offline.music.free.music.downloader.iplay.songs.lastfm;

import android.content.Context;

import d.OkHttpClient;
import d.b.HttpLoggingInterceptor;

import g.Retrofit;
import g.a.a.RxJavaCallAdapterFactory;
import g.b.a.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class LastFmClient {

    /**
     * Built once and shared; the context argument is never used in the build.
     */
    private static LastFmApi instance;

    /**
     * Lazily builds the shared Last.fm service.
     *
     * @return api
     */
    public static synchronized LastFmApi getService(Context context) {
        // Synchronized method, so two threads cannot both build the client.
        if (instance == null) {
            // Long 600 second timeouts let slow requests finish instead of failing early.
            OkHttpClient client = new OkHttpClient.Builder()
                    .b(600L, TimeUnit.SECONDS)
                    .a(600L, TimeUnit.SECONDS)
                    .a(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .build();
            Retrofit builder = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(LastFmApi.BASE_API)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();
            // Later calls return this same instance, so changes to the builder need a restart.
            instance = builder.create(LastFmApi.class);
        }
        return instance;
    }
}
