/*
 * Holds one video's extracted streams as a list and chooses one to play. getDefault turns the
 * stored preference into a VideoResolution through VideoResolution2. select then takes an exact
 * match, or else steps down one resolution at a time, and at the lowest resolution falls back to
 * the first stream in the list.
 */
package com.free.music.lite.business.video;

import android.util.Log;

import com.free.music.lite.business.prefs.PreferencesHelper;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class StreamExtractor extends ArrayList<StreamMetaData> {
    private static final String TAG = "c";
    private String errorMessage = null;


    public StreamMetaData getDefault() {
        // Get the user's video resolution setting
        VideoResolution desiredRes = getDesiredResolution();
        Log.d(TAG, "Desired Video Res:  " + desiredRes);

        return select(desiredRes);
    }

    /**
     * Scans the list in order and returns the first stream whose resolution equals the given one,
     * or null.
     */
    private StreamMetaData find(VideoResolution resolution) {
        StreamMetaData stream = null;
        for (StreamMetaData candidate : this) {
            if (candidate.getResolution() == resolution) {
                stream = candidate;
                break;
            }
        }

        return stream;
    }

    public StreamMetaData select(VideoResolution desiredResolution) {
        StreamMetaData stream = find(desiredResolution);
        if (stream != null) {
            return stream;
        }

        // Example: asking for 720p when only 360p and 1080p are present tries 480p, then 360p, and
        // returns the 360p stream; higher resolutions are never tried.
        VideoResolution res = desiredResolution;
        StreamMetaData found;
        while (true) {
            if (res.ordinal() == 0) {
                // Reaching 144p without a match returns the first stream in insertion order, or
                // null when the list is empty.
                found = (size() > 0 ? get(0) : null);
                break;
            } else {
                VideoResolution selectedRes = res.previous();
                found = find(selectedRes);
                if (found != null) {
                    return found;
                } else {
                    // Let's try to find the next lowest resolution
                    res = selectedRes;
                }
            }
        }

        return found;
    }

    private VideoResolution getDesiredResolution() {
        int value = PreferencesHelper.getInt2("DEFAULT_VIDEO_RES_ID",
                VideoResolution2.STANDARD.ordinal());
        VideoResolution2 videoResolution = VideoResolution2.values()[value];
        return videoResolution.videoResolution;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (StreamMetaData stream : this) {
            sb.append(stream.toString());
            sb.append('\n');
        }

        return sb.toString();
    }
}
