package offline.music.free.music.downloader.iplay.songs.net;

import android.content.Context;
import android.text.TextUtils;

import d.aa;
import d.ac;
import d.c_2;
import d.d_2;
import d.u;
import d.x;

import g.a.a.i_2;
import g.n;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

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

  public static synchronized MusicApi getCachedApi(Context context) {
    if (cachedApi == null) {
      x okHttpClient = new x.a_2()
              .b(15, TimeUnit.SECONDS)
              .a(15, TimeUnit.SECONDS)
              .a(new CommonParamsInterceptor())
              .a(new d.b.a_2()
              .a(d.b.a_2.a_3.BASIC)
      ).a(new c_2(new File(context.getCacheDir(), "/soundmusic/request/"), 10 * 1024 * 1024))
              .a();

      cachedApi = new n.a_2()
              .a(ResponseConverterFactory.create())
              .a("http://www.music-api.example/api/unlimitedmusic/")
              .a(i_2.a())
              .a(okHttpClient)
              .a()
              .a(MusicApi.class);
    }
    return cachedApi;
  }

  public static synchronized MusicApi getDefaultApi() {
    if (defaultApi == null) {
      x okHttpClient = new x.a_2()
              .b(15, TimeUnit.SECONDS)
              .a(15, TimeUnit.SECONDS)
              .a(new CommonParamsInterceptor())
              .a(new d.b.a_2()
                      .a(d.b.a_2.a_3.BASIC)
              )
              .a();

      defaultApi = new n.a_2()
              .a(ResponseConverterFactory.create())
              .a("http://www.music-config.example/")
              .a(i_2.a())
              .a(okHttpClient)
              .a()
              .a(MusicApi.class);
    }
    return defaultApi;
  }

  public static synchronized MusicApi getCachedNetworkApi(Context context) {
    if (cachedNetworkApi == null) {
      x okHttpClient = new x.a_2()
              .b(15, TimeUnit.SECONDS)
              .a(15, TimeUnit.SECONDS)
              .a(new CommonParamsInterceptor())
              .a(new d.b.a_2()
                      .a(d.b.a_2.a_3.NONE))
              .a(new CacheInterceptor(context))
              .b(new CacheInterceptor(context))
              .a(new c_2(
                      new File(context.getCacheDir(),
                              "/soundmusic/request/"),
                      10 * 1024 * 1024))
              .a();

      cachedNetworkApi = new n.a_2()
              .a(g.b.a.a_2.a())
              .a("http://www.music-api.example/")
              .a(i_2.a())
              .a(okHttpClient)
              .a()
              .a(MusicApi.class);
    }

    return cachedNetworkApi;
  }

  public static synchronized MusicApi getPlainApi() {
    if (plainApi == null) {
      x okHttpClient = new x.a_2()
              .b(15, TimeUnit.SECONDS)
              .a(15, TimeUnit.SECONDS)
              .a(new CommonParamsInterceptor())
              .a(new d.b.a_2()
                      .a(d.b.a_2.a_3.NONE))
              .a();

      plainApi = new n.a_2()
              .a(ResponseConverterFactory.create())
              .a("http://www.music-api.example/")
              .a(i_2.a())
              .a(okHttpClient)
              .a()
              .a(MusicApi.class);
    }
    return plainApi;
  }

  public static synchronized MusicApi getBasicApi() {
    if (basicApi == null) {
      x okHttpClient = new x.a_2()
              .b(15, TimeUnit.SECONDS)
              .a(15, TimeUnit.SECONDS)
              .a(new CommonParamsInterceptor())
              .a(new d.b.a_2()
                      .a(d.b.a_2.a_3.NONE))
              .a();

      basicApi = new n.a_2()
              .a(ResponseConverterFactory.create())
              .a("http://www.music-api.example/")
              .a(i_2.a())
              .a(okHttpClient)
              .a()
              .a(MusicApi.class);
    }
    return basicApi;
  }

  private static class CacheInterceptor implements u {
    private Context context;

    public CacheInterceptor(Context context) {
      this.context = context;
    }

    @Override
    public ac a(u.a_2 chain) throws IOException {
      // A REWRITE OF YOUR NETWORK CALL WITH YOUR CUSTOM CACHE CONTROL.
      aa request = chain.a();
      if (!NetworkUtils.isNetworkAvailable(context)) {
        request = request.e()
                .a(d_2.b)
                .a();

        d_2 cacheControl = new d_2.a_2()
                .b()
                .a(604800, TimeUnit.SECONDS)
                .c();

        request = request.e()
                .a(cacheControl)
                .a();
      }

      ac originalResponse = chain.a(request);

      String cacheControl = request.f().toString();
      if (TextUtils.isEmpty(cacheControl)) {
        return originalResponse.i()
                .b("Pragma")
                .b("Cache-Control")
                .a("Cache-Control", "public, max-age=" + 60 * 60 * 24)
                .a();
      }
      return originalResponse.i()
              .b("Cache-Control", cacheControl)
              .b("Pragma")
              .a();
    }
  }

}
