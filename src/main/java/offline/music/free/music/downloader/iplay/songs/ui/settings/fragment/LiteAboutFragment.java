/*
 * Builds the about screen: the version name, a marker when AppConfig reports a newer release, and
 * rows that each lead elsewhere. setupViews routes the rows and the logo to onClick, which
 * switches on the view id to rate the app on its store page, share a link, open the social page,
 * update, open the privacy page or push the sister-apps screen. The toolbar's back button pops
 * this fragment.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.binding.AboutBinding;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.family.FamilyPresenter;
import offline.music.free.music.downloader.iplay.songs.family.LiteFamilyFragment;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.ShareUtils;

/**
 * About page
 *
 */

public class LiteAboutFragment extends BaseFragment<AboutBinding> implements View.OnClickListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before super.onViewCreated so the flag is already true while the base implementation
        // runs.
        themeEnabled = true;
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.score:
                // The store page address is built from this app's package name; if no activity can
                // open it, startActivity throws and a long toast is shown instead.
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getAppContext().getPackageName()));
                    startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Toast.makeText(getAppContext(), R.string.pleaseInstallGP_lite, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.share:
                // The share text is a formatted string with the link inserted as its argument.
                ShareUtils.shareText(getActivity(), getString(R.string.share_content_lite,
                        "https://share.example/app"));
                break;
            case R.id.facebook:
                PlayListNavigator.openFacebookPage(getActivity(), "YOUR_FACEBOOK_PAGE_ID");
                break;
            case R.id.update:
                // The same needsUpdate check that shows the new-version marker decides here
                // whether to open the store page or only report that the app is current.
                if (AppConfig.needsUpdate(getAppContext())) {
                    PlayListNavigator.openPlayStore(getActivity(), AppConfig.getPackageName(getAppContext()));
                } else {
                    Toast.makeText(getAppContext(), R.string.already_new_lite, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.privacy:
                // Open the privacy page
                PlayListNavigator.openUri(getActivity(), Uri.parse("https://privacy.example/"));
                break;
            case R.id.iv_logo:
                // The sister apps
                LiteFamilyFragment family = new LiteFamilyFragment();
                // The presenter receives the fragment it serves and the fragment receives the
                // presenter, so both sides are wired before start pushes the screen.
                family.setPresenter(new FamilyPresenter(family));
                start(family);
                break;
            default:
                break;
        }
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    private void setupViews() {
        binding.versionTextView.setText(getString(R.string.settings_version_name_lite, AppSignatureUtils.getVersionName()));
        // The marker stays GONE, taking no space, unless an update is available.
        binding.newTextView.setVisibility(AppConfig.needsUpdate(getAppContext()) ? View.VISIBLE : View.GONE);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });

        binding.updateLayout.setOnClickListener(this);
        binding.scoreLayout.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.facebookLayout.setOnClickListener(this);
        binding.privacyLayout.setOnClickListener(this);
        // The logo opens the sister apps.
        binding.logoImage.setOnClickListener(this);
    }
}
