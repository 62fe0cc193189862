package offline.music.free.music.downloader.iplay.songs.net.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Survey setting shown as a list row of view type -5.
 */
public class QuickSurveyConfig implements MultiItemEntity, Serializable {

    @SerializedName("quick_survey_rate")
    private float quickSurveyRate;

    @SerializedName("quick_survey_url")
    private String quickSurveyUrl;

    public String getQuickSurveyUrl() {
        return quickSurveyUrl;
    }

    /**
     * Math.random() lies in [0, 1), so a rate of 0.25 gives true about one call in four, 0 never
     * does and 1 or more always does. Each call draws anew.
     */
    public boolean shouldShowQuickSurvey() {
        return Math.random() < quickSurveyRate;
    }

    @Override
    public int getItemType() {
        return -5;
    }
}
