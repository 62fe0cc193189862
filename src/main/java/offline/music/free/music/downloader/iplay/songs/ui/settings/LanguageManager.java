/*
 * Builds a single shared list of selectable languages from the bundled "language.json" asset, or a
 * lone English entry when the asset yields no text, and puts the RegionConfig.defaultConfig system
 * entry at index 0. Static helpers turn the saved language into a Locale and apply it, either by
 * wrapping a Context on API 25+ or by updating a Resources configuration in place.
 * getCurrentLanguage is the common source: it reads the "current_language" preference, repairs
 * empty codes from PreferenceStore's default and persists the repair. getCurrentLocale,
 * isSystemLanguage and the constructor's checked-state marking all go through it.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.free.music.lite.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.config.RegionConfig;
import offline.music.free.music.downloader.iplay.songs.data.Country;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;

public class LanguageManager {


    /**
     * Holds the short language code of each asset (or fallback) entry. It is filled before the
     * default entry is inserted at index 0, so that entry's code is never in it;
     * containsLanguageName searches only this list.
     */
    private static final ArrayList<String> languageNames = new ArrayList<>();
    private static LanguageManager instance;
    private ArrayList<Country> languages;
    /**
     * First checked entry of the final list. It stays null when auto-system is off and no entry's
     * shortName matches the saved one.
     */
    private Country selectedLanguage;

    private LanguageManager() {
        String json = readLanguageJson(LiteMusicApplication.getInstance());
        // readLanguageJson returns an empty string when the asset cannot be opened, which leads to
        // the one-entry English fallback.
        if (TextUtils.isEmpty(json)){
            languages = new ArrayList<>();
            Country english = new Country("US","en","English","Language",false);
            languages.add(english);
        }else{
            Gson gson = new Gson();
            languages = gson.fromJson(json,new TypeToken<ArrayList<Country>>(){}.getType());
        }

        Country cl = getCurrentLanguage();
        boolean isAutoSystemLanguage = cl.isAutoSystem();
        for (int i = 0; i < languages.size(); i++) {
            Country item = languages.get(i);
            languageNames.add(item.getShortLanguage());
            // With auto-system on, no asset entry is checked, so the default entry alone carries
            // the check. Otherwise entries match only on shortName (the country code), so saved
            // "US" checks every entry whose shortName is "US".
            boolean isChecked = isAutoSystemLanguage ? false : item.getShortName().equals(cl.getShortName());
            item.setChecked(isChecked);
        }
        // the system-default entry is always listed first
        RegionConfig.defaultConfig.setChecked(isAutoSystemLanguage);
        languages.add(0, RegionConfig.defaultConfig);
        // Runs after the insert at index 0, so a checked default entry wins over any other checked
        // entry.
        for (int i = 0; i < languages.size(); i++) {
            Country item = languages.get(i);
            if (item.isChecked()) {
                selectedLanguage = item;
                break;
            }
        }
    }

    /**
     * The first call builds the instance, and that constructor reads the asset and preferences.
     */
    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }

    public static Context wrapContext(Context context) {
        // Below API 25 the context is returned unchanged and no locale is applied here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return createLocalizedContext(context);
        }
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private static Context createLocalizedContext(Context context) {
        Resources res = context.getResources();

        Locale systemLocale = getCurrentLocale();
        Configuration config = res.getConfiguration();
        config.setLocale(systemLocale);
        // setLocales replaces the whole list, so resource lookup sees only the resolved locale and
        // no system fallbacks.
        config.setLocales(new LocaleList(systemLocale));

        return context.createConfigurationContext(config);
    }

    public void updateLocale(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        Locale systemLocaleNow = getCurrentLocale();
        applyLocale(conf, systemLocaleNow);
        // Layout direction follows the locale, so a right-to-left language also mirrors layouts.
        conf.setLayoutDirection(systemLocaleNow);
        res.updateConfiguration(conf, dm);
    }

    @SuppressWarnings("deprecation")
    private void applyLocale(Configuration conf, Locale loc) {
        // API 24 and above use setLocale. Older versions assign the deprecated public field.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            conf.setLocale(loc);
        } else {
            conf.locale = loc;
        }
    }

    /**
     * Resolution order: the system locale if its country and language match the saved ones, then fixed
     * locales for CN and TW/HK, then Locale.getDefault() if a code is empty, and otherwise a
     * locale built from the saved language and country.
     */
    public static Locale getCurrentLocale() {
        Locale systemLocale = getSystemLocale();
        Country country = getCurrentLanguage();
        String sName = country.getShortName();
        String angLangName = country.getShortLanguage();

        // For example, a system locale of en_US and a saved country "US" with language "en"
        // returns the system Locale object itself rather than a new one.
        if (systemLocale.getCountry().equals(sName) && systemLocale.getLanguage().equals(angLangName)) {
            return systemLocale;
        }
        // Matched on country code alone. Saved "HK" or "TW" both resolve to zh_TW whatever the
        // saved language is.
        if ("CN".equals(sName)) {
            return Locale.CHINA;
        }
        if (("TW".equals(sName)) || ("HK".equals(sName))) {
            return Locale.TAIWAN;
        }
        if (TextUtils.isEmpty(angLangName) || TextUtils.isEmpty(sName)) {
            return Locale.getDefault();
        }
        // For example, saved language "pt" and country "BR" give new Locale("pt", "BR").
        return new Locale(angLangName, sName);
    }

    public static Locale getSystemLocale() {
        return Locale.getDefault();
    }

    public static Country getCurrentLanguage() {
        // RegionConfig.defaultConfig is the fallback when nothing is stored. A null result is
        // still replaced with an empty Country, whose empty codes trigger the repair below.
        Country country = PreferenceStore.getValue("current_language", RegionConfig.defaultConfig);
        if (country == null) {
            country = new Country();
        }
        Logger.logTaggedFormatted("LiteLanguageManager", "currentLanguage:" + country.toString());
        // When either code is empty, the default language is copied in and saved, so later reads
        // return complete codes without repeating the repair.
        if ((TextUtils.isEmpty(country.getShortName())) || (TextUtils.isEmpty(country.getShortLanguage()))) {
            country = country.copyFrom(PreferenceStore.getDefaultLanguage());
            saveCurrentLanguage(country);
        }
        // Any auto-system choice comes back as the shared RegionConfig.defaultConfig object, not
        // the stored copy.
        return country.isAutoSystem() ? RegionConfig.defaultConfig : country;
    }

    public static void saveCurrentLanguage(Country language) {
        PreferenceStore.putValue("current_language", language);
    }

    public boolean isSystemLanguage() {
        if (getCurrentLanguage().isAutoSystem()) {
            // Returns false whenever auto-system is chosen. Otherwise it returns true only when
            // the locale resolved from the saved language equals Locale.getDefault().
            return false;
        }
        return getSystemLocale().equals(getCurrentLocale());
    }

    /**
     * Exact, case-sensitive comparison against the asset entries' short language codes.
     */
    public boolean containsLanguageName(String name) {
        for (String n : languageNames) {
            if (n.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private String readLanguageJson(Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(am.open("language.json")));
            String line;
            // Lines are appended without separators, which JSON parsing tolerates. On IOException
            // the trace is printed and whatever text was read so far is returned.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Returns the live shared list with the system entry at index 0, so a caller's changes alter
     * the singleton's state.
     */
    public ArrayList<Country> getLanguages() {
        return languages;
    }

    public Country getSelectedLanguage() {
        return selectedLanguage;
    }
}
