/*
 * Binds one PlayListData row. It sets the title, then loads the playlist's videos asynchronously
 * through a YouTubePlayListVideoInteractor that the holder reuses across binds. From the loaded
 * videos it fills the cover, the first three preview titles and the play button. A bind with
 * payloads only refreshes the play button from the last videos loaded.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.SecondMusicBinding;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.rx.RefreshEventSubscriber;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.YouTubePlayListVideoInteractor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayListHolder2 extends OnlineSecondHolder<PlayListData, SecondMusicBinding> {


    public PlayListHolder2( SecondMusicBinding binding) {
        super(binding);
    }

    @Override
    public void bindDataWithPayloads( PlayListData data, List<Object> payloads) {
        super.bindDataWithPayloads(data, payloads);
        // With payloads, the play button is rebuilt from the cached videos; before any load has
        // delivered, videos is null and bindPlayListView hides the button.
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            if (playlistViewModel != null && playlistViewModel != null && this.data != null) {
                bindPlayListView(playlistViewModel, videos, this.data.getPlayingListId(), binding.playlistPlayPause);
            }
        }
    }

    /**
     * Last non-empty video list delivered for this holder, kept for payload binds.
     */
    private List<YouTubeVideo> videos;
    private YouTubePlayListVideoInteractor playlistViewModel;
    /**
     * The load in flight, kept so a rebind can cancel it.
     */
    private Subscription loadSubscription;

    @Override
    public void bindData( final PlayListData data) {
        super.bindData(data);
        this.binding.title.setText(data.getTitle());

        // One interactor per holder; a rebind points it at the new row's data instead of creating
        // another.
        if (playlistViewModel == null) {
            playlistViewModel = new YouTubePlayListVideoInteractor(data);
        } else {
            playlistViewModel.setData(data);

        }


        this.binding.playlistPlayPause.setVisibility(MusicUtils.isYoutubeBlocked() ? View.GONE : View.VISIBLE);
        // Cancelling the previous load stops a response for an earlier row from filling this
        // recycled view.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        // Loading runs on the computation scheduler and results are handled on the main thread.
        loadSubscription = playlistViewModel.loadSongs().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.computation()).subscribe(new RefreshEventSubscriber<List<YouTubeVideo>>() {
            @Override
            public void onNext( List<YouTubeVideo> youTubeVideos) {
                super.onNext(youTubeVideos);
                // A null or empty result changes nothing, leaving the button, cover and previews
                // as they were.
                if (youTubeVideos != null && youTubeVideos.size() > 0) {
                    videos = youTubeVideos;
                    bindPlayListView(playlistViewModel, videos, data.getPlayingListId(), binding.playlistPlayPause);
                    // Only indexes 0 to 2 are shown, numbered from 1. For five videos the previews
                    // read "1.", "2." and "3." followed by each title, and the loop returns at
                    // index 3.
                    for (int i = 0; i < youTubeVideos.size(); i++) {
                        if (i == 0) {
                            YouTubeVideo video = youTubeVideos.get(i);

                            // The cover comes from the first video, falls back to the default
                            // mipmap on error and fades in over 1200 ms.
                            GlideProvider.with(binding.getRoot())
                                    .load(video.getCoverPath())
                                    .apply(new RequestOptions()
                                            .error(R.mipmap.img_secound_default_img_lite))
                                    .transition(new DrawableTransitionOptions().crossFade(1200))
                                    .into(binding.coverImg);
                            binding.previewFirst.setText((i + 1) + "." + video.getShowTitle());
                        } else if (i == 1) {
                            YouTubeVideo video = youTubeVideos.get(i);
                            binding.previewSecond.setText((i + 1) + "." + video.getShowTitle());
                        } else if (i == 2) {
                            YouTubeVideo video = youTubeVideos.get(i);
                            binding.previewThird.setText((i + 1) + "." + video.getShowTitle());

                        } else {
                            return;
                        }
                    }
                }
            }
        });


    }


}
