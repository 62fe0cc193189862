package offline.music.free.music.downloader.iplay.songs.helper;

import android.animation.Animator;

public class AnimatorUtils {
	/**
	 * 如果Animator正在运行，则停止。
	 *
	 * @param animator The animator to be stopped.
	 */
	public static void endAnimator(Animator animator) {
		// end() jumps to the final values and fires the end callbacks; null or stopped animators
		// are ignored.
		if (null != animator && animator.isRunning()) {
			animator.end();
		}
	}
}
