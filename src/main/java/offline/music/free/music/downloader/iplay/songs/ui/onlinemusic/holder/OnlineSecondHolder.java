/*
 * Abstract base for rows of the online second-level lists. It binds one play/pause ImageView
 * either from an OnlineSecondType, through bindSecondTypeView, or from a playlist's loaded videos,
 * through bindPlayListView. In both paths the button counts as selected when the row matches the
 * playing list id stored in PreferenceStore and the adapter's enabled flag is on. A tap reads the
 * selected state at click time and calls the adapter's item action listener, cast to
 * PlaylistImageListener or VideoImageListener. The adapter and context fields used here come from
 * BaseViewHolder2.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import com.free.music.lite.eventbus.EventBusManager;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.CustomizedSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.YouTubePlayListVideoInteractor;

public abstract class OnlineSecondHolder<D, V extends ViewDataBinding> extends BaseViewHolder2<D, V> {
    public OnlineSecondHolder( V binding) {
        super(binding);
    }

    /**
     * The button is only offered when the type holds exactly one playlist. A null list, or one of
     * zero or two or more entries, hides the button and clears its listener, so a recycled view
     * keeps no handler from a previous row.
     */
    protected void bindSecondTypeView( final OnlineSecondType secondType,  final ImageView playlistPlayPause) {
        if (secondType != null) {
            if (secondType.getPlayListData() == null || secondType.getPlayListData().size() != 1) {
                playlistPlayPause.setVisibility(View.GONE);
                playlistPlayPause.setOnClickListener(null);
                return ;
            }

            // The button is visible unless MusicUtils reports that YouTube is blocked.
            playlistPlayPause.setVisibility(MusicUtils.isYoutubeBlocked() ? View.GONE : View.VISIBLE);

            // CustomizedSecondType maps selected to onPlaylistDelete and unselected to
            // onPlaylistEdit; every other type maps selected to onPlaylistAdd and unselected to
            // onPlaylistPlay. Each action receives the single playlist at index 0.
            if (secondType instanceof CustomizedSecondType) {
                final ArrayList<PlayListData> playListData = secondType.getPlayListData();
                // Without an adapter the selected state is not refreshed and keeps its previous
                // value.
                if (adapter != null) {
                    setSelectedIfPlaying(playlistPlayPause, playListData, adapter.isEnabled());
                }
                playlistPlayPause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v) {
                        if (adapter != null) {
                            // The listener is fetched at click time. A listener that is not a
                            // PlaylistImageListener makes the tap do nothing.
                            BaseRecyclerAdapter.ItemActionListener itemActionListener = adapter.getItemActionListener();
                            if (playListData != null && itemActionListener != null) {
                                if (itemActionListener instanceof BaseRecyclerAdapter.PlaylistImageListener) {
                                    if (playlistPlayPause.isSelected()) {
                                        ((BaseRecyclerAdapter.PlaylistImageListener) itemActionListener).onPlaylistDelete(playlistPlayPause, playListData.get(0));
                                    } else {
                                        // The network is checked only before edit, where a toast
                                        // is shown and the call skipped when offline; delete runs
                                        // offline.
                                        if (!NetworkUtils.isConnected(context)) {
                                            Toast.makeText(context, context.getResources().getString(R.string.no_network_lite), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        ((BaseRecyclerAdapter.PlaylistImageListener) itemActionListener).onPlaylistEdit(playlistPlayPause, playListData.get(0));
                                    }
                                }
                            }
                        }
                    }
                });

            } else {
                final ArrayList<PlayListData> playListData = secondType.getPlayListData();
                if (adapter != null) {
                    setSelectedIfPlaying(playlistPlayPause, playListData, adapter.isEnabled());
                }
                playlistPlayPause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v) {

                        if (adapter != null) {
                            BaseRecyclerAdapter.ItemActionListener itemActionListener = adapter.getItemActionListener();
                            if (playListData != null && itemActionListener != null) {
                                if (itemActionListener instanceof BaseRecyclerAdapter.PlaylistImageListener) {
                                    if (playlistPlayPause.isSelected()) {
                                        ((BaseRecyclerAdapter.PlaylistImageListener) itemActionListener).onPlaylistAdd(playlistPlayPause, playListData.get(0));
                                    } else {
                                        // As in the customized branch, only the unselected action,
                                        // play here, needs a connection; add runs offline.
                                        if (!NetworkUtils.isConnected(context)) {
                                            Toast.makeText(context, context.getResources().getString(R.string.no_network_lite), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        ((BaseRecyclerAdapter.PlaylistImageListener) itemActionListener).onPlaylistPlay(playlistPlayPause, playListData.get(0));
                                    }
                                }
                            }
                        }
                    }
                });

            }
        } else {
            playlistPlayPause.setVisibility(View.GONE);
            playlistPlayPause.setOnClickListener(null);
        }
    }


    /**
     * A null video list hides the button, unregisters it from the event bus and clears its
     * listener. A non-null list, even an empty one, shows it keyed by the given playlist id.
     */
    void bindPlayListView( final YouTubePlayListVideoInteractor playlistViewModel, final List<YouTubeVideo> videos, final String playListId,  final ImageView playlistPlayPause) {


        if (videos != null) {
            if (adapter != null) {
                // Selection is computed before visibility and the click listener are set.
                setSelectedForPlaylist(playlistPlayPause, playListId, adapter.isEnabled());
            }

            playlistPlayPause.setVisibility(MusicUtils.isYoutubeBlocked() ? View.GONE : View.VISIBLE);
            playlistPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {

                    if (adapter != null) {
                        BaseRecyclerAdapter.ItemActionListener itemActionListener = adapter.getItemActionListener();
                        if (itemActionListener != null) {
                            if (itemActionListener instanceof BaseRecyclerAdapter.VideoImageListener) {
                                // Selected sends onVideoOptionsClick, which
                                // LiteOnlineSecondListActivity uses to pause; unselected sends
                                // onVideoClick, which starts or resumes the list.
                                if (playlistPlayPause.isSelected()) {
                                    ((BaseRecyclerAdapter.VideoImageListener) itemActionListener).onVideoOptionsClick(playlistPlayPause, videos, playListId, playlistViewModel);
                                } else {
                                    ((BaseRecyclerAdapter.VideoImageListener) itemActionListener).onVideoClick(playlistPlayPause, videos, playListId, playlistViewModel);
                                }
                            }

                        }
                    }
                }
            });
        } else {
            EventBusManager.getInstance().unregister(playlistPlayPause);
            playlistPlayPause.setVisibility(View.GONE);
            playlistPlayPause.setOnClickListener(null);
        }


    }

    /**
     * Each bind first resets the button to enabled and unselected, which undoes a
     * setEnabled(false) from a previous tap. It then copies the enabled flag into the selected
     * state if any playlist matches the stored id. Example: stored id "a" with entries "b" and "a"
     * matches on the second entry, so the button is selected only while the adapter is enabled.
     */
    private void setSelectedIfPlaying( ImageView secondItemPlayPause,  ArrayList<PlayListData> playListData, boolean enabled) {
        if (secondItemPlayPause != null && playListData != null) {
            secondItemPlayPause.setEnabled(true);
            secondItemPlayPause.setSelected(false);

            for ( PlayListData data : playListData) {
                if (TextUtils.equals(PreferenceStore.getPlayingListId(), data.getPlayingListId())) {
                    secondItemPlayPause.setSelected(enabled);
                    break;

                }
            }

        }
    }

    /**
     * Single-id form of the check above; TextUtils.equals treats two nulls as equal, so a null
     * stored id matches a null playlist id.
     */
    private void setSelectedForPlaylist( ImageView secondItemPlayPause,  String playListId, boolean enabled) {
        if (secondItemPlayPause != null) {
            secondItemPlayPause.setEnabled(true);
            secondItemPlayPause.setSelected(false);

            if (TextUtils.equals(PreferenceStore.getPlayingListId(), playListId)) {
                secondItemPlayPause.setSelected(enabled);
            }

        }
    }


}
