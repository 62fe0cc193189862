/*
 * Bottom sheet that lists menu items in a four-column grid, with a title and a cancel button.
 * showMenu stores the title and items and shows the sheet; tapping an item runs it and closes the
 * sheet.
 */
package offline.music.free.music.downloader.iplay.songs.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistDialogBinding;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.MusicStoreItemAdapter;

public class BottomMenuDialog extends BaseBottomDialog<PlaylistDialogBinding>
		implements BaseRecyclerAdapter.ItemActionListener {

	private String title;

	private List<BottomMenuItem> items;
	private MusicStoreItemAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.bottom_menu_dialog;
	}

	@Override
	protected void initViews() {
		binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
		adapter = new MusicStoreItemAdapter();
		binding.recyclerView.setAdapter(adapter);
		binding.cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// A null or empty title keeps whatever text the layout provides.
		if (!TextUtils.isEmpty(title)) {
			binding.titleText.setText(title);
		}

		adapter.setItemActionListener(this);

		// Items are read here, during onCreateView, so showMenu must set them before show; with
		// null items the grid stays empty.
		if (items != null) {
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
	}

	public void showMenu(String title, List<BottomMenuItem> items, FragmentManager fm) {
		this.title = title;
		this.items = items;
		show(fm);
	}

	@Override
	public void onItemAction(View view, int position) {
		// The item runs before the sheet is dismissed. The state-loss-tolerant dismiss avoids an
		// exception if the activity state has already been saved.
		BottomMenuItem item = (BottomMenuItem) adapter.getItems().get(position);
		item.run();

		dismissAllowingStateLoss();
	}

}
