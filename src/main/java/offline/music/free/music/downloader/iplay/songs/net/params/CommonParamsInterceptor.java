/*
 * OkHttp interceptor that adds the same identifying headers to every request before passing it on.
 */
package offline.music.free.music.downloader.iplay.songs.net.params;

import android.content.Context;

import com.free.music.lite.business.helper.AppIdHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.ui.settings.LanguageManager;

/*定义全局参数*/
public class CommonParamsInterceptor implements Interceptor {

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();

    // Uses the global application context and nothing from the chain, so AppContext must be set
    // before the first request.
    final Context context = AppContext.getAppContext();

    // The sign header is recomputed from the app id on every request.
    final String key = AppIdHelper.sign(AppIdHelper.getAppId(context));

    final String packageName = context.getPackageName();

    // addHeader appends, so a request that already carries one of these names ends up with two
    // values.
    final Request newRequest = request.newBuilder()
            .addHeader("lang", LanguageManager.getCurrentLanguage().getCode())
            .addHeader("sub-id", String.valueOf(6))
            .addHeader("sign", key)
            .addHeader("package-name", packageName)
            .addHeader("app-version-code", String.valueOf(AppIdHelper.getVersionCode(context, packageName)))
            .addHeader("application-name", "unlimitedmusic")
            .build();

    return chain.proceed(newRequest);
  }
}
