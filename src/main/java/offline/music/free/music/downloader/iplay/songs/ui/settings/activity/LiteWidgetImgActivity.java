/*
 * Shows one of three widget preview images full screen, picked by the "wiget_trans_key" intent
 * extra. The same extra becomes the image's shared-element transition name, and the window enters
 * with an explode transition of 500 ms. Tapping the image acts like Back.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class LiteWidgetImgActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = TransitionInflater.from(this)
                .inflateTransition(android.R.transition.explode).setDuration(500);
            getWindow().setEnterTransition(transition);
        }
        setContentView(R.layout.activity_widget_img);

        // The extra serves twice: as the transition name, which becomes empty when the extra is
        // null, and as the image selector.
        String transName = getIntent().getStringExtra("wiget_trans_key");
        ImageView iv = findViewById(android.support.design.R.id.image);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iv.setTransitionName(transName == null ? "" : transName);
        }
        // Only "1", "2" or "3" (compared ignoring case) picks an image; any other value, including
        // null, leaves img at 0.
        int img = 0;
        if ("1".equalsIgnoreCase(transName)) {
            img = R.mipmap.img_widget_img1_lite;
        } else if ("2".equalsIgnoreCase(transName)) {
            img = R.mipmap.img_widget_img2_lite;
        } else if ("3".equalsIgnoreCase(transName)) {
            img = R.mipmap.img_widget_img3_lite;
        }
        iv.setImageResource(img);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Both Back and image taps end here; from API 21, finishAfterTransition is also called so the
     * shared-element exit can run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
    }
}
