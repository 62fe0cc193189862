/*
 * Supplies a fallback Country built from the default locale's country and language when the
 * interface is initialized.
 */
package offline.music.free.music.downloader.iplay.songs.config;

import java.util.Locale;

import offline.music.free.music.downloader.iplay.songs.data.Country;

public interface RegionConfig {

    Country defaultConfig = new Country(
            Locale.getDefault().getCountry(),
            Locale.getDefault().getLanguage(), "", "", true);
}
