/*
 * Lists PlayListData rows in PlayListHolder2 holders and marks the playlist that is currently
 * playing. highlightPlayingItem compares each item's playing-list id with the one saved in
 * PreferenceStore and remembers the matching index in playingPosition. It sends payload 1 to both
 * the old row and the new row, which reach the holders through bindItemWithPayloads as partial
 * updates.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.SecondMusicBinding;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.PlayListHolder2;

import com.free.music.lite.logger.Logger;

public class PlayListAdapter2 extends BaseRecyclerAdapter {
    /**
     * Index of the marked row, or -1 when none is marked; it is kept between calls so the previous
     * row can be refreshed.
     */
    private int playingPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((BaseViewHolder2) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder2 createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2<PlayListData, SecondMusicBinding> baseViewHolder2 = new PlayListHolder2(SecondMusicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        baseViewHolder2.setAdapter(this);
        return baseViewHolder2;
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 viewHolder, int position, List payloads) {
        super.bindItemWithPayloads(viewHolder, position, payloads);
        if (payloads.isEmpty()) {
            viewHolder.bindData(items.get(position));
        } else {
            viewHolder.bindDataWithPayloads(items.get(position), payloads);
        }
    }

    public void highlightPlayingItem() {
        try {
            if (items != null && items.size() > 0) {
                // The previous row is refreshed first so it can drop its mark. With
                // playingPosition 3 and the stored id matching item 5, rows 3 and 5 both get
                // payload 1, and playingPosition becomes 5.
                if (playingPosition != -1)
                    notifyItemChanged(playingPosition, 1);

                String plalyingId = PreferenceStore.getPlayingListId();
                // No stored id means nothing is marked, so the index is cleared after the old row
                // has been refreshed.
                if (TextUtils.isEmpty(plalyingId)) {
                    playingPosition = -1;
                    return;
                }
                // Only the first matching item is marked; if none matches, playingPosition keeps
                // its previous index.
                for (int i = 0; i < items.size(); i++) {
                    PlayListData data = (PlayListData) items.get(i);
                    if (data != null && TextUtils.equals(data.getPlayingListId(), plalyingId)) {
                        playingPosition = i;
                        notifyItemChanged(playingPosition, 1);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast of an item, is logged under the tag and not
            // rethrown.
            Logger.logTaggedFormatted("TAG", e.toString());
        }
    }
}
