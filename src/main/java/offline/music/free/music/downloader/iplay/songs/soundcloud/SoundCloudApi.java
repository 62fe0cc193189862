/*
 * Builds and caches two Retrofit clients for the SoundCloud REST API, one per API host, each host
 * first passed through HostConfig.rebase. Both getters create their client lazily on the first
 * call and hold the class lock while doing so, so concurrent first callers get the same instance.
 * Every client shares the same OkHttp settings, Gson body conversion and RxJava Observable call
 * adapter.
 */
package offline.music.free.music.downloader.iplay.songs.soundcloud;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import offline.music.free.music.downloader.iplay.songs.config.HostConfig;

public class SoundCloudApi {

    /**
     * Each field is null until its getter first runs, and the same proxy is reused from then on
     * for the life of the process.
     */
    private static SoundCloudService apiV1;
    private static SoundCloudService apiV2;

    /**
     * 创建 Retrofit
     *
     * @return {@link SoundCloudService}
     */
    public static synchronized SoundCloudService getApiV1() {
        if (apiV1 == null) {
            apiV1 = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(HostConfig.rebase("http://api.soundcloud.com"))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(createHttpClient())
                    .build()
                    .create(SoundCloudService.class);
        }
        return apiV1;
    }

    public static synchronized SoundCloudService getApiV2() {
        if (apiV2 == null) {
            apiV2 = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(HostConfig.rebase("https://api-v2.soundcloud.com"))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(createHttpClient())
                    .build()
                    .create(SoundCloudService.class);
        }
        return apiV2;
    }

    /**
     * 创建 OkHttp
     *
     * @return {@link OkHttpClient}
     */
    private static OkHttpClient createHttpClient() {
        // Each call builds a fresh client, so the two services do not share a connection pool. The
        // 600-second read and connect timeouts allow very slow responses, and BASIC logging
        // records only the request and response lines.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        OkHttpClient build = builder
                .readTimeout(600, TimeUnit.SECONDS)
                .connectTimeout(600, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();
        return build;
    }

}
