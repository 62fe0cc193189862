/*
 * Builds the key-based YouTube client and records API keys that the service rejected. buildService
 * adds two headers to every outgoing request: a source tag and the app's package signature, under
 * header names read from string resources. The root URL is passed through HostConfig.rebase.
 * reportDeprecatedApiKey keeps the rejected keys in a persisted string set. A key is posted to the
 * quota endpoint only the first time it fails with 403; later failures find it in the set and
 * return early.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube;

import android.text.TextUtils;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.services.youtube.YouTube;

import java.util.HashSet;
import java.util.Set;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.config.HostConfig;
import offline.music.free.music.downloader.iplay.songs.event.Placeholder;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import offline.music.free.music.downloader.iplay.songs.rx.RefreshEventSubscriber;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.SourceTagHelper;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YouTubeHelper {

    public static YouTube buildService() {
        return new YouTube.Builder(new NetHttpTransport(), new JacksonFactory(), new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest httpRequest) {
                // The initializer runs for each request, so the header names and values are looked
                // up again every time rather than captured once.
                httpRequest.getHeaders().set(LiteMusicApplication.getInstance().getString(R.string.head_set_xp), SourceTagHelper.getSourceTag());
                httpRequest.getHeaders().set(LiteMusicApplication.getInstance().getString(R.string.head_set_xc), AppSignatureUtils.getSignature(LiteMusicApplication.getInstance().getPackageName(), LiteMusicApplication.getInstance()));
            }
        }).setApplicationName("Lite Music").setRootUrl(HostConfig.rebase(YouTube.DEFAULT_ROOT_URL)).build();
    }

    /**
     * Remembers an API key that was rejected with HTTP 403 and reports it to the server once.
     */
    public static void reportDeprecatedApiKey(String apiKey, Exception error) {
        // Only Google JSON error responses carry a status code; network failures and other
        // exceptions return here without recording anything.
        if (!(error instanceof GoogleJsonResponseException)) return;
        GoogleJsonError jsonError = ((GoogleJsonResponseException) error).getDetails();
        if (jsonError == null) return;
        int code = jsonError.getCode();
        // Only 403 counts as a rejected key; for example, a 400 or 404 error returns here and the
        // key stays usable.
        if (code != 403) return;
        if (TextUtils.isEmpty(apiKey)) return;

        // The set persists across launches under this preference key, so a key reported once is
        // never reported again unless the stored set is cleared.
        Set<String> deprecatedAPIKeys = PreferenceStore.getStringSet("YOUTUBE_DEPRECATED_API_KEY");
        if (deprecatedAPIKeys == null) {
            deprecatedAPIKeys = new HashSet<>();
        }
        if (deprecatedAPIKeys.contains(apiKey)) return;
        deprecatedAPIKeys.add(apiKey);
        // The key is stored before the network post, so it counts as reported even if the post
        // itself fails.
        PreferenceStore.putStringSet("YOUTUBE_DEPRECATED_API_KEY", deprecatedAPIKeys);
        // The report is sent on the io scheduler and its result is observed on the main thread.
        // Both callbacks only delegate to RefreshEventSubscriber, so the response is not inspected
        // here.
        ApiFactory.getCachedNetworkApi(AppContext.getAppContext())
                .postMusicQuota(apiKey, "music.apps.downloader.songs.freemusic.iplay", error.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshEventSubscriber<Placeholder>() {
                    @Override
                    public void onNext(Placeholder placeholder) {
                        super.onNext(placeholder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
