/*
 * Base for data-bound fragments on the fragmentation library. onCreate registers on the event bus
 * and onDestroy unregisters. onCreateView inflates getLayoutId() once and reuses that binding when
 * the view is recreated. onViewCreated applies the theme background when themeEnabled is set, and
 * THEME_CHANGED_EVENT reloads it while a binding exists. pop and popBack can send back navigation
 * through the host activity instead of the fragment stack.
 */
package offline.music.free.music.downloader.iplay.songs.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;
import offline.music.free.music.downloader.iplay.songs.ui.theme.ThemeUtils;

import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.logger.Logger;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment<T extends ViewDataBinding> extends SupportFragment {

    protected T binding;
    /**
     * Read in onViewCreated and onEvent; set it before the view is created for the first
     * background load to happen.
     */
    protected boolean themeEnabled = false;

    public void setThemeEnabled(boolean themeEnabled) {
        this.themeEnabled = themeEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.getInstance().register(this);
        Logger.logTaggedWarning(getSimpleClassName(), "LifeCycle onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When the view is recreated, for example after returning from the back stack, the same
        // root is returned, so inflation and padding happen only once.
        if (binding == null) {
            // Inflate fragment layout if not created yet.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            // Top padding equal to the status bar height keeps content out from under the
            // translucent status bar that BaseActivity sets on KitKat and later.
            if (shouldPadStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getRootView().setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
            }
        }
        Logger.logTaggedWarning(getSimpleClassName(), "LifeCycle onCreateView");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (themeEnabled) {
            updateTheme(binding.getRoot());
        }
        Logger.logTaggedWarning(getSimpleClassName(), "LifeCycle onViewCreated");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logTaggedWarning(getSimpleClassName(), "LifeCycle onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logTaggedWarning(getSimpleClassName(), "LifeCycle onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        Logger.logTaggedWarning(getSimpleClassName(), "LifeCycle onDestroy");
    }

    @Subscribe
    public void onEvent(String event) {
        if ("THEME_CHANGED_EVENT".equals(event)) {
            // Before onCreateView binding is null; onViewCreated applies the theme then.
            if (themeEnabled && binding != null) {
                updateTheme(binding.getRoot());
            }
        }
    }

    public void updateTheme(final View view) {
        // Same loading as BaseActivity.updateTheme, except that the context comes from
        // getAppContext and 1 is passed instead of 2.
        ThemeUtils.loadThemeBackground(getAppContext(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                view.setBackgroundResource(R.drawable.wallpaper);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                              DataSource dataSource, boolean isFirstResource) {
                view.setBackground(resource);
                return false;
            }
        }, 1);
    }

    public String getSimpleClassName(){
        return getClass().getSimpleName();
    }

    public Context getAppContext() {
        Context context = getContext();
        // Falls back to the application instance when the fragment is detached and getContext
        // returns null, so theme loading still gets a context.
        return context == null ? LiteMusicApplication.getInstance() : context.getApplicationContext();
    }

    protected abstract int getLayoutId();

    /**
     * Subclasses return true to get the status-bar padding applied in onCreateView.
     */
    protected boolean shouldPadStatusBar() {
        return false;
    }

    /**
     * Valid only after onCreateView has set binding.
     */
    protected View getRootView() {
        return binding.getRoot();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return AnimatorConfig.DEFAULT_ANIMATOR;
    }

    @Override
    public void pop() {
        FragmentActivity activity = getActivity();
        // Inside LiteBannerActivity the activity's back handling runs instead of popping the
        // fragment stack directly.
        if (activity != null && activity instanceof LiteBannerActivity) {
            activity.onBackPressed();
        } else {
            super.pop();
        }
    }

    /**
     * Goes through the activity's back handling when attached, otherwise through pop.
     */
    protected void popBack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        } else {
            // With no activity, pop takes its super.pop branch, because the LiteBannerActivity
            // check needs a non-null activity.
            pop();
        }
    }

}
