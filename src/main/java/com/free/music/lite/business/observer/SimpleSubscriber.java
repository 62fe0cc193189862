/*
 * RxJava Subscriber that ignores emitted items and completion, and logs an error's toString under
 * the BaseObserver tag.
 */
package com.free.music.lite.business.observer;

import com.free.music.lite.logger.Logger;

import rx.Subscriber;

public class SimpleSubscriber<T> extends Subscriber<T> {

  @Override
  public void onError(Throwable e) {
    /**
     * @回调失败
     */
    Logger.logTaggedFormatted("BaseObserver", e.toString());
  }

  @Override
  public void onNext(T responseBody) {
    /**
     * @回调成功
     */
  }

  @Override
  public void onCompleted() {}
}
