/*
 * Builds the sectioned online-music page, where each item is an OnlineMusicBean.OnlineTypeData
 * whose primary title picks a view type in getItemViewType. createHolder turns that type into a
 * holder class with its own layout binding, and bindItemWithPayloads fills the holder either fully
 * or, when a payload is present, partially. refreshDailySongs uses that partial path to redraw
 * only the row titled "Daily Songs". The listener from setListener reaches only holders of type 6,
 * and only when they are created, so it must be set before those rows are built.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.DailyMusicItemBinding;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.binding.DailyMusicLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleOneBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleThreeBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleTwoBinding;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.ArtistGridHolder;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.MadeForYouHolder;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.OnlineVideoHolder;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.PlaylistCardHolder;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.PlaylistRowHolder;

public class OnlineMusicAdapter extends BaseRecyclerAdapter {
    private OnlineVideoHolder.VideoClickListener listener;
    private int playingPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView calls this overload for both full and partial binds, and an empty payloads
        // list means a full bind.
        bindItemWithPayloads((BaseViewHolder2) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list lets the base class choose the type; otherwise every item is cast to
        // OnlineTypeData.
        if (items.size() <= 0)
            return super.getItemViewType(position);

        String s = ((OnlineMusicBean.OnlineTypeData) items.get(position)).getPrimaryTitle();
        if (!TextUtils.isEmpty(s)) {
            // "Recommendation" or "CLIENT_RECOMMENDATION" gives 1, "Artists" or "Charts" gives 3,
            // any other non-empty title gives 2, and a null or empty title falls through to 1.
            switch (s) {
                case "Recommendation":
                case "CLIENT_RECOMMENDATION":
                    return 1;
                case "Artists":
                case "Charts":
                    return 3;
                default:
                    return 2;
            }
        }
        return 1;
    }

    public BaseViewHolder2 createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 baseViewHolder2;
        // Type 3 and any type not listed here share the artist grid layout built in the default
        // branch.
        switch (viewType) {
            case 1:
                baseViewHolder2 = new MadeForYouHolder(OnlineStyleOneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 2:
                baseViewHolder2 = new PlaylistRowHolder(OnlineStyleTwoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 5:
                baseViewHolder2 = new PlaylistCardHolder(DailyMusicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 6:
                // Unlike the other types, this layout is inflated without the parent. The holder
                // gets the click listener here and, like every holder, is also given this adapter
                // below.
                OnlineVideoHolder videoHolder=new OnlineVideoHolder(DailyMusicLayoutBinding.inflate(LayoutInflater.from(parent.getContext())));
                baseViewHolder2 = videoHolder;
                videoHolder.setAdapter(listener);
                break;
            case 3:
            default:
                baseViewHolder2 = new ArtistGridHolder(OnlineStyleThreeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
        }
        // Every holder, whatever its type, is given a reference to this adapter before it is
        // returned.
        baseViewHolder2.setAdapter(this);
        return baseViewHolder2;
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 viewHolder, int position, List payloads) {
        super.bindItemWithPayloads(viewHolder, position, payloads);
        // An empty payloads list means a full bind; otherwise the payloads, such as the 0 sent by
        // refreshDailySongs, go to the holder's partial update.
        if (payloads.isEmpty()) {
            viewHolder.bindData(items.get(position));
        } else {
            viewHolder.bindDataWithPayloads(items.get(position), payloads);
        }
    }

    public void refreshDailySongs() {
        // Only the first item titled "Daily Songs" is notified, and its payload 0 makes
        // RecyclerView rebind it through bindDataWithPayloads instead of bindData. Nothing happens
        // if the list is null or empty or no title matches.
        if(items!=null && items.size()>0) {
            for(int i=0;i<items.size();i++) {
                String s=((OnlineMusicBean.OnlineTypeData) items.get(i)).getPrimaryTitle();
                if(TextUtils.equals(s, "Daily Songs")) {
                    notifyItemChanged(i, 0);
                    break;
                }
            }
        }
    }

    public void setListener(OnlineVideoHolder.VideoClickListener listener) {
        this.listener = listener;
    }

    public void release() {

    }
}
