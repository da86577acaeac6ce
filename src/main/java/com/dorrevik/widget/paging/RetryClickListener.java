package com.dorrevik.widget.paging;

/** The footer's retry listener: asks the adapter again for the page that failed. */
final class RetryClickListener extends LoadMoreClickListener {
  /**
   * It needs no onClick of its own, because loadNextPage asks again for the page that failed.
   */
  RetryClickListener(PagedAdapter owner) {
    super(owner);
  }
}
