/*
 * Holder for one search-record row. It writes the SearchRecord keyword into the title text and
 * registers the remove icon as a child-click view, so taps on it reach the adapter's
 * item-child-click listener.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.adapter;

import offline.music.free.music.downloader.iplay.songs.binding.SearchRecordHolderBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.dao.entity.SearchRecord;

public class SearchRecordHolder extends BaseQuickHolder<SearchRecord, SearchRecordHolderBinding> {

    public SearchRecordHolder( SearchRecordHolderBinding binding) {
        super(binding);
    }

    @Override
    public void setData(SearchRecord data) {
        // The base class handles the record first; the bound views are filled in afterwards.
        super.setData(data);
        binding.titleText.setText(data.getKeyWord());
        addOnClickListener(binding.removeIcon.getId());
    }

}
