/*
 * Binds playlist rows for search results: a cover, a title and a track count that is loaded off
 * the main thread. Online playlists also get a like count and a menu button whose selected state
 * shows whether MusicDataManager already holds the playlist. The pending count request is kept as
 * the count view's tag, so rebinding a recycled holder cancels the earlier request before starting
 * a new one. Menu taps are forwarded by hand to the adapter's item-child-click listener.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkTipsManager;

public class SoundCloudSearchPlayListAdapter extends BaseQuickAdapter<IPlayList, BaseViewHolder> {

    public SoundCloudSearchPlayListAdapter(int layoutResId, List<IPlayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlayList item) {
        bindPlayList( helper, item);
    }

    protected void bindPlayList( BaseViewHolder holder, IPlayList playList) {
        ImageView coverImg = holder.getView(R.id.iv_cover);
        ImageView menuBtn = holder.getView(R.id.iv_menu);
        // The default image covers both loading and failure, and the loaded cover crossfades in.
        GlideProvider.with(coverImg)
                .load(playList.getDisPlayCover())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_secound_default_img_lite)
                        .error(R.mipmap.img_secound_default_img_lite))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(coverImg);

        // getMusicCount runs on a background scheduler and the text is set on the main thread; a
        // request still pending from an earlier bind of this holder is cancelled first.
        View countView = holder.getView(R.id.tv_count);
        Object oldRequest = countView.getTag();
        if (oldRequest instanceof Subscription) {
            ((Subscription) oldRequest).unsubscribe();
        }
        // Emits exactly one count and then completes; the call to getMusicCount runs on the io
        // scheduler.
        Subscription countRequest = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(playList.getMusicCount());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Integer>() {

            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                // A null count is shown as 0 and formatted through the play_list_count_lite string
                // resource.
                holder.setText(R.id.tv_count, mContext.getString(R.string.play_list_count_lite, integer == null? 0 : integer.intValue()));
            }

        });
        // The subscription is stored so the next bind of this holder can unsubscribe it.
        countView.setTag(countRequest);

        // Local playlists hide the like count and skip the saved-state check.
        if (playList.isLocalPlayList()) {
            holder.setVisible(R.id.tv_like_count, false);
        } else {
            // Every non-local playlist must implement IOnlinePlayList, or this cast throws
            // ClassCastException.
            boolean contains = MusicDataManager.getInstance().containsOnlinePlayList((IOnlinePlayList) playList);
            menuBtn.setSelected(contains);
            holder.setVisible(R.id.tv_like_count, true);
            holder.setText(R.id.tv_like_count, NetworkTipsManager.formatCount(mContext, playList.getLikesCount()));
        }
        holder.setText(R.id.tv_title, playList.getDisPlayName());
        // The listener is replaced on each bind and reads the position at tap time, so it follows
        // moves of the row.
        holder.getView(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemChildClickListener itemChildClickListener = getOnItemChildClickListener();
                if (itemChildClickListener != null) {
                    // The reported position is the adapter position minus one: a holder at
                    // position 3 reports 2, and the listener must index its data that way.
                    itemChildClickListener.onItemChildClick(SoundCloudSearchPlayListAdapter.this, v, holder.getAdapterPosition() - 1);
                }
            }
        });
    }

}
