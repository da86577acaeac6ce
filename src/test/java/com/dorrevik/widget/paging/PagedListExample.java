/*
 * Feeds a ListView from a PagedAdapter whose buildUrl points at numbered files in a temporary
 * directory. The loop asks for one page at a time and waits on the main looper with
 * PagedAdapterTest.await until isEndReached turns true. After each page it prints the ListView's
 * count, which comes from the adapter, and the footer word while there is still a footer.
 */
package com.dorrevik.widget.paging;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrevik.CallbackListener;
import com.dorrevik.to.ResTO;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pages a ListView through three page files (10, 10 and 4 items) to the end, printing the row
 * count and the footer's word after each page. Run: mvn -q test -Dtest=PagedListExample
 */
@RunWith(RobolectricTestRunner.class)
public class PagedListExample {
  @Test
  public void run() throws Exception {
    final File dir = Files.createTempDirectory("pages").toFile();
    int[] sizes = {10, 10, 4};
    for (int i = 0; i < sizes.length; i++) {
      // File i + 1 holds sizes[i] empty items, named the way buildUrl expects.
      Files.write(new File(dir, (i + 1) + ".json").toPath(), PagedAdapterTest.page(sizes[i]).getBytes("UTF-8"));
    }
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ListView list = new ListView(activity);
    activity.setContentView(list);
    PagedAdapter adapter = new PagedAdapter(activity, new CallbackListener()) {
      @Override
      public Uri buildUrl(int pageIndex) {
        return Uri.fromFile(new File(dir, pageIndex + ".json"));
      }

      @Override
      public View createItemView(ResTO item) {
        return new TextView(context);
      }
    };
    list.setAdapter(adapter);
    // The expected counts are 11 rows (10 items plus the footer), then 21, then 24 with the footer
    // gone, because the 4-item page ends the list.
    while (!adapter.isEndReached()) {
      adapter.loadNextPage();
      PagedAdapterTest.await(adapter);
      System.out.println("page " + adapter.pageIndex + ": " + list.getCount() + " rows, footer "
          + (adapter.isEndReached() ? "gone" : "'" + adapter.footer.getText() + "'"));
    }
  }
}
