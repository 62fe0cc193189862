/*
 * Supplies the theme rows for ThemeFragment's list: BaseQuickAdapter calls onCreateDefViewHolder
 * to build each ThemeHolder from an inflated ThemeHolderBinding, then calls convert for each bound
 * row, which passes the ThemeItem to the holder's setData.
 */
package offline.music.free.music.downloader.iplay.songs.ui.theme.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.binding.ThemeHolderBinding;
import offline.music.free.music.downloader.iplay.songs.data.ThemeItem;
import offline.music.free.music.downloader.iplay.songs.ui.theme.holder.ThemeHolder;

public class ThemeSelectAdapter extends BaseQuickAdapter<ThemeItem, ThemeHolder>
{

	public ThemeSelectAdapter(List<ThemeItem> data) {
		super(data);
	}

	@Override
	protected void convert(ThemeHolder holder, ThemeItem theme)
	{
		bindThemeHolder(holder, theme);
	}

	@Override
	protected ThemeHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
		return createThemeHolder(parent, viewType);
	}

	protected ThemeHolder createThemeHolder(ViewGroup parent, int viewType) {
		// The row is inflated with attachToParent false because the RecyclerView attaches it
		// itself; the parent is passed only so its layout params resolve.
		return new ThemeHolder(ThemeHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	protected void bindThemeHolder(ThemeHolder holder, ThemeItem item) {
		holder.setData(item);
	}
}
