package com.free.music.lite.business.observer;

import com.free.music.lite.logger.Logger;

import h.f_2;

public class SimpleSubscriber<T> implements f_2<T> {

  @Override
  public void a(Throwable e) {
    /**
     * @回调失败
     */
    Logger.logTaggedFormatted("BaseObserver", e.toString());
  }

  @Override
  public void a(T responseBody) {
    /**
     * @回调成功
     */
  }

  @Override
  public void q_() {}
}
