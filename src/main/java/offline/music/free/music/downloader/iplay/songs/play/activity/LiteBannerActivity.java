/*
 * Builds a screen that creates a fragment from a class passed in the intent, loads it as the root
 * fragment, and keeps a PlayerBannerFragment in the banner container, which a bottom-sheet
 * behavior drives. onCreate reads the intent, lets the base activity build the layout, then calls
 * openFragment; through showFragment, that call assigns bannerFragment. Only after that is the
 * BottomSheetBehavior created, and its callbacks are forwarded to the banner. onNewIntent repeats
 * openFragment and reuses the banner that is already added.
 */
package offline.music.free.music.downloader.iplay.songs.play.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import me.yokeyword.fragmentation.SupportFragment;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.binding.MainFragmentBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseActivity;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.ui.theme.ThemeUtils;
import offline.music.free.music.downloader.iplay.songs.ui.theme.fragment.ThemeFragment;

import com.free.music.lite.logger.Logger;

/**
 * Hosts the fragment named in the intent above the player banner.
 */
public class LiteBannerActivity extends BaseActivity<MainFragmentBinding> {
    private static final String TAG = LiteBannerActivity.class.getName();

    /**
     * Set by showFragment, either to the PlayerBannerFragment already in the fragment manager or
     * to a new one. It stays null if openFragment fails before showFragment runs, which is why
     * onCreate and the sheet callbacks check it.
     */
    private PlayerBannerFragment bannerFragment;

    private BottomSheetBehavior sheetBehavior;

    /**
     * True only when the intent that created the activity names ThemeFragment. onNewIntent does
     * not change it, and updateTheme reads it to choose the blurred wallpaper background.
     */
    private boolean themeFragmentOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate, so whatever the base class does during that
        // call already sees them.
        themeEnabled = true;
        Intent intent = getIntent();
        if (intent != null) {
            Class clazz = (Class) intent.getSerializableExtra("FRAGMENT_OPEN");
            if (clazz != null && clazz.equals(ThemeFragment.class)) {
                themeFragmentOpen = true;
            }
        }
        super.onCreate(savedInstanceState);

        // openFragment must run before the banner lookup below, because it is what assigns
        // bannerFragment; the behavior can only be handed to the banner once that field is set.
        openFragment(getIntent());
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.banner));
        // The sheet's state changes and slide offsets go to the banner, which runs its own
        // transitions. The null checks cover the case where opening the fragment failed.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (bannerFragment != null) {
                    bannerFragment.onSheetStateChanged(newState);
                }
            }

            @Override
            public void onSlide(View v, float slideOffset) {
                if (bannerFragment != null) {
                    bannerFragment.updateBannerTransition(slideOffset);
                }
            }
        });
        if (bannerFragment != null) {
            bannerFragment.setBottomSheet(sheetBehavior);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_banner;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // showFragment finds the banner that is already added and keeps it, so a new intent only
        // swaps in a new root fragment.
        openFragment(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Open the main page when this is the last activity left.
        if (LiteMusicApplication.getInstance().getStartedCount() <= 1) {
            startActivity(new Intent(this, LiteMainActivity.class));
        }
    }

    private void showFragment(SupportFragment fragment) {
        // Add banner on startup.
        bannerFragment = findFragment(PlayerBannerFragment.class);
        if (bannerFragment == null) {
            bannerFragment = new PlayerBannerFragment();
        }
        // The isAdded check keeps a second call from replacing a banner that is already shown.
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, at the cost of it not being restored.
        if (!bannerFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.banner, bannerFragment)
                    .commitAllowingStateLoss();
        }

        // loadRootFragment, from the Fragmentation library, puts the requested fragment into the
        // main container.
        loadRootFragment(R.id.fragment, fragment);
    }

    public void openFragment(Intent intent) {
        try {
            // The FRAGMENT_OPEN extra must hold the Class of a BaseFragment with a public
            // no-argument constructor. A missing extra, a wrong type or a failed instantiation
            // throws; the exception is caught below and only logged, so nothing is shown.
            BaseFragment fragment = (BaseFragment) ((Class) intent.getSerializableExtra("FRAGMENT_OPEN")).newInstance();
            // FRAGMENT_BUNDLE is optional; without it the fragment gets no arguments.
            Bundle bundle = intent.getParcelableExtra("FRAGMENT_BUNDLE");
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            showFragment(fragment);
        } catch (Exception e) {
            Logger.logTaggedFormatted(TAG, e.toString());
        }
    }

    /**
     * While the theme page is open, the theme wallpaper is used as the
     * background; otherwise the default theme handling applies.
     */
    @Override
    public void updateTheme(View intensity) {
        if (themeFragmentOpen) {
            // On a failed load the root falls back to the wallpaper drawable. Both Glide callbacks
            // return false, so Glide still carries on with its normal handling after the
            // background is set here.
            ThemeUtils.loadBlurredBackground(getApplicationContext(), new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    binding.getRoot().setBackgroundResource(R.drawable.wallpaper);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                        DataSource dataSource, boolean isFirstResource) {
                    binding.getRoot().setBackground(drawable);
                    return false;
                }
            });
        } else {
            super.updateTheme(intensity);
        }
    }
}
