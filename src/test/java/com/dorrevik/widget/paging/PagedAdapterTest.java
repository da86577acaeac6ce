/*
 * Tests PagedAdapter against page files in a temporary folder. buildUrl maps page N to the file
 * URI of N.json and counts each call as one request sent. Both error paths are recorded in one
 * list: the CallbackListener's onError and the adapter's own onError. The tests cover paging to
 * the end, no network, a failed read followed by a retry, an error page followed by a retry, and a
 * second load while one is running.
 */
package com.dorrevik.widget.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorrevik.CallbackListener;
import com.dorrevik.to.ResTO;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagedAdapterTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  /**
   * Holds "listener" for each CallbackListener.onError and "code msg" for each adapter onError, in
   * call order, so a test can see which path a failure took.
   */
  final List<String> errors = new ArrayList<String>();
  int requests = 0;

  final PagedAdapter adapter = new PagedAdapter(RuntimeEnvironment.getApplication(), new CallbackListener() {
    @Override
    public void onError(Error error) {
      errors.add("listener");
    }
  }) {
    @Override
    public Uri buildUrl(int pageIndex) {
      requests++;
      // A page with no file yet makes the read fail, which is how a test gets a failed request.
      return Uri.fromFile(new File(folder.getRoot(), pageIndex + ".json"));
    }

    @Override
    public View createItemView(ResTO item) {
      return new TextView(context);
    }

    @Override
    protected void onError(int code, String msg) {
      errors.add(code + " " + msg);
    }
  };

  void write(int pageIndex, String json) throws Exception {
    Files.write(new File(folder.getRoot(), pageIndex + ".json").toPath(), json.getBytes("UTF-8"));
  }

  /**
   * Builds a page of n empty objects with code 0; for example, page(2) is
   * {"code":0,"list":[{},{}]}.
   */
  static String page(int items) {
    StringBuilder list = new StringBuilder();
    for (int i = 0; i < items; i++) {
      list.append(i == 0 ? "{}" : ",{}");
    }
    return "{\"code\":0,\"list\":[" + list + "]}";
  }

  /** Runs the main looper until the adapter's request in flight has been handled. */
  static void await(PagedAdapter adapter) throws InterruptedException {
    // Polls up to 500 times, 10 ms apart, so it gives up after about 5 seconds; idling the main
    // looper delivers the result posted from the background read.
    for (int i = 0; (i < 500) && adapter.loading; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  void tapFooter() throws InterruptedException {
    adapter.footer.performClick();
    await(adapter);
  }

  @Test
  public void pagesThroughToTheEnd() throws Exception {
    write(1, page(10));
    write(2, page(3));
    adapter.loadNextPage();
    await(adapter);
    // The 10 item rows plus the footer make 11, with the footer at index 10.
    assertEquals(11, adapter.getCount());
    assertSame(adapter.footer, adapter.getView(10, null, null));
    assertEquals("加载更多", adapter.footer.getText().toString());
    tapFooter();
    // The second page is short, so the list ends with 10 + 3 = 13 item rows and no footer, and
    // index 12 is an item view.
    assertEquals(13, adapter.getCount());
    assertTrue(adapter.isEndReached());
    assertNotSame(adapter.footer, adapter.getView(12, null, null));
  }

  @Test
  public void withNoNetworkShowsRetryAndSendsNoRequest() {
    ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network, the adapter shows retry and never calls buildUrl, which is why
    // requests stays 0.
    shadowOf(manager).setActiveNetworkInfo(null);
    adapter.loadNextPage();
    assertEquals(0, requests);
    assertEquals("加载失败，点击重试", adapter.footer.getText().toString());
  }

  @Test
  public void failedRequestReachesListenerAndRetryLoadsThePageAgain() throws Exception {
    // 1.json does not exist yet, so the read fails and the failure reaches the listener's onError,
    // not the adapter's.
    adapter.loadNextPage();
    await(adapter);
    assertEquals("[listener]", errors.toString());
    assertEquals("加载失败，点击重试", adapter.footer.getText().toString());
    write(1, page(10));
    tapFooter();
    // The retry asks for page 1 again, which makes two buildUrl calls; the file now exists and
    // gives 10 rows plus the footer.
    assertEquals(2, requests);
    assertEquals(11, adapter.getCount());
  }

  @Test
  public void errorPageReachesOnErrorAndRetryLoadsThePageAgain() throws Exception {
    // A page whose code is not 0 goes to the adapter's onError as "5 busy".
    write(1, "{\"code\":5,\"message\":\"busy\"}");
    adapter.loadNextPage();
    await(adapter);
    assertEquals("[5 busy]", errors.toString());
    write(1, page(4));
    tapFooter();
    // The retried page holds only 4 items, so the list ends with 4 rows and no footer.
    assertEquals(4, adapter.getCount());
    assertTrue(adapter.isEndReached());
  }

  @Test
  public void secondLoadWhileOneRunsSendsNoSecondRequest() throws Exception {
    write(1, page(10));
    adapter.loadNextPage();
    // This second call comes while the first is still loading, so it sends no request.
    adapter.loadNextPage();
    await(adapter);
    assertEquals(1, requests);
    assertEquals(11, adapter.getCount());
  }
}
