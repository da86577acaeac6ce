package com.dorrevik.widget.paging;

import com.dorrevik.android.base.data.DataCallback;
import com.dorrevik.to.ResTO;

final class PageLoadCallback implements DataCallback {
  final PagedAdapter owner;

  PageLoadCallback(PagedAdapter owner) {
    this.owner = owner;
  }
  
  /**
   * An error message or a positive error code means the page failed; it then shows retry and
   * clears loading, so a tap on retry asks for the page again.
   */
  private void handlePage(ResTO page) {
    if ((page.errorMessage != null) || (page.errorCode > 0)) {
      owner.footer.showRetry();
      owner.onError(page.errorCode, page.errorMessage);
      owner.loading = false;
      return;
    }

    owner.items.addAll(page.getList());
    owner.pageIndex++;
    // a page shorter than the page size is the last one
    if (page.getList().size() != PagedAdapter.pageSize()) {
      owner.endReached = true;
    } else {
      owner.footer.showLoadMore();
    }

    owner.notifyDataSetChanged();
    owner.loading = false;
    
  }

  /**
   * A null error gives an empty message. loading is cleared here, so the retry footer can start a
   * new request.
   */
  @Override
  public final void onFailure(Throwable error) {
    owner.footer.showRetry();
    if (owner.listener != null) {
      String msg = "";
      if (error != null) {
        msg = error.getMessage();
      }
      owner.listener.onError(new Error(msg));
    }
    owner.loading = false;
  }

  @Override
  public final void onSuccess(Object result) {
    handlePage((ResTO)result);
  }
}
