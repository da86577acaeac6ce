package com.dorrevik.android.base.data;

/** Receives the result of a data request on the main thread. */
public interface DataCallback {
  void onSuccess(Object result);

  /**
   * From UriDataRequest, any exception thrown while reading or parsing.
   */
  void onFailure(Throwable error);
}
