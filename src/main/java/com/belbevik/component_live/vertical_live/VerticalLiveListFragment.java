/*
 * Shows a paged two-column grid of live items for one routed ID, with pull-to-refresh and
 * load-more. The ID arrives as a router argument and is injected in onCreate. The refresh
 * listeners and the initial load pass it, with a page number, to the view model, and the LiveData
 * observer puts each result into the adapter. mRequestPage is the state shared by the listeners
 * and the observer: page 1 replaces the list and ends the refresh, and any other page appends and
 * ends the load-more. The adapter sizes each cell and fills its status badge, title, view count
 * and poster, and a tap hands the item's open type and id to AtyIntent.to.
 */
package com.belbevik.component_live.vertical_live;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_live.R;
import com.belbevik.component_live.R2;
import com.belbevik.component_live.live.LiveListDetailBean;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NumberUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.List;

/**
 * 竖版+ 直播带 列表页
 */

@Route(path = "/live/VerticalLiveListFragment")
public class VerticalLiveListFragment extends BaseFragment {

    public static Fragment newInstance(String ID) {
        return (Fragment) ARouter.getInstance()
                .build("/live/VerticalLiveListFragment")
                .withString("vertical_live_id", ID)
                .navigation();
    }

    /**
     * Holds null until ARouter.inject runs in onCreate and copies the routed argument in.
     */
    @Autowired(name = "vertical_live_id")
    String ID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection copies the routed argument into ID. Every request below sends ID, so they rely
        // on this step having run first.
        ARouter.getInstance().inject(this);
    }

    @BindView(R2.id.live_list_smart)
    SmartRefreshLayout mSmart; // 刷新组件

    @BindView(R2.id.live_list_recycle_a)
    RecyclerView mRecycle;

    private VerticalLiveViewModel mVerticalLiveListDetailViewModel;
    /**
     * Holds the 1-based page of the most recent request. The observer reads it to decide between
     * replacing and appending, so it must be set before each request is sent.
     */
    int mRequestPage = 1;
    private LiveVerticalListAdapter mLiveVerticalListDetailAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.live_fragment_live_detail;
    }

    @Override
    protected void initView() {
        mSmart.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the observer replace the whole list rather than append to
                // it.
                mRequestPage = 1;

                mVerticalLiveListDetailViewModel.requestVerticalLiveListDetail(mRequestPage,ID);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request is sent. After the first page, a load-more asks for
                // page 2; the observer then sees 2, not 1, and appends.
                mRequestPage = mRequestPage + 1;

                mVerticalLiveListDetailViewModel.requestVerticalLiveListDetail(mRequestPage,ID);
            }
        });

        // Two columns, matching the half-screen-width cells the adapter sets.
        mRecycle.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycle.setBackgroundColor(getResources().getColor(R.color.white));
        mLiveVerticalListDetailAdapter = new LiveVerticalListAdapter(R.layout.live_adapter_list_detail_vertical_item_a);
        mLiveVerticalListDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Items whose id is null or empty are ignored, so a tap on them does nothing.
                LiveListDetailBean itemData = (LiveListDetailBean) adapter.getItem(position);
                if (!TextUtils.isEmpty(itemData.getId()))
                AtyIntent.to(itemData.getOpentype(),itemData.getId());
            }
        });
        mRecycle.setAdapter(mLiveVerticalListDetailAdapter);

    }

    @Override
    protected void initViewModel() {
        // The refresh listeners and loadInitData both call this view model, so it has to be
        // assigned before any load runs.
        mVerticalLiveListDetailViewModel = getFragmentScopeVM(VerticalLiveViewModel.class);

        // The observer is bound to the fragment's lifecycle, so results arrive only while the
        // fragment is active.
        mVerticalLiveListDetailViewModel.mVerticalLiveListData.observe(this, new Observer<List<LiveListDetailBean>>() {
            @Override
            public void onChanged(List<LiveListDetailBean> liveList) {
                // Each result is routed by the page that was requested: page 1 replaces the data
                // and stops the refresh spinner, and later pages append and stop the load-more
                // footer.
                if (mRequestPage == 1) {
                    mLiveVerticalListDetailAdapter.setNewInstance(liveList);
                    mSmart.finishRefresh();
                } else {
                    mLiveVerticalListDetailAdapter.addData(liveList);
                    mSmart.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void loadInitData() {
        // mRequestPage is still 1 at this point, so the observer treats this first result as a
        // replacement.
        mVerticalLiveListDetailViewModel.requestVerticalLiveListDetail(1, ID);
    }


    private void initLiveStatus(TextView topSignText, int livestate) {
        // The background must be a GradientDrawable or this cast throws. setColor changes the
        // drawable in place; mutate() keeps every cell from sharing its resource's color. The
        // method returns without changes when the fragment is detached.
        GradientDrawable signTextBackground = (GradientDrawable) topSignText.getBackground().mutate();
        if (getContext() == null) return;
        Resources resources = getContext().getResources();

        // States 1 to 4 each set a label and its matching color. Any other value leaves the
        // badge's earlier text and color unchanged, which a recycled cell may carry over from a
        // previous item.
        switch (livestate) {
            case 1:
                topSignText.setText("预告");
                signTextBackground.setColor(resources.getColor(R.color.live_not_start_des));
                break;
            case 2:
                topSignText.setText("直播中");
                signTextBackground.setColor(resources.getColor(R.color.live_ing_des));

                break;
            case 3:
                topSignText.setText("结束");
                signTextBackground.setColor(resources.getColor(R.color.live_end_des));

                break;
            case 4:
                topSignText.setText("回放");
                signTextBackground.setColor(resources.getColor(R.color.live_review_des));
                break;
        }

    }


    /**
     * This is an inner class, not a static one, so it can call the fragment's initLiveStatus and
     * getContext while binding.
     */
    private class LiveVerticalListAdapter extends BaseQuickAdapter<LiveListDetailBean, BaseViewHolder> {
        /**
         * The screen size is read once, when the adapter is created. Every cell bound later uses
         * those stored values.
         */
        private final int mScreenWidth;
        private final int mScreenHeight;

        public LiveVerticalListAdapter(int layoutResId) {
            super(layoutResId);
            mScreenWidth = ScreenUtils.getScreenWidth();
            mScreenHeight = ScreenUtils.getScreenHeight();
        }


        @Override
        protected void convert(@NonNull BaseViewHolder helper, LiveListDetailBean item) {

            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // Each cell is half the screen in each dimension. On a 1080×2340 screen a cell is
            // 540×1170, so two columns fill the width.
            layoutParams.width = mScreenWidth / 2;
            layoutParams.height = mScreenHeight / 2;
            helper.itemView.setLayoutParams(layoutParams);


            TextView liveStatus = helper.getView(R.id.live_list_adapter_status);
            //  状态
            initLiveStatus(liveStatus, item.getLivestate());

            // Uses the short title when one is present, and falls back to the full title when it
            // is null or empty.
            helper.setText(R.id.live_list_vertical_item_title, TextUtils.isEmpty(item.getShort_title()) ? item.getTitle() : item.getShort_title());
            helper.setText(R.id.live_list_vertical_item_play_count, NumberUtil.formatNum(item.getPv()));

            // The image is center-cropped first, and RoundedCorners then rounds the cropped bitmap
            // with a radius of 5 pixels.
            Glide.with(getContext())
                    .load(item.getPoster())
                    .transform(new CenterCrop(), new RoundedCorners(5))
                    .into((ImageView) helper.getView(R.id.live_list_vertical_item_img));

        }
    }
}
