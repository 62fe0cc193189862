/*
 * Binds a section to a heading and a vertical list of at most four entries, with the heading
 * opening the section's content page. A full bind reuses one grid adapter and one item list, trims
 * the section's contents into that list and shows them. A payload bind trims the new data again
 * rather than copying the inherited adapter's items, so refreshed sections keep the four-entry
 * limit.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import android.support.v4.R;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleTwoBinding;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.OnlineSecondTypeGridAdapter;

public class PlaylistRowHolder extends BaseViewHolder2<OnlineMusicBean.OnlineTypeData, OnlineStyleTwoBinding> implements View.OnClickListener {
    /**
     * Lazily created on the first full bind and kept for later binds.
     */
    private OnlineSecondTypeGridAdapter adapter5;
    private List<OnlineSecondType> items;

    public PlaylistRowHolder(OnlineStyleTwoBinding binding) {
        super(binding);
    }

    @Override
    public void bindDataWithPayloads(OnlineMusicBean.OnlineTypeData data, List<Object> payloads) {
        super.bindDataWithPayloads(data, payloads);
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            // A payload update refills this section's items. adapter5 must already exist from
            // an earlier full bind.
            fillItems(data);
            adapter5.setItems(items);
            adapter5.notifyDataSetChanged();
        }
    }

    @Override
    public void bindData(OnlineMusicBean.OnlineTypeData data) {
        super.bindData(data);
        if (adapter5 == null) {
            adapter5 = new OnlineSecondTypeGridAdapter();
        }

        if (adapter != null) {
            adapter5.setItems(adapter.getItems());
            adapter5.setItems(adapter.getItems());
        }

        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.requestFocus();
        // A vertical linear layout, so four entries stack as four rows.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter5);

        fillItems(this.data);

        // Overrides the items copied from the inherited adapter above.
        adapter5.setItems(items);
        adapter5.notifyDataSetChanged();

        if (this.data.getTitle() != null) {
            binding.musicTypeText.setText(this.data.getTitle());
        }

        // The title row is clickable for every section this holder binds.
        binding.titleLayout.setOnClickListener(this);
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
            // Example: 9 entries keep the first 4; 2 entries keep both.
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
            case R.id.title:
                PlayListNavigator.openOnlineMusicContent(context, data);
                break;
        }
    }
}
