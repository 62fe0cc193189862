package offline.music.free.music.downloader.iplay.songs.ads.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.ads.manager.NativeAdManager;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

/**
 * 各种原生广告界面
 */

public class AdsNativeActivity extends AppCompatActivity {
    public static String EXTRA_ADS_KEY = "ADS_NATIVE_KEY";

    private int adPosition;
    private long lastShownTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_native);
        getWindow().setBackgroundDrawable(null);
        readIntent();
        if (!isFinishing()) {
            loadNativeAd();
        }
    }

    private void readIntent() {
        adPosition = getIntent().getIntExtra(EXTRA_ADS_KEY, 0);
        if (adPosition == 0) {
            finish();
        }
    }

    private void loadNativeAd() {
        FrameLayout adsContainer = (FrameLayout) findViewById(R.id.ads_container);
        boolean showAd = NativeAdManager.getInstance().showAd(adPosition, R.layout.native_innter_ads_layout, adsContainer);
        if (showAd) {
            lastShownTime = System.currentTimeMillis();
            findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            ImageView backView = (ImageView) adsContainer.findViewById(R.id.back_view);
            ImageView adImage = (ImageView) adsContainer.findViewById(R.id.native_lib_ads_container);

            View childAt = adsContainer.getChildAt(0);
            if (childAt != null) {
                childAt.setBackground(null);
            }

            if (backView != null && adImage != null && adImage.getVisibility() == View.VISIBLE) {
                // 用广告封面图作为背景
                GlideProvider.with(this).load(adImage.getDrawable())
                        .apply(new RequestOptions().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        )
                        .into(backView);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastShownTime > 2000) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayService.sendAction(getApplicationContext(), "online.oflline.music.player.local.player.INNER_ADS_CLOSED");
        NativeAdManager.getInstance().destroyAd(adPosition);
    }

}
