package offline.music.free.music.downloader.iplay.songs.net.params;

import android.content.Context;

import com.free.music.lite.business.helper.AppIdHelper;

import d.aa;
import d.ac;
import d.u;

import java.io.IOException;

import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.ui.settings.LanguageManager;

/*定义全局参数*/
public class CommonParamsInterceptor implements u {

  @Override
  public ac a(u.a_2 chain) throws IOException {
    aa request = chain.a();

    final Context context = AppContext.getContext();

    final String key = AppIdHelper.sign(AppIdHelper.getAppId(context));

    final String packageName = context.getPackageName();

    final aa newRequest = request.e()
            .b("lang", LanguageManager.getCurrentLanguage().getCode())
            .b("sub-id", String.valueOf(6))
            .b("sign", key)
            .b("package-name", packageName)
            .b("app-version-code", String.valueOf(AppIdHelper.getVersionCode(context, packageName)))
            .b("application-name", "unlimitedmusic")
            .a();

    return chain.a(newRequest);
  }
}
