/*
 * A base list adapter that loads its data one page at a time and keeps a footer row at the bottom
 * until the last page has arrived. loadNextPage is guarded by the loading flag and a network
 * check. It then asks the subclass for the URI of page pageIndex+1 and starts a request. That
 * request's PageLoadCallback appends the returned items, advances pageIndex, sets endReached and
 * clears loading. getCount and getView add one extra row for the footer while more pages remain,
 * and build item views through createItemView.
 */
package com.dorrevik.widget.paging;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrevik.CallbackListener;
import com.dorrevik.request.UriDataRequest;
import com.dorrevik.to.ResTO;
import com.dorrevik.util.Util;
import com.dorrevik.widget.common.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以列表形式翻页显示的Adapter的基类
 *
 */
public abstract class PagedAdapter extends BaseAdapter {
  protected List<ResTO> items;
  private List<View> viewCache;
  protected Context context;

  protected LoadMoreFooter footer;
  /**
   * Number of pages loaded so far, so the first request asks for page 1 and each successful page
   * moves the next request on by one.
   */
  int pageIndex = 0;
  boolean endReached = false;
  /**
   * Set just before a request starts and cleared by PageLoadCallback on success, error and
   * failure; while it is true, loadNextPage returns at once, so repeated taps cannot start
   * overlapping requests.
   */
  boolean loading = false;

  protected CallbackListener listener;

  public PagedAdapter(Context context, CallbackListener listener) {
    this.context = context;
    this.listener = listener;

    items = new ArrayList<ResTO>();
    viewCache = new ArrayList<View>();

    footer = new LoadMoreFooter(context);
    footer.setOnLoadMoreListener(new LoadMoreClickListener(this));
    footer.setOnRetryListener(new RetryClickListener(this));
  }

  public final boolean isEndReached() {
    return endReached;
  }

  public final void loadNextPage() {
    if (loading)
      return;

    // With no network no request starts and loading stays false, so the retry footer can call
    // loadNextPage again.
    if (!Util.checkNet(context)) {
      footer.showRetry();
      return;
    }

    loading = true;
    footer.showLoading();
    Uri uri = buildUrl(pageIndex+1);
    UriDataRequest getter = new UriDataRequest(uri, new PageLoadCallback(this));
    getter.start();
  }

  public abstract Uri buildUrl(int pageIndex);

  @Override
  public int getCount() {
    // For example, 25 items with more pages left give 26 rows, the last one being the footer.
    int result = items.size();
    if (!endReached) {
      result++;
    }
    return result;
  }

  @Override
  public Object getItem(int position) {
    // Returns the position itself, not the ResTO at that position.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View result;
    if (!endReached && (position == getCount()-1)) {
        result = footer;
    } else {
      // A view built once for a position is kept and returned again for that position; convertView
      // is never used.
      if (viewCache.size() > position) {
        result = viewCache.get(position);
      } else {
        result = createItemView(items.get(position));
        viewCache.add(result);
      }
    }

    return result;
  }

  private ResTO findItem(int position) {
    if ((items != null) && (items.size() > position)) {
      return items.get(position);
    }
    return null;
  }

  /**
   * 为列表中的数据项创建View。
   * 
   * @param item 要显示的列表中的数据项。
   * @return 这个数据项所对应的到View
   */
  public abstract View createItemView(ResTO item);

  protected void onError(int code, String msg) {
  }

  /**
   * PageLoadCallback treats any page whose list size differs from this value as the last page.
   */
  static int pageSize() {
    return 10;
  }
}
