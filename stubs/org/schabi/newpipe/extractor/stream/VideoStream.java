package org.schabi.newpipe.extractor.stream;

/**
 * Stand-in for NewPipe extractor's VideoStream, not served here. The format id is what the app's
 * MediaFormat.fromId reads: 0 = MPEG-4, 1 = 3GPP, 2 = WebM.
 */
public class VideoStream {
    public final String url;
    public final String resolution;
    private final int formatId;

    public VideoStream(String url, int formatId, String resolution) {
        this.url = url;
        this.formatId = formatId;
        this.resolution = resolution;
    }

    public int getFormatId() {
        return formatId;
    }
}
