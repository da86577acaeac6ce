package com.dorrevik.widget.paging;

import android.view.View;

/** The footer's load-more listener: asks the adapter for the next page. */
class LoadMoreClickListener implements View.OnClickListener {
  /**
   * The field is package-visible, so RetryClickListener inherits it.
   */
  final PagedAdapter owner;

  LoadMoreClickListener(PagedAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.loadNextPage();
  }
}
