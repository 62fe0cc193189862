/*
 * Generic response mapped by Gson, holding a status code, a message and a payload of type T.
 */
package com.free.music.lite.business.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

  protected int code;

  protected String message;

  /**
   * Gson fills this from either a "data" or a "datas" key.
   */
  @SerializedName(value = "data", alternate = "datas")
  protected T data;

  public int getCode() {
    return code;
  }

  public T getData() {
    return data;
  }
}
