/*
 * Shows BottomMenuItem entries in MenuViewHolder rows. Holders are inflated from MenuItemBinding2,
 * and binding passes each whole item to the holder's setData.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.binding.MenuItemBinding2;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.mainpage.holder.MenuViewHolder;

public class MusicMenuAdapter extends BaseQuickAdapter<BottomMenuItem, MenuViewHolder> {

    public MusicMenuAdapter(List<BottomMenuItem> data) {
        super(data);
    }

    @Override
    protected MenuViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected MenuViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(MenuItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(MenuViewHolder menuViewHolder, BottomMenuItem bottomMenuItem) {
        bindItem(menuViewHolder, bottomMenuItem);
    }

    /**
     * Protected so subclasses can change how a menu item is bound; convert always routes through
     * here.
     */
    protected void bindItem(MenuViewHolder holder, BottomMenuItem bottomMenuItem) {
        holder.setData(bottomMenuItem);

    }

}
