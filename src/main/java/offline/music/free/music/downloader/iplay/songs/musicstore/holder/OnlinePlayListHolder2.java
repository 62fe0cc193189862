/*
 * Shows an online playlist's name and its checked flag in an import row. The check box is set from
 * item.checked on each bind, and nothing here writes a change back to the item.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.YoutubeImportItemBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;

public class OnlinePlayListHolder2 extends BaseViewHolder2<OnlinePlayList, YoutubeImportItemBinding> {

    public OnlinePlayListHolder2(YoutubeImportItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(OnlinePlayList item) {
        super.bindData(item);

        binding.importText.setText(item.getPlayListName());

        binding.checkBox.setChecked(item.checked);
    }

}
