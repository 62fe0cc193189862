/*
 * Builds a StreamExtractor for one YouTube video id. NewPipe fetches the stream info of the watch
 * page, and each video stream whose resolution label matches a VideoResolution is kept.
 */
package com.free.music.lite.business.video;

import android.util.Log;

import com.free.music.lite.business.media.MediaFormat;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

@SuppressWarnings("WeakerAccess")
public class StreamExtractorFactory {
  private static final String TAG = "b";

  private String url;

  public StreamExtractorFactory(String videoId) {
    // NewPipe needs a downloader before StreamInfo.getInfo runs, so one is set here on every
    // construction.
    NewPipe.init(new StreamDownloader());
    setVideoId(videoId);
  }

  public StreamExtractor fetchStreams() throws ContentNotAvailableException {
    StreamExtractor extractor = new StreamExtractor();
    try {
      StreamInfo info = StreamInfo.getInfo(NewPipe.getService("YouTube"), url);
      // Errors that NewPipe collected while parsing are only printed to stderr; they do not stop
      // the extraction.
      for (Throwable e : info.getErrors()) {
        System.err.println("----------------");
        e.printStackTrace();
      }

      // Extract the video streams
      for (VideoStream stream : info.getVideoStreams()) {
        VideoResolution resolution = VideoResolution.fromString(stream.resolution);
        if (resolution == null) {
          continue;
        }

        extractor.add(new StreamMetaData(stream.url, MediaFormat.fromId(stream.getFormatId()), resolution));
      }
    } catch (ContentNotAvailableException e) {
      throw e;
    } catch (Throwable e) {
      Log.e(TAG, "An error has occurred while getting streams metadata.  URL=" + url, e);
    }

    return extractor;
  }

  private void setVideoId(String videoId) {
    this.url = "https://www.youtube.com/watch?v=" + videoId;
  }
}
