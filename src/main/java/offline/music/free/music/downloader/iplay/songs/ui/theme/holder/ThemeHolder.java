/*
 * Binds one theme entry to a list row. It loads the entry's background preview into the cover
 * image and shows a selected mark when the entry's URL equals the stored current theme URL. It
 * shows a default mark when the URL equals one fixed literal, and mirrors the selection onto the
 * row's selected state.
 */
package offline.music.free.music.downloader.iplay.songs.ui.theme.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.ThemeHolderBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.ThemeItem;
import offline.music.free.music.downloader.iplay.songs.ui.theme.ThemeUtils;

public class ThemeHolder extends BaseQuickHolder<ThemeItem, ThemeHolderBinding> {
    public ThemeHolder(ThemeHolderBinding binding) {
        super(binding);
    }

    @Override
    public void setData(ThemeItem themeItem) {
        super.setData(themeItem);
        // The resolved background may be an in-memory Bitmap or some other source that Glide can
        // load.
        Object res = ThemeUtils.resolveBackground(themeItem.getUrl());
        boolean isBitmap = res instanceof Bitmap;
        // A Bitmap already in memory skips the disk cache (NONE), while other sources use Glide's
        // AUTOMATIC strategy.
        GlideProvider.with(binding.coverImage)
                .load(res)
                .diskCacheStrategy(isBitmap  ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .into(binding.coverImage);
        String currTheme = AppConfig.getCurrentThemeUrl();
        // getUrl() must be non-null here because equals is called on it directly.
        boolean isSelect = themeItem.getUrl().equals(currTheme);
        boolean isDefault = TextUtils.equals(themeItem.getUrl(), "#1e355a");
        binding.selectFlagImage.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        binding.defaultFlagImage.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        // Setting the row's selected state lets state-based drawables on the row react to the
        // current choice.
        itemView.setSelected(isSelect);
    }
}
