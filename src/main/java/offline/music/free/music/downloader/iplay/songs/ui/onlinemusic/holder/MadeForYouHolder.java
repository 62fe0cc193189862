/*
 * Binds a section to a heading and a two-column grid of at most four entries, so a full list fills
 * a 2 by 2 block. A full bind reuses one chart adapter and one item list across rebinds, trims the
 * section's contents into that list and shows them. A payload bind only copies the inherited
 * adapter's items into the chart adapter. The heading falls back to a fixed string when the
 * section has no title, and the see-all label stays hidden.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleOneBinding;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.OnlineSecondTypeChartAdapter;

public class MadeForYouHolder extends BaseViewHolder2<OnlineMusicBean.OnlineTypeData, OnlineStyleOneBinding> implements View.OnClickListener {
    /**
     * Lazily created on the first full bind; the payload path in bindDataWithPayloads expects it
     * to exist already.
     */
    private OnlineSecondTypeChartAdapter adapter3;
    private List<OnlineSecondType> items;

    public MadeForYouHolder(OnlineStyleOneBinding binding) {
        super(binding);
    }

    @Override
    public void bindDataWithPayloads(OnlineMusicBean.OnlineTypeData data, List<Object> payloads) {
        super.bindDataWithPayloads(data, payloads);
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            adapter3.setItems(adapter.getItems());
            adapter3.notifyDataSetChanged();
        }
    }

    @Override
    public void bindData(OnlineMusicBean.OnlineTypeData data) {
        super.bindData(data);
        if (adapter3 == null) {
            adapter3 = new OnlineSecondTypeChartAdapter();
        }

        if (adapter != null) {
            adapter3.setItems(adapter.getItems());
            adapter3.setItems(adapter.getItems());
        }

        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.requestFocus();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        binding.recyclerView.setAdapter(adapter3);

        // Runs after the adapter is attached; the setItems call below then replaces the items
        // copied from the inherited adapter with this trimmed list.
        fillItems(this.data);

        adapter3.setItems(items);
        adapter3.notifyDataSetChanged();
        // Default heading, overwritten just below when the section carries its own title.
        binding.musicTypeText.setText(R.string.made_for_you);

        if (this.data.getTitle() != null) {
            binding.musicTypeText.setText(this.data.getTitle());
        }

        binding.seeAllText.setVisibility(View.INVISIBLE);
    }

    // Shows at most the first four entries
    private void fillItems(OnlineMusicBean.OnlineTypeData data) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        List<OnlineSecondType> list = data.getContents();
        if (list!=null) {
            // Example: 7 entries keep the first 4, 4 entries keep all 4, and 0 entries leave the
            // grid empty.
            if (list.size() > 4) {
                this.items.addAll(list.subList(0, 4));
            } else {
                this.items.addAll(list);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.support.v4.R.id.title:
                PlayListNavigator.openOnlineMusicContent(context, data);
                break;
        }
    }
}
