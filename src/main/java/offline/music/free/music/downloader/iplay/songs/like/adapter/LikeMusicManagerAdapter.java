/*
 * Concrete LikeManagerAdapter for Music items. Each row is a LikeMusicManagerHolder built from an
 * inflated ItemSelectedMusicBinding, rather than from a layout id, and convert hands the track to
 * the holder's setData.
 */
package offline.music.free.music.downloader.iplay.songs.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.binding.ItemSelectedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.like.holder.LikeMusicManagerHolder;

public class LikeMusicManagerAdapter extends LikeManagerAdapter<Music, LikeMusicManagerHolder> {
    public LikeMusicManagerAdapter(List<Music> data) {
        super(data);
    }

    @Override
    protected void convert(LikeMusicManagerHolder holder, Music data) {
        holder.setData(data);
    }

    @Override
    protected LikeMusicManagerHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LikeMusicManagerHolder(ItemSelectedMusicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
