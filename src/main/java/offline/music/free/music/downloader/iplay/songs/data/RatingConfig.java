/*
 * Holds the rating prompt switch from the server's answer.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server-side rating-prompt settings from "ratings/music": whether the rate prompt may show
 * (AppConfig.KEY_RATING_ENABLED). Null when the answer leaves the switch out.
 */
public class RatingConfig implements Serializable {

    /**
     * This is a boxed Boolean so that a missing key stays null. Callers can then tell "not sent"
     * apart from an explicit false.
     */
    @SerializedName("rating_switch")
    private Boolean ratingSwitch;

    public Boolean getRatingSwitch() {
        return ratingSwitch;
    }
}
