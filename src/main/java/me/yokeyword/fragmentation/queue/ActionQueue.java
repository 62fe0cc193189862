/*
 * Runs fragment actions one at a time, each waiting out its duration before the next starts.
 * enqueue filters an action through shouldDrop, then either runs a type 4 action at once (only
 * when the queue is empty and the call is on the main thread) or posts it to the handler. The
 * posted addAndDispatch appends it and starts dispatchNext if the queue was empty. dispatchNext
 * runs the head but leaves it queued, and scheduleTask removes it after the delay and dispatches
 * again, so the head always marks the running action.
 */
package me.yokeyword.fragmentation.queue;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

/**
 * 内部Action队列处理
 */
public class ActionQueue {
    /**
     * The head is the action running or waiting out its delay; it is removed only in
     * scheduleTask's delayed callback.
     */
    private Queue<Action> enqueue = new LinkedList<Action>();
    private Handler handler;

    public ActionQueue(Handler handler) {
        this.handler = handler;
    }

    public void enqueue(final Action action) {
        if (shouldDrop(action)) {
            return;
        }

        // 类型为4的Action在主线程且队列为空时直接执行
        if (action.action == 4
                && this.enqueue.isEmpty()
                && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            action.run();
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                addAndDispatch(action);
            }
        });
    }

    private void addAndDispatch(Action action) {
        enqueue.add(action);
        // Size 1 means nothing was running; otherwise the pending delayed callback will reach this
        // action.
        if (enqueue.size() == 1) {
            dispatchNext();
        }
    }

    private void dispatchNext() {
        if (enqueue.isEmpty()) {
            return;
        }
        // Peek, not poll, so shouldDrop and the size check in addAndDispatch still see this action
        // during its delay.
        Action action = enqueue.peek();
        action.run();
        scheduleTask(action);
    }

    /**
     * 调度一个任务
     * 任务在Action的延迟时间之后, 直接取出干掉, 调用下一个
     *
     * @param action Action
     */
    private void scheduleTask(Action action) {
        // For type 1, the delay becomes the exit animation time of the fragment on top of the
        // manager's back stack.
        if (action.action == 1) {
            ISupportFragment fragmentInfo = SupportHelper.getBackStackTopFragment(action.fragmentManager);
            // With no fragment info the action's own delay is kept, so the head is still polled.
            if (fragmentInfo != null) {
                // 拿到Fragment信息时使用其退出动画时长
                action.duration = fragmentInfo.getSupportDelegate().getExitAnimDuration();
            }
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enqueue.poll();
                dispatchNext();
            }
        }, action.duration);
    }

    /**
     * 判断操作是否需要丢弃
     */
    private boolean shouldDrop(Action action) {
        // 队首Action的类型为1时, 类型为3的Action被丢弃
        if (action.action == 3) {
            Action peek = enqueue.peek();
            if (peek == null) {
                return false;
            }
            if (peek.action == 1) {
                return true;
            }
        }
        return false;
    }
}
