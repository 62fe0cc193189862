/*
 * Shows a horizontal, staggered three-span grid of music categories fetched for the current
 * language, lets the user pick some, and stores the picks in the local customized-music table.
 * mode, read from the arguments in onCreate, sets the chrome in setupViews and decides whether the
 * root is hidden while loading and whether load failures just pop. fetchCustomizedList merges
 * saved picks through applySavedSelection and keeps a copied snapshot. The customize button checks
 * that snapshot with hasSelectionChanged, and then saveCustomizedMusic rewrites the table before
 * openCustomizedPlaylist moves on.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.binding.CustomProgressBinding;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.CustomizedMusicList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.CustomizedMusicListDao;
import offline.music.free.music.downloader.iplay.songs.data.Country;
import offline.music.free.music.downloader.iplay.songs.data.CustomClass;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.event.Pair;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import offline.music.free.music.downloader.iplay.songs.net.model.DataResponse;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.CustomizedSecondType;
import offline.music.free.music.downloader.iplay.songs.rx.RefreshEventSubscriber;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.CustomizedMusicAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.VideoCache;
import offline.music.free.music.downloader.iplay.songs.ui.settings.LanguageManager;

public class LiteCustomizedMusicFragment extends BaseFragment<CustomProgressBinding>
		implements View.OnClickListener, View.OnTouchListener {

	public static String MODE_KEY = "MODE";

	/**
	 * The offset switch in the item decoration only handles remainders 0 to 2, so it relies on
	 * this value staying at 3.
	 */
	private int spanCount = 3;

	/**
	 * Deep copies of the items as they were loaded. It stays null until a load delivers a
	 * non-empty list.
	 */
	private ArrayList<CustomClass> selectionSnapshot;

	private CustomizedMusicAdapter adapter;
	private int mode;

	public static LiteCustomizedMusicFragment newInstance(int mode) {
		LiteCustomizedMusicFragment fragment = new LiteCustomizedMusicFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(MODE_KEY, mode);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Without arguments, or without the key, mode stays 0, which gives the layout with the
			// skip button.
			mode = bundle.getInt(MODE_KEY, 0);
		}
		this.themeEnabled = true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_lite_customized_music_list;
	}

	@Override public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.setOnTouchListener(this);
		setupViews();
		// setupViews must run first: it creates the adapter that the load's onNext fills.
		loadCustomizedList();
	}

	@Override public void onDetach() {
		super.onDetach();
		// Sends the mode with the detach event, so listeners can tell which screen variant went
		// away.
		EventBusManager.getInstance().postEvent(new Pair("CUSTOM_MUSIC_DETACH", mode));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.skip_btn:
				pop();
				break;
			case R.id.customized_btn:
				if (adapter != null) {
					List<CustomClass> list = adapter.getItems();
					// Saving happens only when there is at least one item and some selected flag
					// differs from the snapshot. An unchanged selection just closes the screen.
					if (list != null && list.size() > 0
							&& hasSelectionChanged(selectionSnapshot, list)) {
						saveCustomizedMusic(list);
						// The flag is written once the save has started, not after the
						// asynchronous insert finishes.
						PreferenceStore.putBoolean("customized_saved", true);
					} else {
						pop();
					}
				} else {
					pop();
				}
				break;
		}
	}

	private void loadCustomizedList() {
		Country country = LanguageManager.getCurrentLanguage();
		String countryCode = country.getShortLanguage();
		String shortName = country.getShortName();
		// Chinese is split by region. An empty or CN short name requests the language code, and
		// any other region requests TW. For example, zh with short name HK fetches TW.
		if (countryCode.equalsIgnoreCase("en")) {
			fetchCustomizedList(countryCode);
		} else if (countryCode.equalsIgnoreCase("zh")) {
			if (shortName.equals("") || shortName.equalsIgnoreCase("CN")) {
				fetchCustomizedList(countryCode);
			} else {
				String region = "TW".toUpperCase();
				fetchCustomizedList(region);
			}
		} else {
			fetchCustomizedList(countryCode);
		}
	}

	/**
	 * fetchCustomizedList upper-cases the code itself, so callers may pass any case.
	 */
	private void fetchCustomizedList(String country) {
		Context context = getAppContext();
		if (context != null) {
			ApiFactory.getCachedNetworkApi(context.getApplicationContext())
					.getCustomCategories(country.toUpperCase(), 52)
					.filter(new Func1<DataResponse<ArrayList<CustomClass>>, Boolean>() {
						@Override public Boolean call(DataResponse<ArrayList<CustomClass>> response) {
							return response != null;
						}
					}).map(new Func1<DataResponse<ArrayList<CustomClass>>, ArrayList<CustomClass>>() {
						@Override public ArrayList<CustomClass> call(DataResponse<ArrayList<CustomClass>> response) {
							return response.getData();
						}
					})
					.map(new Func1<ArrayList<CustomClass>, ArrayList<CustomClass>>() {
						@Override
						public ArrayList<CustomClass> call(ArrayList<CustomClass> list) {
							// Runs on the computation scheduler, so the local database query in
							// applySavedSelection stays off the main thread.
							return applySavedSelection(list);
						}
					}).subscribeOn(Schedulers.computation())
					.doOnSubscribe(new Action0() {
						@Override public void call() {
							if (mode == 0) {
								binding.getRoot().setVisibility(View.GONE);
							}
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new RefreshEventSubscriber<ArrayList<CustomClass>>() {
						@Override public void onNext(ArrayList<CustomClass> firstTypes) {
							super.onNext(firstTypes);
							if (firstTypes != null && firstTypes.size() > 0) {
								if (adapter != null) {
									adapter.setItems(firstTypes);
									if (mode == 0) {
										binding.getRoot().setVisibility(View.VISIBLE);
									}
									// The snapshot holds copy() results rather than the adapter's
									// own objects, so later toggles in the adapter can be compared
									// against the loaded state.
									selectionSnapshot = new ArrayList<>(firstTypes.size());
									for (CustomClass customClass : firstTypes) {
										selectionSnapshot.add(customClass.copy());
									}
								}
							} else {
								// In mode 0 an empty result, like an error, closes the screen
								// without ever showing it.
								if (mode == 0) {
									pop();
								}
							}
						}

						@Override public void onError(Throwable e) {
							super.onError(e);
							if (mode == 0) {
								pop();
							}
						}
					});
		}
	}

	/**
	 * Marks every item whose class id matches a saved row, then sorts selected items first.
	 * Collections.sort is stable, so server order is kept inside each group: [A, B*, C, D*]
	 * becomes [B*, D*, A, C]. Null or empty input yields a new empty list, and with no saved rows
	 * the list comes back unchanged.
	 */
	private ArrayList<CustomClass> applySavedSelection(ArrayList<CustomClass> firstTypes) {
		if (firstTypes != null && firstTypes.size() > 0) {
			List<CustomizedMusicList> savedList = MusicDataManager.getInstance().getDefaultSession()
					.getCustomizedMusicListDao().queryBuilder().list();
			if (savedList != null && savedList.size() > 0) {
				for (CustomClass firstType : firstTypes) {
					for (CustomizedMusicList musicList : savedList) {
						if (firstType.getClassId() == musicList.getClassId()) {
							firstType.setSelected(true);
						}
					}
				}

				Collections.sort(firstTypes, new Comparator<CustomClass>() {
					@Override
					public int compare(CustomClass lhs, CustomClass rhs) {
						if (lhs != null && rhs != null) {
							// Returns a negative value when only lhs is selected, which puts
							// selected items ahead.
							return (rhs.isSelected() ? 1 : 0) - (lhs.isSelected() ? 1 : 0);
						}
						return 0;
					}
				});

				return firstTypes;
			}

			return firstTypes;
		}

		return new ArrayList<>();
	}

	private void setupViews() {
		// Mode 0 shows the skip link and hides the back controls. Mode 1 does the reverse. Each
		// mode uses its own title top margin.
		switch (mode) {
			case 0:
				binding.backImage.setVisibility(View.GONE);
				binding.titleText.setVisibility(View.GONE);
				binding.backMock.setVisibility(View.GONE);
				binding.skipButton.setVisibility(View.VISIBLE);
				applyTopMargin(R.dimen.splash_MT);
				break;
			case 1:
				binding.backImage.setVisibility(View.VISIBLE);
				binding.titleText.setVisibility(View.VISIBLE);
				binding.backMock.setVisibility(View.VISIBLE);
				binding.skipButton.setVisibility(View.GONE);
				applyTopMargin(R.dimen.common_size_76dp);
				break;
		}
		binding.backImage.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pop();
			}
		});
		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getAppContext(),
				R.anim.grid_layout_animation_from_bottom);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.HORIZONTAL, false);
		gridLayoutManager.setAutoMeasureEnabled(true);
		binding.recyclerView.setLayoutManager(gridLayoutManager);
		binding.recyclerView.setLayoutAnimation(controller);

		// Staggers the items: each row shifts its cells by a column-dependent top offset
		binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				int pos = parent.getChildLayoutPosition(view);
				parent.getChildCount();
				final int itemMargin = (int) getResources().getDimension(R.dimen.common_size_8dp);
				final int horizontalMargin = (int) getResources().getDimension(R.dimen.common_size_22dp);
				final int activityVertival = (int) getResources().getDimension(R.dimen.activity_vertical_margin);
				// The stagger unit is the full vertical margin in mode 0 and 40% of it in mode 1.
				int bottomPargin = mode == 1 ? (int) (activityVertival * 0.40F) :
						activityVertival;
				// With a horizontal grid, pos / spanCount counts groups of three along the scroll
				// axis and pos % spanCount is the slot within a group.
				int row = pos / spanCount;
				// Even groups get positive top offsets of 3, 2 and 1 units for slots 0, 1 and 2.
				// Odd groups get 0, -1 and -2 units. With a unit of 10 px, pos 0 gets 30 and pos 4
				// gets -10.
				switch (row % 2) {
					case 1:
						switch (pos % spanCount) {
							case 0:
								outRect.set(itemMargin, 0, itemMargin, 0);
								break;
							case 1:
								outRect.set(itemMargin, -bottomPargin * 1, itemMargin, 0);
								break;
							case 2:
								outRect.set(itemMargin, -bottomPargin * 2, itemMargin, 0);
								break;
						}
						break;
					default:
						// Only the first group takes the wider horizontal margin on its leading
						// side.
						if (row == 0) {
							switch (pos % spanCount) {
								case 0:
									outRect.set(horizontalMargin, bottomPargin * 3, itemMargin, 0);
									break;
								case 1:
									outRect.set(horizontalMargin, bottomPargin * 2, itemMargin, 0);
									break;
								case 2:
									outRect.set(horizontalMargin, bottomPargin * 1, itemMargin, 0);
									break;
							}
						} else {
							switch (pos % spanCount) {
								case 0:
									outRect.set(itemMargin, bottomPargin * 3, itemMargin, 0);
									break;
								case 1:
									outRect.set(itemMargin, bottomPargin * 2, itemMargin, 0);
									break;
								case 2:
									outRect.set(itemMargin, bottomPargin * 1, itemMargin, 0);
									break;
							}
						}
						break;
				}
			}
		});
		adapter = new CustomizedMusicAdapter(mode);
		// In mode 0 the customize button is enabled only while at least one item is selected, and
		// the listener returns at the first selected item it finds. Mode 1 leaves the button
		// always enabled.
		if (mode == 0) {
			adapter.setSelectionListener(
					new CustomizedMusicAdapter.SelectionListener() {
						@Override
						public void onSelectionChanged(List<CustomClass> items) {
							for (CustomClass customClass : items) {
								if (customClass.isSelected()) {
									if (!binding.customizedButton.isEnabled())
										binding.customizedButton.setEnabled(true);
									return;
								}
							}
							binding.customizedButton.setEnabled(false);
						}
					});
		} else {
			binding.customizedButton.setEnabled(true);
		}
		// The adapter is attached 200 ms later and the layout animation is scheduled right after,
		// so the loaded items are laid out with the bottom-up grid animation.
		binding.recyclerView.postDelayed(new Runnable() {
			@Override
			public void run() {
				binding.recyclerView.setAdapter(adapter);
				binding.recyclerView.getAdapter().notifyDataSetChanged();
				binding.recyclerView.scheduleLayoutAnimation();
			}
		}, 200L);

		binding.skipButton.setOnClickListener(this);
		binding.customizedButton.setOnClickListener(this);
		binding.skipButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	private void applyTopMargin(int topMarginResId) {
		android.support.constraint.ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
				binding.customizedTitle.getLayoutParams();
		// If the title has no layout params yet, wrap-content ConstraintLayout params are created
		// so only the top margin changes.
		if (params == null) {
			params = new android.support.constraint.ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
					ConstraintLayout.LayoutParams.WRAP_CONTENT);
		}

		params.topMargin = (int) getResources().getDimension(topMarginResId);
		binding.customizedTitle.setLayoutParams(params);
	}

	/**
	 * Wipes the saved table and inserts one row per selected item in a single transaction. Both
	 * steps run on the computation thread, and the screen shows a progress layout until the work
	 * completes.
	 */
	private void saveCustomizedMusic(List<CustomClass> items) {
		final CustomizedMusicListDao dao = MusicDataManager.getInstance()
				.getDefaultSession().getCustomizedMusicListDao();
		// This doOnSubscribe sits above subscribeOn, so deleteAll runs on the computation thread
		// before any item is emitted.
		Observable.from(items).doOnSubscribe(new Action0() {
			@Override public void call() {
				dao.deleteAll();
			}
		}).filter(new Func1<CustomClass, Boolean>() {
			@Override public Boolean call(CustomClass customClass) {
				return customClass.isSelected();
			}
		}).map(new Func1<CustomClass, CustomizedMusicList>() {
			@Override public CustomizedMusicList call(CustomClass customClass) {
				return new CustomizedMusicList(customClass.getClassId(), customClass.getTitle());
			}
		}).buffer(items.size()).flatMap(new Func1<List<CustomizedMusicList>, Observable<Iterable<CustomizedMusicList>>>() {
			@Override
			public Observable<Iterable<CustomizedMusicList>> call(List<CustomizedMusicList> entities) {
				return dao.rx().insertInTx(entities);
			}
		})
		.delay(1000L, TimeUnit.MILLISECONDS)
		.subscribeOn(Schedulers.computation())
		.observeOn(AndroidSchedulers.mainThread())
		.doOnSubscribe(new Action0() {
			@Override public void call() {
				binding.progressLayout.setVisibility(View.VISIBLE);
				binding.customLayout.setVisibility(View.GONE);
			}
		})
		.subscribe(new SimpleSubscriber<Iterable<CustomizedMusicList>>() {
			@Override public void onCompleted() {
				super.onCompleted();
				binding.progressLayout.setVisibility(View.GONE);
				binding.customLayout.setVisibility(View.VISIBLE);
				binding.getRoot().setVisibility(View.GONE);

				// Removing the cached entry for the local custom playlist id lets the next opening
				// of that playlist see the new rows.
				VideoCache.getInstance().remove(IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID);
				openCustomizedPlaylist();
			}

			@Override public void onNext(Iterable<CustomizedMusicList> customizedMusicLists) {
				super.onNext(customizedMusicLists);
			}

			@Override public void onError(Throwable e) {
				super.onError(e);
				pop();
				binding.progressLayout.setVisibility(View.GONE);
				binding.customLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	private void openCustomizedPlaylist() {
		// Mode 0 only closes itself, and posts no change event.
		if (mode == 0) {
			pop();
			return;
		}
		Bundle bundle = PlayListNavigator.buildYoutubePlaylistBundle(new CustomizedSecondType(), 0, 2);
		me.yokeyword.fragmentation.ISupportFragment it = getTopFragment();
		// If the top fragment is already a LiteYoutubePlayListFragment, popping returns to it
		// instead of stacking a second one.
		if (it != null && it instanceof LiteYoutubePlayListFragment) {
			pop();
		} else {
			start(LiteYoutubePlayListFragment.newInstance(bundle));
		}

		EventBusManager.getInstance().postEvent(new Pair("CUSTOM_MUSIC_CHANGED", mode));
	}

	/**
	 * Compares selected flags position by position and returns at the first mismatch. It walks the
	 * snapshot's length, so newList must be at least that long and in the same order.
	 */
	private boolean hasSelectionChanged(List<CustomClass> savedList, List<CustomClass> newList) {
		for (int i = 0; i < savedList.size(); i++) {
			if (savedList.get(i).isSelected() != newList.get(i).isSelected()) {
				return true;
			}
		}
		return false;
	}

	// Consumes all touches so they don't reach views underneath
	@Override public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
