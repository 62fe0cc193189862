/*
 * Builds and caches five Retrofit proxies of MusicApi, each with its own OkHttpClient that adds
 * the shared request headers through CommonParamsInterceptor and uses 15-second connect and read
 * timeouts. Every getter is static and synchronized, and it builds its proxy only on the first
 * call, so later calls return the same instance. The two getters that take a Context share one
 * on-disk HTTP cache from getRequestCache. getCachedNetworkApi also adds CacheInterceptor, which
 * answers from storage when offline and rewrites Cache-Control on responses. The proxies differ in
 * base URL, converter and logging level.
 */
package offline.music.free.music.downloader.iplay.songs.net;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import offline.music.free.music.downloader.iplay.songs.config.HostConfig;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.net.params.CommonParamsInterceptor;

import com.free.music.lite.business.network.ResponseConverterFactory;

/** 创建的 api 代理(根据 API 接口创建相关的代理) */
public class ApiFactory {


  private static MusicApi cachedApi;
  private static MusicApi defaultApi;
  private static MusicApi cachedNetworkApi;
  private static MusicApi plainApi;
  private static MusicApi basicApi;
  /**
   * Shared by the clients of getCachedApi and getCachedNetworkApi, so both read and write the same
   * directory through one Cache object.
   */
  private static Cache requestCache;

  public static synchronized MusicApi getCachedApi(Context context) {
    if (cachedApi == null) {
      // Interceptors run in the order they are added, so the logger sees the request after the
      // common headers are attached. BASIC logs only the request and response lines.
      OkHttpClient okHttpClient = new OkHttpClient.Builder()
              .readTimeout(15, TimeUnit.SECONDS)
              .connectTimeout(15, TimeUnit.SECONDS)
              .addInterceptor(new CommonParamsInterceptor())
              .addInterceptor(new HttpLoggingInterceptor()
              .setLevel(HttpLoggingInterceptor.Level.BASIC)
      ).cache(getRequestCache(context))
              .build();

      cachedApi = new Retrofit.Builder()
              .addConverterFactory(ResponseConverterFactory.create())
              .baseUrl(HostConfig.rebase("http://www.music-api.example/api/unlimitedmusic/"))
              .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .client(okHttpClient)
              .build()
              .create(MusicApi.class);
    }
    return cachedApi;
  }

  /**
   * Same client setup as getCachedApi but with no cache, so every call goes to the network,
   * against a different host.
   */
  public static synchronized MusicApi getDefaultApi() {
    if (defaultApi == null) {
      OkHttpClient okHttpClient = new OkHttpClient.Builder()
              .readTimeout(15, TimeUnit.SECONDS)
              .connectTimeout(15, TimeUnit.SECONDS)
              .addInterceptor(new CommonParamsInterceptor())
              .addInterceptor(new HttpLoggingInterceptor()
                      .setLevel(HttpLoggingInterceptor.Level.BASIC)
              )
              .build();

      defaultApi = new Retrofit.Builder()
              .addConverterFactory(ResponseConverterFactory.create())
              .baseUrl(HostConfig.rebase("http://www.music-config.example/"))
              .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .client(okHttpClient)
              .build()
              .create(MusicApi.class);
    }
    return defaultApi;
  }

  /**
   * The only proxy that parses with plain Gson and not ResponseConverterFactory. It adds
   * CacheInterceptor twice: as an application interceptor it shapes what the caller gets, and as a
   * network interceptor it rewrites headers before OkHttp stores the answer.
   */
  public static synchronized MusicApi getCachedNetworkApi(Context context) {
    if (cachedNetworkApi == null) {
      OkHttpClient okHttpClient = new OkHttpClient.Builder()
              .readTimeout(15, TimeUnit.SECONDS)
              .connectTimeout(15, TimeUnit.SECONDS)
              .addInterceptor(new CommonParamsInterceptor())
              .addInterceptor(new HttpLoggingInterceptor()
                      .setLevel(HttpLoggingInterceptor.Level.NONE))
              .addInterceptor(new CacheInterceptor(context))
              .addNetworkInterceptor(new CacheInterceptor(context))
              .cache(getRequestCache(context))
              .build();

      cachedNetworkApi = new Retrofit.Builder()
              .addConverterFactory(GsonConverterFactory.create())
              .baseUrl(HostConfig.rebase("http://www.music-api.example/"))
              .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .client(okHttpClient)
              .build()
              .create(MusicApi.class);
    }

    return cachedNetworkApi;
  }

  /**
   * Uncached proxy on the same base URL as getCachedNetworkApi, with ResponseConverterFactory and
   * no logging.
   */
  public static synchronized MusicApi getPlainApi() {
    if (plainApi == null) {
      OkHttpClient okHttpClient = new OkHttpClient.Builder()
              .readTimeout(15, TimeUnit.SECONDS)
              .connectTimeout(15, TimeUnit.SECONDS)
              .addInterceptor(new CommonParamsInterceptor())
              .addInterceptor(new HttpLoggingInterceptor()
                      .setLevel(HttpLoggingInterceptor.Level.NONE))
              .build();

      plainApi = new Retrofit.Builder()
              .addConverterFactory(ResponseConverterFactory.create())
              .baseUrl(HostConfig.rebase("http://www.music-api.example/"))
              .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .client(okHttpClient)
              .build()
              .create(MusicApi.class);
    }
    return plainApi;
  }

  /**
   * Same settings as getPlainApi, but held in its own field with its own client, so the two share
   * no connections.
   */
  public static synchronized MusicApi getBasicApi() {
    if (basicApi == null) {
      OkHttpClient okHttpClient = new OkHttpClient.Builder()
              .readTimeout(15, TimeUnit.SECONDS)
              .connectTimeout(15, TimeUnit.SECONDS)
              .addInterceptor(new CommonParamsInterceptor())
              .addInterceptor(new HttpLoggingInterceptor()
                      .setLevel(HttpLoggingInterceptor.Level.NONE))
              .build();

      basicApi = new Retrofit.Builder()
              .addConverterFactory(ResponseConverterFactory.create())
              .baseUrl(HostConfig.rebase("http://www.music-api.example/"))
              .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .client(okHttpClient)
              .build()
              .create(MusicApi.class);
    }
    return basicApi;
  }

  /**
   * Creates the cache lazily, sized at 10 * 1024 * 1024 = 10,485,760 bytes in a subdirectory of
   * the app cache dir; OkHttp evicts old entries past that size.
   */
  private static synchronized Cache getRequestCache(Context context) {
    if (requestCache == null) {
      requestCache = new Cache(new File(context.getCacheDir(), "/soundmusic/request/"), 10 * 1024 * 1024);
    }
    return requestCache;
  }

  /**
   * Rewrites cache rules per call. An offline request may only be answered from cache, and each
   * answer gets a Cache-Control header taken from the request or a one-day default.
   */
  private static class CacheInterceptor implements Interceptor {
    private Context context;

    public CacheInterceptor(Context context) {
      this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      // A REWRITE OF YOUR NETWORK CALL WITH YOUR CUSTOM CACHE CONTROL.
      Request request = chain.request();
      // When offline, the request ends up with only-if-cached and a max-stale of 604800 seconds (7
      // * 24 * 3600, one week), so a stored answer up to a week past expiry is used. With nothing
      // stored, OkHttp answers 504 without touching the network.
      if (!NetworkUtils.isConnected(context)) {
        request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build();

        CacheControl cacheControl = new CacheControl.Builder()
                .onlyIfCached()
                .maxStale(604800, TimeUnit.SECONDS)
                .build();

        request = request.newBuilder()
                .cacheControl(cacheControl)
                .build();
      }

      Response originalResponse = chain.proceed(request);

      // Read after proceed, from the possibly rewritten request. For getSingerList this yields
      // max-age=60 from its @Headers, which is then put on the answer.
      String cacheControl = request.cacheControl().toString();
      // A request with no cache directives gets a public one-day policy (60 * 60 * 24 = 86400
      // seconds), which replaces whatever the server sent.
      if (TextUtils.isEmpty(cacheControl)) {
        return originalResponse.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", "public, max-age=" + 60 * 60 * 24)
                .build();
      }
      return originalResponse.newBuilder()
              .addHeader("Cache-Control", cacheControl)
              .removeHeader("Pragma")
              .build();
    }
  }

}
