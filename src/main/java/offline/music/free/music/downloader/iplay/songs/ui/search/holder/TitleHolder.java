/*
 * Binds a title row of the search list: the IntHolder value is a string resource id shown as the
 * title text, and the clear button is visible only for the keyword-record title.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.holder;

import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.ItemTitleBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.data.IntHolder;

public class TitleHolder extends BaseQuickHolder<IntHolder, ItemTitleBinding> {

    public TitleHolder(ItemTitleBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void setData(IntHolder data) {
        super.setData(data);
        binding.titleText.setText(data.value);
        // Every other title id uses GONE, so the hidden button takes no layout space.
        binding.clearButton.setVisibility(data.value == R.string.search_keyword_record_lite ? View.VISIBLE : View.GONE);
    }

}
