/*
 * Binds one Country into a row of the language picker. It sets the row's layout direction from
 * AppSignatureUtils.isLtrLayout() and shows either the fixed auto-system label or the bidi-wrapped
 * country name. The tick is shown only for the checked entry.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.holder;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.ChangeLanguageBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.data.Country;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;

public class SettingHolder extends BaseViewHolder2<Country, ChangeLanguageBinding> {

    public SettingHolder(ChangeLanguageBinding itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Country country) {
        super.bindData(country);
        itemView.setLayoutDirection(!AppSignatureUtils.isLtrLayout() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        String countryName = country.getCountryName();
        // Wraps the name with Unicode direction marks as needed, treating it as left-to-right, so
        // it reads correctly inside a right-to-left row.
        String unicodeCountry = BidiFormatter.getInstance().unicodeWrap(countryName, TextDirectionHeuristics.LTR);
        if (country.isAutoSystem()) {
            binding.languageText.setText(R.string.settings_language_change_auto_lite);
        } else {
            binding.languageText.setText(unicodeCountry);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift between
        // checked and unchecked rows.
        binding.selectIcon.setVisibility(country.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }
}
