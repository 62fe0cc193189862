/*
 * Displays a two-column grid of online playlist categories taken from the fragment arguments and
 * highlights the category holding the playlist the player is on. onViewCreated reads the title and
 * category data and then builds the grid, falling back to empty data when arguments are missing.
 * Player callbacks (start, pause, music or playlist change) pass the playing state to the adapter.
 * Some also redo the search for the highlighted row, matching the playing list id stored in
 * PreferenceStore. Tapping a category opens either a single playlist or a list of its playlists.
 * The play action switches the player to a new playlist and records its id.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import com.free.music.lite.logger.Logger;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.ContentMusicItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineMusicBinding;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.CustomizedSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.OnlineSecondHolder;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.YouTubePlayListVideoInteractor;

/**
 * Despite its name it is a fragment, created through newInstance with an arguments Bundle.
 */
public class LiteOnlineMusicContentActivity extends BasePlayerFragment<OnlineMusicBinding>
    implements BaseRecyclerAdapter.PlaylistImageListener {

  private String title;
  private OnlineMusicBean.OnlineTypeData typeData;
  private OnlineTypeAdapter adapter;

  public static LiteOnlineMusicContentActivity newInstance(Bundle bundle) {
    LiteOnlineMusicContentActivity musicContentActivity = new LiteOnlineMusicContentActivity();
    musicContentActivity.setArguments(bundle);
    return musicContentActivity;
  }

  @Override protected boolean shouldPadStatusBar() {
    return true;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_lite_online_music_content;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setThemeEnabled(true);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
      // readArguments runs first because initViews uses title and typeData; after popBack on
      // missing arguments, initViews still runs with the null-safe defaults.
      readArguments();
      initViews();
  }

  @Override protected void onPlayerReady() {
    if (playService != null) {
      refreshAdapter(playService.isPlaying());
    }
  }


  class OnlineTypeAdapter extends BaseRecyclerAdapter {

    /**
     * Index of the category last highlighted as playing, or NO_POSITION when none matches.
     */
    private int position = RecyclerView.NO_POSITION;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads(((BaseViewHolder2) holder), position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

      class OnlineTypeViewHolder extends OnlineSecondHolder<OnlineSecondType, ContentMusicItemBinding> {

          OnlineTypeViewHolder(ContentMusicItemBinding binding) {
              super(binding);
          }

          @Override public void bindDataWithPayloads(OnlineSecondType onlineSecondType, List<Object> payloads) {
              super.bindDataWithPayloads(onlineSecondType, payloads);

              // An empty payload list means a full bind; any payload, such as the 1 sent by
              // updatePlayingPosition, only refreshes the play/pause icon and skips reloading the
              // image.
              if (payloads.isEmpty()) {
                  bindData(onlineSecondType);
              } else {
                  bindSecondTypeView(data, binding.playPauseIcon);
              }

              // The listener is set again on every bind so it reads the data currently bound to
              // this holder.
              binding.root.setOnClickListener(new View.OnClickListener() {
                  @Override public void onClick(View v) {
                      // Customized categories always open as a playlist from index 0. Others open
                      // directly only with exactly one playlist; with zero or three playlists, for
                      // example, the second-level list opens instead.
                      if (data instanceof CustomizedSecondType) {
                          PlayListNavigator.openYoutubePlaylistWithAds(binding.getRoot().getContext(), (OnlineSecondType) data,0);
                      } else {
                          if (((OnlineSecondType) data).getPlayListData().size() != 1) {
                              PlayListNavigator.openOnlineSecondList(binding.getRoot().getContext(), (OnlineSecondType) data);
                          } else {
                              PlayListNavigator.openYoutubePlaylistWithAds(binding.getRoot().getContext(), (OnlineSecondType) data,0);
                          }
                      }
                  }
              });
          }

          @Override public void bindData(OnlineSecondType onlineSecondType) {
              super.bindData(onlineSecondType);
              bindSecondTypeView(data, binding.playPauseIcon);
              String imgurl = "";
              // Customized categories use a fixed description and a bundled asset image instead of
              // their own title and image URL.
              if (onlineSecondType instanceof  CustomizedSecondType){
                  binding.contentText.setText(context.getResources().getString(R.string.customized_music_playlist_des_lite));
                  imgurl = "file:///android_asset/img_custom_music.png";
              }else{
                  binding.contentText.setText(((OnlineSecondType) data).getTitle());
                  imgurl = onlineSecondType.getImg();
              }
              GlideProvider.with(binding.getRoot()).load((Object) imgurl).transition(
                  new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade()).
                  into(binding.contentImage);

          }
      }

    @Override public void bindItemWithPayloads(final BaseViewHolder2 holder, int position, List payloads) {
      super.bindItemWithPayloads(holder, position, payloads);
      holder.bindDataWithPayloads((OnlineSecondType) items.get(position), payloads);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
      BaseViewHolder2 baseViewHolder =
          new OnlineTypeViewHolder(ContentMusicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
      baseViewHolder.setAdapter(this);
      return baseViewHolder;
    }

    /**
     * Sends payload 1 to the old highlighted row so it rebinds only its icon, then scans every
     * category's playlists for the stored playing list id.
     */
    private void updatePlayingPosition() {
        try {
        if (items != null && items.size() > 0) {
          // refresh the previously marked item before searching again
          if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position, 1);
          }
          String playingListId = PreferenceStore.getPlayingListId();
          // With no stored id, nothing can match, so the highlight is cleared after the old row
          // has been refreshed.
          if (TextUtils.isEmpty(playingListId)) {
            position = RecyclerView.NO_POSITION;
            return;
          }
          for (int i = 0; i < items.size(); i++) {
            OnlineSecondType secondType = (OnlineSecondType) items.get(i);
            if (secondType != null && secondType.getPlayListData() != null) {
              for (int j = 0; j < secondType.getPlayListData().size(); j++) {
                PlayListData data = secondType.getPlayListData().get(j);
                if (data != null && TextUtils.equals(data.getPlayingListId(), playingListId)) {
                  position = i;
                  notifyItemChanged(position, 1);
                  // This break leaves only the inner loop, so the scan continues; if categories 0
                  // and 2 both hold the id, both rows are refreshed and position ends as 2.
                  break;
                }
              }
            }
          }
        }
        }
        catch (Exception ex)
        {
            // Any exception during the scan, such as a failed cast of an item, is logged and
            // swallowed, leaving position as last set.
            Logger.logTaggedFormatted("TAG", ex.toString());
        }

    }
  }

  @Override public void onPlaylistPlay(ImageView imageView, PlayListData playListData) {
    String listId = PreferenceStore.getPlayingListId();

    if (playListData != null) {
      // The same list as the stored one just resumes; a different list replaces the player's
      // playlist from index 0, then stores its id and re-highlights.
      if (TextUtils.equals(listId, playListData.getPlayingListId())) {
        if (playService != null) {
          playService.play();
        }
      } else {
        if (playService != null) {
          playService.setPlayList(new YouTubePlayListVideoInteractor(playListData), null, 0);
          // The stored id changes only when a play service exists, so the highlight and the player
          // cannot disagree.
          PreferenceStore.setPlayingListId(playListData.getPlayingListId());
          refreshAdapter(true);
        }
      }
    }
  }

  /**
   * This action only pauses playback.
   */
  @Override public void onPlaylistAdd(ImageView imageView, PlayListData playListData) {
    if (playService != null) {
      playService.pause();
    }
  }

  @Override public void onPlaylistEdit(ImageView editImage, PlayListData playListData) {

  }

  @Override public void onPlaylistDelete(ImageView deleteImage, PlayListData playListData) {

  }

  @Override public void onMusicChanged(Music music) {
    if (playService != null) {
      if (adapter != null) {
        // The flag stays on while the next track is still preparing, so the highlight does not
        // flicker between songs.
        adapter.setEnabled(playService.isPlaying() || playService.isPreparing());
      }
    }
  }

  @Override public void onPlayStarted() {
    refreshAdapter(true);
  }

  @Override public void onPlayPaused() {
    refreshAdapter(false);
  }

  @Override public void onPlaylistChanged() {
    if (adapter != null) {
      // A playlist change clears the playing state and rebinds every row.
      adapter.setEnabled(false);
      adapter.notifyDataSetChanged();
    }
  }

  private void refreshAdapter(boolean isPlaying) {
    if (adapter != null) {
      // The enabled flag is set before the highlight search, so rows rebound by
      // updatePlayingPosition use the new state.
      adapter.setEnabled(isPlaying);
      adapter.updatePlayingPosition();
    }
  }


  @Override protected View getRootView() {
    return binding.toolbar;
  }

  @Override
  public void onItemAction(View view, int position) {

  }

  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle == null) {
      popBack();
      return;
    }
    title = bundle.getString("KEY_TITLE_CONTENT_ACTIVITY");
    typeData =
        bundle.getParcelable("KEY_LIST_CONTENT_ACTIVITY");
  }

  private void initViews() {
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popBack();
      }
    });
    binding.toolbar.setTitle(title == null ? "" : title);
    // Missing category data becomes an empty OnlineTypeData, so setItems gets its contents instead
    // of failing on null.
    if (typeData == null) {
      typeData = new OnlineMusicBean.OnlineTypeData();
    }
    adapter = new OnlineTypeAdapter();
    adapter.setItems(typeData.getContents());

    adapter.setItemActionListener(this);
      GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);

      binding.fragmentLiteOnlineMusic.onlineRecyclerView.setLayoutManager(manager);
    binding.fragmentLiteOnlineMusic.onlineRecyclerView.setAdapter(adapter);
  }
}
