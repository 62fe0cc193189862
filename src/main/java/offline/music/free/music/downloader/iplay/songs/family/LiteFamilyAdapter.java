/*
 * Binds FamilyItem rows for a RecyclerView through BaseQuickAdapter: convert hands each row to
 * bind, which fills three images through Glide, three text views, and an icon showing whether the
 * item's app is installed. bind is protected, so a subclass can replace or extend how a row is
 * filled while convert stays fixed. Row data comes from the list given to the constructor, which
 * LiteFamilyFragment edits in place and then notifies.
 */
package offline.music.free.music.downloader.iplay.songs.family;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.family.model.FamilyItem;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;

public class LiteFamilyAdapter extends BaseQuickAdapter<FamilyItem, BaseViewHolder> {

    /**
     * LiteFamilyFragment passes its own list here and later clears and refills that same instance,
     * so rows always read its current contents.
     */
    public LiteFamilyAdapter(int layoutResId, List<FamilyItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyItem item) {
        bind(helper, item);
    }

    protected void bind(BaseViewHolder helper, FamilyItem item) {
        bindData(helper, item);
    }

    private void bindData(BaseViewHolder helper, FamilyItem item) {
        // A null item leaves the row's views with whatever an earlier binding put in them.
        if (null != item) {
            // The cover is center-cropped, shows the same drawable while loading and on error, and
            // cross-fades in once loaded.
            GlideProvider
                    .with(mContext)
                    .load(item.getCoverImageUrl())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .error(R.drawable.family_loading_normal_bg_lite)
                            .placeholder(R.drawable.family_loading_normal_bg_lite)
                    )
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into((ImageView) helper.getView(R.id.family_main_img));
            // The icon and flag images get no placeholder or error drawable, unlike the cover.
            GlideProvider
                    .with(mContext)
                    .load(item.getIconUrl())
                    .into((ImageView) helper.getView(R.id.family_item_icon_img));
            GlideProvider
                    .with(mContext)
                    .load(item.getSubIconUrl())
                    .into((ImageView) helper.getView(R.id.family_item_flag_img));
            helper.setText(R.id.family_item_title_text, item.getTitle());
            helper.setText(R.id.family_item_flag_text, item.getSubTitle());
            helper.setText(R.id.family_item_description_text, item.getDescription());
            // Installation is checked on every bind, so a row shows the current state whenever it
            // is rebound, for example after the list is refreshed.
            Drawable drawable = PlayListNavigator.isAppInstalled(mContext, item.getAppId())
                    ? ContextCompat.getDrawable(mContext, R.mipmap.ic_family_install_icon_lite)
                    : ContextCompat.getDrawable(mContext, R.mipmap.ic_family_uninstall_icon_lite);
            ((ImageView) helper.getView(R.id.family_item_whether_install_img)).setImageDrawable(drawable);
        }
    }

}
