/*
 * Serializable value object that Gson fills from JSON using the SerializedName keys. The checked
 * flag is transient, so both Gson and Java serialization skip it; it only marks a selection. The
 * setters change only the two short codes, and copyFrom copies the serialized fields from another
 * instance.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A language/region choice: read from assets/language.json, stored as "current_language" and sent
 * as the "lang" request header.
 */
public class Country implements Serializable {

    @SerializedName(value = "shortName")
    private String shortName;

    @SerializedName(value = "shortLanguage")
    private String shortLanguage;

    @SerializedName(value = "countryName")
    private String countryName;

    @SerializedName(value = "changeLanguageTitle")
    private String changeLanguageTitle;

    @SerializedName(value = "autoSystem")
    private boolean autoSystem;

    /**
     * Skipped by JSON and Java serialization, so every deserialized instance starts with false.
     */
    private transient boolean checked;

    public Country() {
    }

    public Country(String shortName, String shortLanguage, String countryName, String changeLanguageTitle, boolean autoSystem) {
        this.shortName = shortName;
        this.shortLanguage = shortLanguage;
        this.countryName = countryName;
        this.changeLanguageTitle = changeLanguageTitle;
        this.autoSystem = autoSystem;
    }

    public String getShortName() {
        return shortName;
    }

    public String getShortLanguage() {
        return shortLanguage;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getChangeLanguageTitle() {
        return changeLanguageTitle;
    }

    /**
     * The "lang" header value: the language code.
     */
    public String getCode() {
        return shortLanguage;
    }

    public boolean isAutoSystem() {
        return autoSystem;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Also changes the value that getCode returns.
     */
    public void setLanguage(String language) {
        this.shortLanguage = language;
    }

    public void setCountry(String country) {
        this.shortName = country;
    }

    /**
     * Copies every stored field of the other entry into this one; a null entry changes nothing.
     */
    public Country copyFrom(Country other) {
        // checked is not copied, so the target keeps its own selection state.
        if (other != null) {
            shortName = other.shortName;
            shortLanguage = other.shortLanguage;
            countryName = other.countryName;
            changeLanguageTitle = other.changeLanguageTitle;
            autoSystem = other.autoSystem;
        }
        return this;
    }

    @Override
    public String toString() {
        // Leaves out changeLanguageTitle and checked.
        return "Country{shortName=" + shortName + ", shortLanguage=" + shortLanguage
                + ", countryName=" + countryName + ", autoSystem=" + autoSystem + "}";
    }
}
