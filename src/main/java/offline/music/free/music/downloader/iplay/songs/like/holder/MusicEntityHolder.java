/*
 * Binds a MusicEntity into the selectable-music row with the cover image hidden. A Music instance
 * gets the default DAO session attached and takes its artist name from an asynchronous stream; any
 * other entity shows its artist name directly. The selection check box mirrors the item's selected
 * flag.
 */
package offline.music.free.music.downloader.iplay.songs.like.holder;

import android.view.View;

import com.free.music.lite.business.observer.SimpleSubscriber;

import offline.music.free.music.downloader.iplay.songs.binding.ItemSelectedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;

public class MusicEntityHolder extends BaseViewHolder2<MusicEntity, ItemSelectedMusicBinding> {

    public MusicEntityHolder(ItemSelectedMusicBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(final MusicEntity item) {
        super.bindData(item);

        // Attached before getArtistNameRx is called on the same object below.
        if (item instanceof Music) {
            ((Music) item).__setDaoSession(MusicDataManager.getInstance().getDefaultSession());
        }

        binding.musicImage.setVisibility(View.GONE);
        binding.musicNameText.setText(item.getShowTitle());

        if (item instanceof Music) {
            ((Music) item).getArtistNameRx().subscribe(new SimpleSubscriber<String>() {
                @Override
                public void onNext(String authorName) {
                    super.onNext(authorName);
                    // The holder may be rebound to another item before the name arrives, so only
                    // the current item's name is written.
                    if (MusicEntityHolder.this.data != item) {
                        return;
                    }
                    binding.authorText.setText(authorName);
                }
            });
        } else {
            binding.authorText.setText(item.getArtistName());
        }
        binding.selectedCheckBox.setChecked(item.isSelected());
    }
}
