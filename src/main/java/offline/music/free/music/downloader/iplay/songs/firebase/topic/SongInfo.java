/*
 * Base holder for a parsed push message: title, body, in-app flag, string parameters, and the
 * class tag that handleResult dispatches on. It is Serializable so that a whole instance can
 * travel in an Intent bundle.
 */
package offline.music.free.music.downloader.iplay.songs.firebase.topic;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class SongInfo<T> implements Serializable {

    protected Map<String, String> mMap;

    private String mTitle;
    private String mContent;
    private String mTopic;
    private Class mClass;
    private boolean mInApp;

    public SongInfo(String title, String content, String topic, boolean inApp) {
        this.mTitle = title;
        this.mContent = content;
        this.mTopic = topic;
        this.mInApp = inApp;
        mMap = new HashMap<>();
    }

    /**
     * Null or empty keys and values are dropped, so a missing parameter leaves no entry and later
     * lookups return null.
     */
    public void addParam(String key, String value) {
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        mMap.put(key, value);
    }

    public String getTitle() {
        return mTitle;
    }


    public String getContent() {
        return mContent;
    }

    public Class getTargetClass(){
        return mClass;
    }

    public void setTargetClass(Class clz) {
        mClass = clz;
    }

    public boolean isInApp() {
        return mInApp;
    }

}
