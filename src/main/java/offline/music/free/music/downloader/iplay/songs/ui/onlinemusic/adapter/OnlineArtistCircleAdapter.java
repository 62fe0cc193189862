/*
 * Adapts OnlineArtist items into CircleViewHolder rows built from CircleMusicItemBinding rather
 * than from a layout id. Binding goes through bindWithPayloads, which runs the base bind and then
 * gives the holder its item, with payloads when there are any. convertArtist is an empty hook that
 * subclasses may fill.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.binding.CircleMusicItemBinding;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.CircleViewHolder;

public class OnlineArtistCircleAdapter extends BaseQuickAdapter<OnlineArtist, CircleViewHolder> {

    protected OnlineArtistCircleAdapter() {
        // The layout id is 0 because createCircleViewHolder inflates through the binding class
        // instead.
        super(0);
    }

    @Override
    protected void convert(CircleViewHolder helper, OnlineArtist item) {
        convertArtist(helper, item);
    }

    @Override
    public void onBindViewHolder(CircleViewHolder holder, int positions, List<Object> payloads) {
        bindWithPayloads(holder, positions, payloads);
    }

    @Override
    protected CircleViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createCircleViewHolder(parent, viewType);
    }

    protected CircleViewHolder createCircleViewHolder(ViewGroup parent, int viewType) {
        return new CircleViewHolder(CircleMusicItemBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    public void bindWithPayloads(CircleViewHolder holder, int positions, List<Object> payloads) {
        // The base binding runs first, and the holder's own data is set afterwards.
        super.onBindViewHolder(holder, positions, payloads);
        // Empty payloads mean a full bind. Otherwise the payloads are passed on so the holder can
        // apply a partial update.
        if (payloads.isEmpty()) {
            holder.setData(mData.get(positions));
        } else {
            holder.setData(mData.get(positions), payloads);
        }
    }


    protected void convertArtist(CircleViewHolder helper, OnlineArtist item) {

    }

}
