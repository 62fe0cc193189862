/*
 * Binds a BottomMenuItem's title and icon resources into a menu row and forwards taps on the row
 * to the adapter's item action listener.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.view.View;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.MenuBinding;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;

public class CategoryHolder extends BaseViewHolder2<BottomMenuItem, MenuBinding> {

    public CategoryHolder(MenuBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(BottomMenuItem item) {
        super.bindData(item);

        binding.itemText.setText(item.titleRes);
        binding.itemIcon.setImageResource(item.iconRes);
        binding.menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter must have an item action listener by the time a row is tapped. The
                // action receives the text view, not the tapped row, plus the current layout
                // position.
                adapter.getItemActionListener().onItemAction(binding.itemText, getLayoutPosition());
            }
        });
    }
}
