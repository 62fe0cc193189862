/*
 * Fetches a URL synchronously on the calling thread, using a shared OkHttp client and a fixed
 * desktop browser User-Agent, and returns the body as a string.
 */
package com.free.music.lite.business.video;

import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The page fetcher the stream extractor uses: a plain HTTP GET that returns the body text.
 */
public class StreamDownloader implements org.schabi.newpipe.extractor.Downloader {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:60.0) Gecko/20100101 Firefox/60.0";

    /**
     * One static client is shared by every instance, so its connection pool is reused across
     * downloads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    public String download(String siteUrl) throws IOException {
        Request request = new Request.Builder().url(siteUrl).header("User-Agent", USER_AGENT).build();
        // try-with-resources closes the response and frees its connection, even when the 404
        // exception is thrown.
        try (Response response = client.newCall(request).execute()) {
            // Only 404 becomes FileNotFoundException; any other error status returns its body text
            // as if it succeeded.
            if (response.code() == 404) {
                throw new FileNotFoundException(siteUrl);
            }
            return response.body() == null ? "" : response.body().string();
        }
    }
}
