/*
 * Binds an Artist row with its name, cover, a count of local or downloaded tracks, a menu button
 * and a playing indicator. When no avatar path is stored, the default cover is shown at once and a
 * Last.fm artist.getinfo request runs on the io scheduler. The chosen image URL is then written to
 * the artist and saved through the Artist DAO, and the cover is reloaded only if the holder still
 * shows that artist. setAdapter must run before bindData, because bindData reads the ArtistAdapter
 * stored there for the selected id and the enabled flag.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.free.music.lite.business.observer.SimpleSubscriber;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.ArtistHolderBinding;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.lastfm.LastFmClient;
import offline.music.free.music.downloader.iplay.songs.lastfm.model.ArtistResponse;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.ArtistAdapter;

public class ArtistHolder extends BaseViewHolder2<Artist, ArtistHolderBinding> {
    /**
     * Same adapter object as the base field, cast once so bindData can call ArtistAdapter methods
     * without casting on every bind.
     */
    private ArtistAdapter artistAdapter;

    public ArtistHolder(ArtistHolderBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bindData(Artist data) {
        super.bindData(data);
        String liveId = PreferenceStore.getPlayingListId();
        String coverPath = data.getAvatarPath();

        // The remote lookup runs only when no avatar path is stored and the name is not
        // "<unknown>". Otherwise the stored path is loaded as it is, which includes an empty path
        // for an "<unknown>" artist.
        if (TextUtils.isEmpty(coverPath) && !"<unknown>".equals(data.getArtist())) {
            loadCover(Integer.valueOf(R.mipmap.ic_default_cover_lite));
            loadAvatar(data);
        } else {
            loadCover(coverPath);
        }

        this.binding.nameText.setText(data.getArtist());
        loadLocalMusicCount();
        this.binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is fetched at click time, not at bind time, so a listener set on
                // the adapter after binding still gets the tap, with the layout position at that
                // moment.
                BaseRecyclerAdapter.ItemActionListener actionListener = ArtistHolder.this.adapter.getItemActionListener();
                if (actionListener != null) {
                    actionListener.onItemAction(ArtistHolder.this.binding.menuButton, ArtistHolder.this.getLayoutPosition());
                }
            }
        });
        // The indicator shows only when the playing list id is the local list id and this artist's
        // id equals the adapter's selected id; either mismatch hides it while keeping its space.
        boolean isPlaying = TextUtils.equals(liveId, "LOCAL_PLAY_LIST_ID") && data.getArtistId().longValue() == this.artistAdapter.getSelectedId();
        this.binding.animView.setImageResource(R.drawable.anim_playing_lite);
        this.binding.animView.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        // The cast holds because anim_playing_lite was set just above; start or stop follows the
        // adapter's enabled flag whether or not the view is visible.
        AnimationDrawable drawable = (AnimationDrawable) this.binding.animView.getDrawable();
        if (this.artistAdapter.isEnabled()) {
            drawable.start();
        } else {
            drawable.stop();
        }
    }

    @Override
    public void setAdapter(BaseRecyclerAdapter adapter) {
        super.setAdapter(adapter);
        this.artistAdapter = (ArtistAdapter) adapter;
    }

    /**
     * Counts tracks that are local MP3 or downloaded, each track once. For example, five tracks
     * with two local and one downloaded give 3. The artist is read from the holder's data when the
     * io work runs, not captured at the call.
     */
    private void loadLocalMusicCount() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int count = 0;
                for (Music music : ((Artist) ArtistHolder.this.data).getMusicList()) {
                    if (Music.MusicType.LOCAL_MP3 == music.getMusicType() || music.isDownloaded()) {
                        count++;
                    }
                }
                subscriber.onNext(Integer.valueOf(count));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Integer>() {
            @Override
            public void onNext(Integer num) {
                super.onNext(num);
                // A null count is shown as 0 in the formatted string.
                ArtistHolder.this.binding.countText.setText(ArtistHolder.this.context.getString(R.string.local_scan_music_count_lite, new Object[]{Integer.valueOf(num == null ? 0 : num.intValue())}));
            }
        });
    }

    /**
     * From the returned image list, the third entry is taken when there are more than three, else
     * the first. So five images give index 2 and three images give index 0. A null response, a
     * null artist or an empty list leaves the avatar untouched.
     */
    private void loadAvatar(final Artist artist) {
        LastFmClient.getService(this.context).getArtistInfo("artist.getinfo", "YOUR_LASTFM_API_KEY", artist.getArtist(), "json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ArtistResponse>() {
            @Override
            public void onNext(ArtistResponse artistResponse) {
                super.onNext(artistResponse);
                if (artistResponse != null) {
                    ArtistResponse.Artist2 artist2 = artistResponse.getArtist();
                    if (artist2 != null) {
                        List<ArtistResponse.Artist2.Image> imageList = artist2.getImage();
                        if (imageList != null && imageList.size() > 0) {
                            ArtistResponse.Artist2.Image image;
                            if (imageList.size() > 3) {
                                image = imageList.get(2);
                            } else {
                                image = imageList.get(0);
                            }
                            // The path is written onto the artist object passed in, so it is set
                            // before the DAO update saves it.
                            artist.setAvatarPath(image.getText());
                            ArtistHolder.this.updateArtist(artist);
                        }
                    }
                }
            }
        });
    }

    /**
     * The parameter is Object so that both a resource id (Integer) and a path string can be
     * loaded. Glide's placeholder and error both use the default cover, and the corner radius is
     * 3dp converted to pixels.
     */
    private void loadCover(Object coverPath) {
        GlideProvider.with(this.itemView)
                .load(coverPath)
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(new RequestOptions()
                .transform(new RoundedCorners(ScreenUtils.dpToPx(3.0F)))
                .error(R.mipmap.ic_default_cover_lite)
                .placeholder(R.mipmap.ic_default_cover_lite))
                .into(this.binding.coverView);
    }

    /**
     * The update runs on io. On the main thread the saved artist's id is compared with the
     * holder's current data, so a holder already rebound to another artist does not get this
     * artist's cover.
     */
    private void updateArtist(Artist artist) {
        MusicDataManager.getInstance().getDefaultSession().getArtistDao().rx().update(artist).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Artist>() {
            @Override
            public void onNext(Artist artist) {
                super.onNext(artist);
                Artist current = (Artist) ArtistHolder.this.data;
                if (current != null && artist.getArtistId().equals(current.getArtistId())) {
                    ArtistHolder.this.loadCover(artist.getAvatarPath());
                }
            }
        });
    }

}
