/*
 * Binds one online music section to a title bar and a three-column grid of entries. A full bind
 * trims the section's contents into a reused item list and hands that list to a lazily created
 * list adapter. It also decides whether the title row opens a follow-up page. A bind that carries
 * payloads skips all of this and only pushes the inherited adapter's items into the grid adapter.
 * The title click opens the artist list screen for an "Artists" section and the section's content
 * page for any other section.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import android.support.v4.R;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleThreeBinding;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LiteOnlineArtistListFragment;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.OnlineSecondTypeListAdapter;

public class ArtistGridHolder extends BaseViewHolder2<OnlineMusicBean.OnlineTypeData, OnlineStyleThreeBinding> implements View.OnClickListener {
    /**
     * Created on the first full bind and kept across rebinds, so a payload bind before any full
     * bind finds it null.
     */
    private OnlineSecondTypeListAdapter adapter4;
    private List<OnlineSecondType> items;

    public ArtistGridHolder(OnlineStyleThreeBinding binding) {
        super(binding);
    }

    @Override
    public void bindDataWithPayloads(OnlineMusicBean.OnlineTypeData data, List<Object> payloads) {
        super.bindDataWithPayloads(data, payloads);
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            adapter4.setItems(adapter.getItems());
            adapter4.notifyDataSetChanged();
        }
    }

    @Override
    public void bindData(OnlineMusicBean.OnlineTypeData data) {
        super.bindData(data);

        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.requestFocus();
        fillItems(this.data);
        // A new three-column layout manager each bind: six artists fill two rows, three other
        // entries fill one row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        if (adapter4 == null) {
            adapter4 = new OnlineSecondTypeListAdapter();
        }

        if (adapter != null) {
            adapter4.setItems(adapter.getItems());
            adapter4.setItems(adapter.getItems());
        }

        binding.recyclerView.setAdapter(adapter4);
        // Replaces whatever the inherited adapter's items put in above, so after a full bind the
        // grid shows the trimmed section list.
        adapter4.setItems(items);
        adapter4.notifyDataSetChanged();

        if (this.data.getTitle() != null) {
            binding.musicTypeText.setText(this.data.getTitle());
        }

        // Recommendation sections offer no "see all" page
        if (TextUtils.equals(this.data.getPrimaryTitle(), "Recommendation")) {
            binding.titleLayout.setOnClickListener(null);
            binding.seeAllText.setVisibility(View.INVISIBLE);
        } else {
            binding.titleLayout.setOnClickListener(this);
            binding.seeAllText.setVisibility(View.VISIBLE);
        }
    }

    // Artists show up to six entries, other sections up to three
    private void fillItems(OnlineMusicBean.OnlineTypeData data) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        List<OnlineSecondType> list = data.getContents();
        if (list!=null) {
            // An "Artists" section with 4–6 entries takes the first branch and shows all of them.
            // Example: 5 entries show 5, and 8 entries show 6.
            if (TextUtils.equals(this.data.getPrimaryTitle(), "Artists")) {
                // Any "Artists" section takes this branch whatever its size: 2 entries show 2, 6
                // show 6, 10 show the first 6.
                this.items.addAll(list.subList(0, Math.min(6, list.size())));
            } else if (list.size() > 3) {
                this.items.addAll(list.subList(0, 3));
            } else {
                this.items.addAll(list);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                // The break inside the if keeps an "Artists" title from also opening the generic
                // content page below.
                if (TextUtils.equals(data.getPrimaryTitle(), "Artists")) {
                    PlayListNavigator.openFragmentInMain(context, LiteOnlineArtistListFragment.class, null);
                    break;
                }
                PlayListNavigator.openOnlineMusicContent(context, data);
                break;
        }
    }
}
