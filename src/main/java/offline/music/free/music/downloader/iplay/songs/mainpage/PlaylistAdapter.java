/*
 * Feeds a ViewPager with up to three pages built from PlayService: position 0 shows the previous
 * track, 1 the current and 2 the next, each worked out from the play mode and current index.
 * refresh sets the page count and, through POSITION_NONE, rebuilds every page. Holders of
 * destroyed pages are cleared and pooled for the next instantiateItem, and taps on any page go to
 * one ItemClickListener.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import offline.music.free.music.downloader.iplay.songs.binding.PlayBannerBinding2;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.mainpage.holder.MusicViewHolder;
import offline.music.free.music.downloader.iplay.songs.player.PlayMode;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

/**
 * A three-page carousel of previous, current and next track that recycles page views through a
 * pool.
 */
public class PlaylistAdapter extends PagerAdapter implements View.OnClickListener {

  private PlayService playService;
  /**
   * Holds the holders of destroyed pages, reused first-in first-out. The pool is unbounded, but
   * the pager keeps only a few pages alive at once.
   */
  private Queue<MusicViewHolder> holderPool;
  private BaseRecyclerAdapter.ItemClickListener clickListener;
  /**
   * Stays 0 until refresh first runs. A count of 3 requires a non-null service, which is why
   * position 1 can call the service unchecked.
   */
  private int count;

  public PlaylistAdapter(PlayService service) {
    this.playService = service;
    holderPool = new ArrayDeque<>();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the holder's root view as the page key, so the key and the view are
    // the same object.
    return view == object;
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so they always reflect the
    // current playing index.
    return POSITION_NONE;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Reusing a pooled holder avoids inflating the banner layout again.
    MusicViewHolder holder = holderPool.poll();
    if (holder == null) {
      holder = new MusicViewHolder(PlayBannerBinding2.inflate(
          LayoutInflater.from(container.getContext()),
          container, false));
    }
    // The tag lets destroyItem find the holder from the page view.
    holder.itemView.setTag(holder);
    holder.itemView.setOnClickListener(this);
    // page 1 shows the current music, page 2 the next one, page 0 the previous one
    holder.bindData(position == 1 ? playService.getCurrentMusic() : (position > 1 ? getNextMusic() : getPreviousMusic()));
    container.addView(holder.itemView);

    return holder.itemView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    if (object instanceof View) {
      View view = (View) object;
      container.removeView(view);
      MusicViewHolder holder = (MusicViewHolder) view.getTag();
      holder.clearInfo();
      // The cleared holder goes back to the pool for reuse in instantiateItem.
      holderPool.add(holder);
    }
  }

  @Override
  public int getCount() {
    return count;
  }

  public void setOnItemClickListener(BaseRecyclerAdapter.ItemClickListener listener) {
    this.clickListener = listener;
  }

  @Override
  public void onClick(View v) {
    if (clickListener != null) {
      // Every page reports position 1, the current track, whichever page was tapped.
      clickListener.onItemClick(v, 1);
    }
  }

  public void refresh() {
    // Shows 1 page when there is no service, no playing track or an empty list, and 3 otherwise.
    count = (playService == null || playService.getCurrentMusic() == null ||
        playService.getPlayList().isEmpty()) ? 1 : 3;
    // Example: a playing track in a list of 4 gives 3 pages. Clearing the list drops the count to
    // 1 page, which is position 0 and so is bound through getPreviousMusic.
    notifyDataSetChanged();
  }

  /**
   * Mirrors getPreviousMusic. Both read the service's list and index at bind time, so a page
   * reflects them as of its last rebuild.
   */
  private Music getNextMusic() {
    if (playService == null) {
      return null;
    }
    // SINGLE mode repeats the current track as both neighbours.
    if (playService.getPlayMode() == PlayMode.SINGLE) {
      return playService.getCurrentMusic();
    }

    List<Music> mediaInfos = playService.getPlayList();
    // A null or empty list gives null, which bindData receives for that page.
    if (mediaInfos != null && mediaInfos.size() > 0) {
      int index = playService.getCurrentIndex();
      // Wraps around, so the last track or an invalid index is followed by index 0. For example,
      // in a list of 5 at index 4 the next index is 0.
      if (index >= 0 && index < mediaInfos.size() - 1) {
        index = index + 1;
      } else {
        index = 0;
      }
      return mediaInfos.get(index);
    }
    return null;
  }

  private Music getPreviousMusic() {
    if (playService == null) {
      return null;
    }

    if (playService.getPlayMode() == PlayMode.SINGLE) {
      return playService.getCurrentMusic();
    }

    List<Music> tmp = playService.getPlayList();
    if (tmp != null && tmp.size() > 0) {
      int index = playService.getCurrentIndex();
      // Wraps around, so index 0 or an invalid index goes back to size-1. For example, in a list
      // of 5 at index 0 the previous index is 4.
      if (index >= 1 && index < tmp.size()) {
        index = index - 1;
      } else {
        index = tmp.size() - 1;
      }
      return tmp.get(index);
    }
    return null;
  }
}
