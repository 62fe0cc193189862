/*
 * Shows the app's languages in a list and applies a tapped one at once. setupViews builds the
 * toolbar and adapter, then loadLanguages fills the adapter from LanguageManager. A tap saves the
 * language, updates the locale, marks the row, retitles the toolbar and sets languageChanged. The
 * rest of the work waits for onPause: only then is the cached request folder removed and
 * REFRESH_LANGUAGE_EVENT posted, so several taps in one visit produce one refresh.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.free.music.lite.eventbus.EventBusManager;

import java.io.File;
import java.util.ArrayList;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.binding.ToolbarRecyclerBinding;
import offline.music.free.music.downloader.iplay.songs.data.Country;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.FileUtils;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkTipsManager;
import offline.music.free.music.downloader.iplay.songs.ui.settings.LanguageManager;
import offline.music.free.music.downloader.iplay.songs.ui.settings.adapter.SettingAdapter;

import org.greenrobot.eventbus.Subscribe;

/**
 * Change app language
 */

public class ChangeLanguageFragment extends BaseFragment<ToolbarRecyclerBinding> implements BaseRecyclerAdapter.ItemClickListener {
    private SettingAdapter languageAdapter;
    /**
     * Set by each accepted tap and cleared in onPause after the refresh has run, so the cache
     * removal and the event happen once per visit that changed the language.
     */
    private boolean languageChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run first because it creates languageAdapter, which loadLanguages then
        // fills; swapping the two would dereference a null adapter.
        setupViews();
        loadLanguages();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (languageChanged) {
            // Deletes the request folder under the app cache directory, then posts
            // REFRESH_LANGUAGE_EVENT so subscribers can reload; resetting the flag makes the next
            // pause do nothing unless another language is picked.
            final File root = new File(getAppContext().getCacheDir(), "/soundmusic/request/");
            FileUtils.deleteFile(root);
            EventBusManager.getInstance().postEvent("REFRESH_LANGUAGE_EVENT");
            languageChanged = false;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        final Country country = (Country) languageAdapter.getItem(position);
        // Rows without a short name or short language are ignored, leaving the saved language, the
        // selection and the change flag untouched.
        if (country == null || TextUtils.isEmpty(country.getShortName()) || TextUtils.isEmpty(country.getShortLanguage())) {
            return;
        }
        // Save the current country
        LanguageManager.saveCurrentLanguage(country);
        // The locale is updated only after the save, so updateLocale works from the language just
        // stored.
        LanguageManager.getInstance().updateLocale(this.getAppContext());
        languageAdapter.selectItem(country);
        updateToolbar(country);
        NetworkTipsManager.getTipsInstance().clearCache();
        languageChanged = true;
    }

    @Override
    @Subscribe
    public void onEvent(String event) {

    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    private void loadLanguages() {
        final ArrayList<Country> languages = LanguageManager.getInstance().getLanguages();
        languageAdapter.setItems(languages);
        languageAdapter.notifyDataSetChanged();
    }

    private void setupViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
        updateToolbar(LanguageManager.getInstance().getSelectedLanguage());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        languageAdapter = new SettingAdapter();
        languageAdapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(languageAdapter);
    }

    private void updateToolbar(Country country) {
        binding.toolbar.setLayoutDirection(!AppSignatureUtils.isLtrLayout() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // The icon is loaded through LanguageManager.wrapContext, so its resources follow the
        // chosen locale, while the line above flips the toolbar for right-to-left layouts.
        binding.toolbar.setNavigationIcon(LanguageManager.wrapContext(getActivity()).getResources().getDrawable(R.mipmap.ic_back_lite));
        // The automatic entry has no title of its own, so the generic change-language string is
        // used; any other country supplies its own title.
        if (country.isAutoSystem()) {
            binding.toolbar.setTitle(R.string.settings_language_change_title_lite);
        } else {
            binding.toolbar.setTitle(country.getChangeLanguageTitle());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_language;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }
}
