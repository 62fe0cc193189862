/*
 * Lists Music items in LikingMusicHolder rows built from LikingBinding, with convert delegating to
 * the holder's setData.
 */
package offline.music.free.music.downloader.iplay.songs.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.free.music.downloader.iplay.songs.binding.LikingBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.like.holder.LikingMusicHolder;

public class LikingAdapter extends BaseQuickAdapter<Music, LikingMusicHolder> {
    public LikingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(LikingMusicHolder holder, Music data) {
        holder.setData(data);
    }

    @Override
    protected LikingMusicHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LikingMusicHolder(LikingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Returns false when the data or the music is null or the track is absent. It edits mData only
     * and does not notify the RecyclerView, so callers must refresh the rows.
     */
    public boolean removeMusic(Music music) {
        return mData != null && music != null && mData.contains(music) && mData.remove(music);
    }
}
