/*
 * Fetches one page of a category's items on a new thread for each call and posts the parsed list
 * to mVerticalLiveListData, which observers read on the main thread. Overlapping calls run in
 * parallel and may post in either order.
 */
package com.belbevik.component_live.vertical_live;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevik.component_live.live.LiveListDetailBean;
import com.belbevik.core.util.HttpUtil;
import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class VerticalLiveViewModel extends ViewModel {
  public final MutableLiveData<List<LiveListDetailBean>> mVerticalLiveListData = new MutableLiveData<>();

  /** Posts the page, or an empty list when it fails, so that the spinner closes. */
  public void requestVerticalLiveListDetail(final int page, final String id) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        List<LiveListDetailBean> list = new ArrayList<>();
        try {
          // A network or parse error keeps the empty list made above, so a post always follows.
          list = GsonUtils.fromJson(HttpUtil.get("live/vertical?id=" + id + "&page=" + page), GsonUtils.getListType(LiveListDetailBean.class));
        } catch (Exception ignored) {
        }
        // postValue is needed because this runs off the main thread. Posts made before the main
        // thread runs collapse into the last one.
        mVerticalLiveListData.postValue(list);
      }
    }).start();
  }
}
