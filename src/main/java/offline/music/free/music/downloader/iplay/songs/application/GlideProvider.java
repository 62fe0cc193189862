package offline.music.free.music.downloader.iplay.songs.application;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideProvider {
    public static GlideRequestManager with(Context context) {
        return (GlideRequestManager) Glide.b(context);
    }

    public static GlideRequestManager with(FragmentActivity activity) {
        return (GlideRequestManager) Glide.a(activity);
    }

    public static GlideRequestManager with(Fragment fragment) {
        return (GlideRequestManager) Glide.a(fragment);
    }

    public static GlideRequestManager with(View view) {
        return (GlideRequestManager) Glide.a(view);
    }

}
