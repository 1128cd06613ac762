/*
 * Robolectric tests that open LiveListAty for category 1 against the local ApiServer on port
 * 18080. Each test waits for the first page of ten items and then checks the two-column grid, the
 * cell texts, the status colours, paging, refresh, failure and taps. Requests finish on real
 * threads while the main looper stays paused, so await sleeps and idles by turns.
 */
package com.belbevik.component_live.vertical_live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.component_live.*;
import com.belbevik.core.util.NumberUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class VerticalLiveListFragmentTest {
  private HttpServer server;
  private VerticalLiveListFragment fragment;

  @Before
  public void open() throws Exception {
    // Port 18080 must match the base URL, as the detail link checked below shows.
    server = ApiServer.start(18080);
    fragment = (VerticalLiveListFragment) Robolectric.buildActivity(LiveListAty.class, new Intent().putExtra("vertical_live_id", "1"))
        .setup().get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    await(10);
  }

  @After
  public void stop() {
    server.stop(0);
  }

  private void await(int count) throws InterruptedException {
    // Up to 100 rounds, at most about five seconds of real sleep. Each round lets the network
    // thread finish, then advances the looper so the posted list arrives and the refresh
    // animations settle.
    for (int i = 0; i < 100 && !(fragment.mRecycle.getAdapter().getItemCount() == count && fragment.mSmart.getState() == RefreshState.None); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
    // Count and state are joined into one string, such as "10None", so a failure shows both.
    assertEquals(count + "None", fragment.mRecycle.getAdapter().getItemCount() + "" + fragment.mSmart.getState());
  }

  private View cell(int position) {
    // Scrolling first makes the RecyclerView lay out the cell; without it the holder would be
    // null.
    fragment.mRecycle.scrollToPosition(position);
    shadowOf(Looper.getMainLooper()).idle();
    return fragment.mRecycle.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String text(View cell, int id) {
    return ((TextView) cell.findViewById(id)).getText().toString();
  }

  private static int statusColour(View cell) {
    // The status background must be a GradientDrawable, whose fill colour is read here.
    return ((GradientDrawable) cell.findViewById(R.id.live_list_adapter_status).getBackground()).getColor().getDefaultColor();
  }

  @Test
  public void opensTheRoutedCategoryInTwoColumnsOfCells() {
    assertEquals("1", fragment.ID);
    View cell = cell(1);
    // The second cell starts at half the screen width, which proves two columns.
    assertEquals(ScreenUtils.getScreenWidth() / 2, cell.getLeft());
    assertEquals(ScreenUtils.getScreenWidth() / 2 + "x" + ScreenUtils.getScreenHeight() / 2, cell.getLayoutParams().width + "x" + cell.getLayoutParams().height);
    // Joins the status, the title and the play count as NumberUtil formats it.
    assertEquals("直播中 篮球 1.2万", text(cell, R.id.live_list_adapter_status) + " " + text(cell, R.id.live_list_vertical_item_title)
        + " " + text(cell, R.id.live_list_vertical_item_play_count));
    // The boundary: 9999 stays plain, and 10000 switches to the one-decimal form.
    assertEquals("9999", NumberUtil.formatNum(9999));
    assertEquals("1.0万", NumberUtil.formatNum(10000));
  }

  @Test
  public void eachCellKeepsItsStatusColourAndOtherStatesChangeNothing() {
    assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.live_not_start_des), statusColour(cell(0)));
    assertNotEquals(statusColour(cell(0)), statusColour(cell(1)));
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = fragment.mRecycle.getAdapter();
    // A never-used holder bound to item 4 still has an empty status, so that item's state sets no
    // label.
    RecyclerView.ViewHolder fresh = adapter.createViewHolder(fragment.mRecycle, 0);
    adapter.bindViewHolder(fresh, 4);
    assertEquals("", text(fresh.itemView, R.id.live_list_adapter_status));
  }

  @Test
  public void loadMoreAppendsAndRefreshStartsAgain() throws Exception {
    // Page 2 is appended to reach 20, so cell 10 is the first item of that page.
    fragment.mSmart.autoLoadMore();
    await(20);
    assertEquals("足", text(cell(10), R.id.live_list_vertical_item_title));
    // Refresh fetches page 1 again and replaces the list, bringing it back to 10.
    fragment.mSmart.autoRefresh();
    await(10);
  }

  @Test
  public void failedRequestClosesTheSpinner() throws Exception {
    // With the server stopped, the request fails. The list must become empty and the spinner must
    // return to None.
    server.stop(0);
    fragment.mSmart.autoRefresh();
    await(0);
  }

  @Test
  public void tapOpensTheItemUnlessItsIdIsEmpty() {
    cell(0).performClick();
    Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // Cell 0's item has opentype 1 and id 101, and NEW_TASK is the only flag set.
    assertEquals("http://127.0.0.1:18080/detail?opentype=1&id=101", opened.getDataString());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags());
    // Cell 5's item has an empty id, so no activity starts.
    cell(5).performClick();
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }
}
