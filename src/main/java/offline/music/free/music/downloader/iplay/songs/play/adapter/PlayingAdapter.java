/*
 * Lists music entities for the playing queue and marks the one the player is on. The stored index
 * and playing flag from setPlaying are compared against each row as it binds, so the marker moves
 * only when rows are rebound.
 */
package offline.music.free.music.downloader.iplay.songs.play.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.binding.PlayingBinding;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.play.holder.PlayingHolder;

public class PlayingAdapter<T extends MusicEntity> extends BaseQuickAdapter<T, PlayingHolder<T>> {

    /**
     * Data index of the current song and whether it is playing or preparing. They default to 0 and
     * false, so before setPlaying the first row is marked current without animation.
     */
    private int position;
    private boolean playing;

    public PlayingAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @NonNull
    @Override
    protected PlayingHolder<T> onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPlayingHolder(parent,viewType);
    }

    protected PlayingHolder<T> createPlayingHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlayingHolder<T>(PlayingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(PlayingHolder<T> helper, T item) {
        bindItem(helper, item);
    }

    protected void bindItem(PlayingHolder<T> holder, T item) {
        holder.setData(item);
        // Adapter positions count header views, so the header count is subtracted to get the data
        // index. With one header, the row at adapter position 3 is data index 2 and matches
        // setPlaying(2, ...).
        holder.setPlayingState(holder.getAdapterPosition() - getHeaderLayoutCount() == position, playing);
    }

    /**
     * Only stores the state; visible rows change after the caller rebinds them, for example with
     * notifyDataSetChanged.
     */
    public void setPlaying(int position, boolean isPlaying) {
        this.position = position;
        this.playing = isPlaying;
    }

}
