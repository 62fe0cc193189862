/*
 * Binds a Music to a banner row that shows its title and artist. The title is set directly. The
 * artist name arrives asynchronously from an Rx stream, and the holder keeps that subscription so
 * a later bind can cancel it.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage.holder;

import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.Subscription;

import offline.music.free.music.downloader.iplay.songs.binding.PlayBannerBinding2;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;

public class MusicViewHolder extends BaseViewHolder2<Music, PlayBannerBinding2> {

    private Subscription artistSubscription;

    public MusicViewHolder(PlayBannerBinding2 binding) {
        super(binding);
    }

    @Override
    public void bindData(Music music) {
        super.bindData(music);
        // The previous lookup is cancelled before rebinding. This stops a slow lookup for an
        // earlier song from writing its artist name over the new one.
        if (artistSubscription != null && !artistSubscription.isUnsubscribed()) {
            artistSubscription.unsubscribe();
        }

        if (music == null) {
            binding.artistText.setText("");
            binding.titleText.setText("");
        } else {
            artistSubscription = music.getArtistNameRx().subscribe(new SimpleSubscriber<String>() {
                @Override
                public void onNext(String name) {
                    super.onNext(name);
                    binding.artistText.setText(name);
                }
            });

            binding.titleText.setText(music.getShowTitle());
        }
    }

    /**
     * Blanks both texts but leaves the artist subscription running, so a pending lookup can still
     * fill the artist text afterwards.
     */
    public void clearInfo() {
        binding.artistText.setText("");
        binding.titleText.setText("");
    }
}
