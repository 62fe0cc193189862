package org.schabi.newpipe.extractor;

/** Stand-in for NewPipe extractor's NewPipe, not served here: holds the downloader and names the service. */
public class NewPipe {
    private static Downloader downloader;

    public static void init(Downloader d) {
        downloader = d;
    }

    public static Downloader getDownloader() {
        return downloader;
    }

    public static StreamingService getService(String serviceName) {
        // Any name gives a new service here, whereas the library looks the name up among its known
        // services and throws for an unknown one.
        return new StreamingService(serviceName);
    }
}
