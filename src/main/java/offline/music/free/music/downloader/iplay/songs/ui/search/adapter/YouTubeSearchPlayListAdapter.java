/*
 * Binds YouTube search playlist rows with a cover, a title and, for online playlists, a menu
 * button whose selected state reflects whether MusicDataManager already holds the playlist. Menu
 * taps are forwarded to the item-child-click listener with the holder's adapter position read at
 * tap time.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;

public class YouTubeSearchPlayListAdapter extends BaseQuickAdapter<IPlayList, BaseViewHolder> {

    public YouTubeSearchPlayListAdapter(int layoutResId, List<IPlayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlayList item) {
        bindPlayList( helper, item);
    }

    protected void bindPlayList( BaseViewHolder holder, IPlayList playList) {
        ImageView coverImg = holder.getView(R.id.iv_cover);
        ImageView menuBtn = holder.getView(R.id.iv_menu);
        // The default image serves as both placeholder and error image, and the loaded cover
        // crossfades in.
        GlideProvider.with(coverImg)
                .load(playList.getDisPlayCover())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_secound_default_img_lite)
                        .error(R.mipmap.img_secound_default_img_lite))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(coverImg);

        // Only online playlists are checked, and they must implement IOnlinePlayList for the cast
        // to succeed. Local playlists leave the menu button's selected state untouched.
        if (!playList.isLocalPlayList()) {
            boolean contains = MusicDataManager.getInstance().containsOnlinePlayList((IOnlinePlayList) playList);
            menuBtn.setSelected(contains);
        }
        holder.setText(R.id.tv_title, playList.getDisPlayName());
        holder.getView(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemChildClickListener itemChildClickListener = getOnItemChildClickListener();
                if (itemChildClickListener != null) {
                    // The position is passed unchanged, whereas the SoundCloud playlist adapter
                    // subtracts one.
                    itemChildClickListener.onItemChildClick(YouTubeSearchPlayListAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
    }

}
