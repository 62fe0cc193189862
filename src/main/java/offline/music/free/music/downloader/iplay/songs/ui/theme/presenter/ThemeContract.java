/*
 * Declares the two sides of the theme screen: a view that displays theme lists, single themes and
 * errors, and a presenter that loads, adds and opens themes for it.
 */
package offline.music.free.music.downloader.iplay.songs.ui.theme.presenter;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.base.Action;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.data.ThemeItem;

public interface ThemeContract {
    interface ThemeView {
        void showThemes(List<ThemeItem> themeItem);

        void showError(String str);

        void showTheme(ThemeItem themeItem);
    }

    /**
     * Extends Action, so implementations also provide its execute method.
     */
    interface ThemePresenter extends Action {
        void addCustomTheme(Bundle bundle);

        void openCropper(BaseFragment baseFragment, Uri uri);

        void openBlurPreview(BaseFragment baseFragment, Bundle bundle);

        void loadThemes();
    }
}
