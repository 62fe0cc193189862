package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Wraps one included list layout in slot 1 with a toolbar in slot 2.
 */
public class OnlineMusicBinding extends android.databinding.l {

  private static final android.databinding.l.b_2 sIncludes;
  private static final SparseIntArray sViewsWithIds;

  public final OnlineListBinding fragmentLiteOnlineMusic;
  private final LinearLayout rootView;
  public final Toolbar toolbar;
  // non-zero while the views still need binding
  private long mDirtyFlags = -1L;

  static {
    // Three slots: the root, the include, and the toolbar.
    sIncludes = new android.databinding.l.b_2(3);
    sIncludes.a(0, new String[] {
        "fragment_lite_online_music"
    }, new int[] {
        1
    }, new int[] {
        R.layout.fragment_lite_online_music
    });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  public OnlineMusicBinding(android.databinding.f_2 bindingComponent, View root) {
    // The 1 counts the single include.
    super(bindingComponent, root, 1);
    final Object[] bindings =
        a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.fragmentLiteOnlineMusic = (OnlineListBinding) bindings[1];
    b(this.fragmentLiteOnlineMusic);
    this.toolbar = (Toolbar) bindings[2];
    a(root);
    d();
  }

  /**
   * Bit 0x2 leaves bit 0x1 for the include, and the child is invalidated along with this binding.
   */
  @Override public void d() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    fragmentLiteOnlineMusic.d();
    g();
  }

  /**
   * Dirty if this binding or the included list has pending work.
   */
  @Override public boolean e() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (fragmentLiteOnlineMusic.e()) {
      return true;
    }
    return false;
  }

  /**
   * Clears its own flags, then binds the included list.
   */
  @Override protected void c() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    a(fragmentLiteOnlineMusic);
  }
}
