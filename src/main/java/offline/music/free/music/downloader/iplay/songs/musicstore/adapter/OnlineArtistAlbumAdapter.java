/*
 * Binds online album rows. The cover loads through Glide with a cross-fade and a default image
 * while loading and on error. The menu icon's selected state follows
 * MusicDataManager.containsOnlinePlayList. The title and a "count / publish date" line are filled
 * in, and menu taps are forwarded to the adapter's item-child click listener.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtistAlbum;

public class OnlineArtistAlbumAdapter extends BaseQuickAdapter<OnlineArtistAlbum, BaseViewHolder> {

    public OnlineArtistAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineArtistAlbum item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, OnlineArtistAlbum item) {
        ImageView ivArt = holder.getView(R.id.iv_cover);
        ImageView ivMore = holder.getView(R.id.iv_menu);

        GlideProvider.with(ivArt)
                .load(item.getDisPlayCover())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.img_secound_default_img_lite).error(R.mipmap.img_secound_default_img_lite))
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(ivArt);

        // Recomputed on every bind, so the icon state changes only when the row is rebound.
        ivMore.setSelected(MusicDataManager.getInstance().containsOnlinePlayList(item));
        holder.setText(R.id.tv_title, item.getDisPlayName());
        // Joins the formatted song-count string and the publish date with " / ".
        holder.setText(R.id.tv_content, mContext.getString(R.string.play_list_count_lite, item.getMusicCount()) + " / " + item.getPubDateTime());
        // The listener reads the position at click time, so a row moved after binding reports its
        // current index, or -1 (NO_POSITION) if the row has no adapter position. The child-click
        // listener is fetched on each click, so one set later still receives taps.
        holder.getView(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemChildClickListener listener = getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(OnlineArtistAlbumAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
    }

}
