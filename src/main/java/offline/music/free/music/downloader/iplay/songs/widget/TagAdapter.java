/*
 * An abstract adapter that supplies the item count, item data and item views to a
 * LiteTagFlowLayout. It also has hooks for disabled items and for selection changes, which
 * subclasses may override. The list given to the constructor is stored as is, so later changes to
 * that list are seen by the adapter.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {

  private OnDataChangedListener dataChangedListener;
  private List<T> data;

  public TagAdapter(List<T> data) {
    this.data = data;
  }

  void setOnDataChangedListener(OnDataChangedListener listener) {
    this.dataChangedListener = listener;
  }

  @Deprecated
  private HashSet<Integer> selectedPositions;

  @Deprecated
  HashSet<Integer> getSelectedPositions() {
    return selectedPositions;
  }

  interface OnDataChangedListener {
  }

  /**
   * 获取数据的数量
   */
  public int getCount() {
    // A null list counts as zero items.
    return data == null ? 0 : data.size();
  }

  /**
   * 获取Item对应的数据
   */
  public T getItem(int position) {
    // Callers must keep the position below getCount, and the list must not be null, or the get
    // call throws.
    return data.get(position);
  }

  public abstract View getView(LiteTagFlowLayout parent, int position, T t);

  /**
   * Item是否不可点击
   */
  public boolean isDisabled(int position, T t) {
    // By default, every item is enabled.
    return false;
  }

  /**
   * By default, the selection hooks only log the position.
   */
  public void onItemSelected(int position, View view) {
    Log.d("zhy", "onSelected " + position);
  }

  public void onItemUnselected(int position, View view) {
    Log.d("zhy", "unSelected " + position);
  }
}
