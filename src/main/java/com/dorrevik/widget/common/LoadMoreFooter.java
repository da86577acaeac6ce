package com.dorrevik.widget.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The last row of a paged list. It shows one word for each of its states: loading, load more
 * (a tap goes to the load-more listener) and retry (a tap goes to the retry listener).
 */
public class LoadMoreFooter extends TextView {
  private OnClickListener loadMoreListener;
  private OnClickListener retryListener;

  public LoadMoreFooter(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
    // These are 24 px above and below, not dp.
    setPadding(0, 24, 0, 24);
  }

  public void setOnLoadMoreListener(OnClickListener listener) {
    loadMoreListener = listener;
  }

  public void setOnRetryListener(OnClickListener listener) {
    retryListener = listener;
  }

  public void showLoading() {
    // A null listener makes a tap while loading do nothing.
    show("加载中…", null);
  }

  public void showLoadMore() {
    show("加载更多", loadMoreListener);
  }

  public void showRetry() {
    show("加载失败，点击重试", retryListener);
  }

  /**
   * A listener set after a show call takes effect only at the next show.
   */
  private void show(String word, OnClickListener listener) {
    setText(word);
    setOnClickListener(listener);
  }
}
