/*
 * Schedules Runnables onto the Android main thread through RxJava. One method posts the task to
 * run soon; the other runs it after a delay and returns a Subscription that can cancel it.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TaskUtils {

    /**
     * Runs the task later, off the caller's stack, on the main thread: every caller hands it view or
     * notification work (player listeners, Glide into notification targets), which must run there.
     */
    public static void runInBackground(final Runnable runnable) {
        // Even when called on the main thread, the task runs later rather than inline, because the
        // worker schedules it as a separate message.
        AndroidSchedulers.mainThread().createWorker().schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                runnable.run();
            }
        });
    }

    /**
     * Runs the task on the main thread after the delay; unsubscribing the result cancels it.
     */
    public static Subscription runDelayed(final Runnable runnable, long ms) {
        // timer emits once, on a computation thread, after ms milliseconds; observeOn then moves
        // the run onto the main thread.
        return Observable.timer(ms, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        runnable.run();
                    }
                });
    }
}
