/*
 * Binds the header row of an expandable play list section: a title with a count, an arrow showing
 * the expanded or collapsed state, and add and sort buttons whose clicks reach the adapter through
 * addOnClickListener.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.PlaylistControllerBinding;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.PlayListAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.PlayListEntryProvider;
import offline.music.free.music.downloader.iplay.songs.musicstore.entity.ExpandableHeaderItem;

public class ControllerHolder extends BasePlayingHolder<ExpandableHeaderItem, PlaylistControllerBinding> {

    public ControllerHolder(PlaylistControllerBinding binding, PlayListEntryProvider callback) {
        super(binding, callback);
    }

    @Override
    public void setData(ExpandableHeaderItem data) {
        super.setData(data);
        List<MultiItemEntity> allItems = data.getSubItems();
        // The online section hides the add button with INVISIBLE, so it keeps its space and the
        // row layout does not shift.
        if (data.sectionIndex == R.string.play_list_online_title_lite) {
            binding.addPlaylistButton.setVisibility(View.INVISIBLE);
        } else {
            binding.addPlaylistButton.setVisibility(View.VISIBLE);
            addOnClickListener(binding.addPlaylistButton.getId());
        }
        addOnClickListener(binding.sortButton.getId());
        binding.arrowIcon.setImageResource(data.isExpanded() ? R.mipmap.ic_down_lite : R.mipmap.ic_right_lite);
        // The section title resource is a format string that takes the count. The count is the
        // number of sub items minus data.itemCount: 5 sub items with an itemCount of 1 shows 4. A
        // null sub item list shows 0.
        binding.playlistText.setText(context.getString(data.sectionIndex, allItems == null ? 0 : allItems.size() - data.itemCount));

        // Select mode removes both buttons with GONE, overriding the visibility set above.
        if (callback.getViewType() == PlayListAdapter.PlayListMode.SELECT) {
            binding.addPlaylistButton.setVisibility(View.GONE);
            binding.sortButton.setVisibility(View.GONE);
        }
    }
}
