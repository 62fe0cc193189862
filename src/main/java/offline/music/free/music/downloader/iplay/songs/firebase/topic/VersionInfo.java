/*
 * Carries the version code sent in an update message; loadVersionCode emits it for handleResult,
 * which compares it with the installed version.
 */
package offline.music.free.music.downloader.iplay.songs.firebase.topic;

import android.content.Context;

import rx.Observable;
import rx.functions.Func1;

import java.util.Map;

public class VersionInfo extends SongInfo<String> {

    public VersionInfo(String title, String content, String topic, boolean inApp) {
        super(title, content, topic, inApp);

        setTargetClass(VersionInfo.class);
    }

    /**
     * Sets no scheduler, so it runs on the subscriber's thread. It emits null when the message had
     * no "versioncode", because addParam skipped that entry. The context is not used.
     */
    public Observable<String> loadVersionCode(final Context context) {
        return Observable.just(mMap)
                .filter(new Func1<Map<String, String>, Boolean>() {
                    @Override
                    public Boolean call(Map<String, String> stringStringMap) {
                        return stringStringMap != null;
                    }
                }).map(new Func1<Map<String, String>, String>() {
                    @Override
                    public String call(Map<String, String> stringStringMap) {
                        return mMap.get("versioncode");
                    }
                });
    }
}
