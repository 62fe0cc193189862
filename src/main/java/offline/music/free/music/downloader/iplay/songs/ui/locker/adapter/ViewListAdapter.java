/*
 * Supplies a ViewPager with a fixed list of prebuilt views. Each page's object is the view itself,
 * which is added to and removed from the container by position, so isViewFromObject is a plain
 * identity check.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter backed by a list of views
 */
public class ViewListAdapter extends PagerAdapter {
    private List<View> views = new ArrayList<>();

    /**
     * Replaces the adapter's list with a copy of the given views; no notifyDataSetChanged call is
     * made here, so an attached pager is not told about the change.
     */
    public void setViews(List<View> views) {
        this.views.clear();
        this.views.addAll(views);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
