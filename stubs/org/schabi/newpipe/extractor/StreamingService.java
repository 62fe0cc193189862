package org.schabi.newpipe.extractor;

/**
 * Stand-in for NewPipe extractor's StreamingService, not served here: the video site the streams
 * are looked up on. Its base URL is the system property "music.server" when set (the stand-in
 * video server in tests and the start), else https://www.youtube.com.
 */
public class StreamingService {
    private final String name;

    StreamingService(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getBaseUrl() {
        return System.getProperty("music.server", "https://www.youtube.com");
    }
}
