package com.danikula.videocache;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer, not served here: a pass-through. The
 * proxy URL is the original URL, so nothing is ever written to the cache directory and nothing is
 * ever cached (the cache files named here never exist).
 */
public class HttpProxyCacheServer {
    private final File cacheRoot;

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public boolean hasTempCache(String url) {
        return getTempCacheFile(url).exists();
    }

    /**
     * The name here is the hex of String.hashCode, not the MD5-based name AndroidVideoCache uses,
     * so these paths never match a real cache.
     */
    public File getCacheFile(String url) {
        return new File(cacheRoot, Integer.toHexString(url.hashCode()));
    }

    public File getTempCacheFile(String url) {
        return new File(cacheRoot, Integer.toHexString(url.hashCode()) + ".download");
    }

    public static final class Builder {
        private File cacheRoot;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
