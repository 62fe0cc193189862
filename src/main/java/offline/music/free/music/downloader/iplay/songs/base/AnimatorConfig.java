/*
 * Fragment transition presets. DEFAULT_ANIMATOR sets four animation resources, for enter, exit,
 * pop-enter and pop-exit, while NO_ANIMATOR passes 0 in all four.
 */
package offline.music.free.music.downloader.iplay.songs.base;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import music.apps.downloader.songs.freemusic.iplay.R;

public interface AnimatorConfig {
    FragmentAnimator DEFAULT_ANIMATOR = new FragmentAnimator(R.anim.anim_in_from_right,
            R.anim.anim_out_to_left,
            R.anim.anim_null_and_pending,
            R.anim.anim_null_and_pending);

    FragmentAnimator NO_ANIMATOR = new FragmentAnimator(0, 0, 0, 0);
}
