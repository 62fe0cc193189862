package org.schabi.newpipe.extractor.stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for NewPipe extractor's StreamInfo, not served here. getInfo asks the service, through
 * the downloader given to NewPipe.init, for GET {base}/extractor/streams?id=VIDEO_ID, which answers
 * {"id","title","duration","streams":[{"url","format","resolution","audio"}...]} or 404 for an
 * unknown id (ContentNotAvailableException). The video (not audio) streams become VideoStreams.
 */
public class StreamInfo {
    private final List<VideoStream> videoStreams = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();

    public static StreamInfo getInfo(StreamingService service, String url) throws IOException, ExtractionException {
        int start = url.indexOf("v=");
        if (start < 0) {
            throw new ExtractionException("No video id in " + url);
        }
        // The id is the text after the first "v=" up to any "&", so watch?v=abc&t=5 gives abc; the
        // library parses the URL through the service's link handler instead.
        String id = url.substring(start + 2).split("&")[0];
        String body;
        try {
            body = NewPipe.getDownloader().download(service.getBaseUrl() + "/extractor/streams?id=" + URLEncoder.encode(id, "UTF-8"));
        } catch (FileNotFoundException e) {
            throw new ContentNotAvailableException("Video not available: " + id);
        }
        StreamInfo info = new StreamInfo();
        try {
            JsonObject json = new JsonParser().parse(body).getAsJsonObject();
            for (JsonElement element : json.getAsJsonArray("streams")) {
                JsonObject stream = element.getAsJsonObject();
                if (stream.has("audio") && stream.get("audio").getAsBoolean()) {
                    continue;
                }
                // In this stub, a format name outside the three listed gives -1, which the next
                // line clamps to 0, so the stream counts as MPEG-4.
                int formatId = Arrays.asList("MPEG_4", "3GPP", "WEBM").indexOf(stream.get("format").getAsString());
                info.videoStreams.add(new VideoStream(stream.get("url").getAsString(), Math.max(formatId, 0),
                        stream.has("resolution") ? stream.get("resolution").getAsString() : null));
            }
        } catch (RuntimeException e) {
            throw new ExtractionException("Could not read the streams of " + id, e);
        }
        return info;
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }

    /** Problems met while extracting that did not stop it; none here, as any problem throws. */
    public List<Throwable> getErrors() {
        return errors;
    }
}
