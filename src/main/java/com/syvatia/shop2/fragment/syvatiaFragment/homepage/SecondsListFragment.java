/*
 * Shows a paged list of flash-sale items for one SeckillBean passed in through the arguments, with
 * paging delegated to a SeckillPresenter. Refresh and load-more are forwarded to the presenter's
 * reset and nextPage. The presenter reports back through showDtos with the page number, which
 * decides between replacing and appending. The share icon and item clicks read from the inherited
 * dataList, while the share payload also takes the activity id and start time from the same
 * SeckillBean.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.homepage;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.base.SimplePullToRefreshFragment;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.home2.SeckillSampleAdapter;
import com.syvatia.shop2.model.syvatiaBean.ShareMerchandiseBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.DtosBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SeckillBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.ShareHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.DtosView;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.SeckillPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;

import java.util.List;

/**
 * 秒杀列表
 **/
public class SecondsListFragment extends SimplePullToRefreshFragment<DtosBean> implements DtosView, BaseRecyclerAdapter
        .OnItemClickListener {
    /**
     * Created in onViewCreated after the base setup; onRefresh and onLoadMoreRequested dereference
     * it, so they depend on that having run.
     */
    private SeckillPresenter presenter;


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter<DtosBean> createAdapter() {
        BaseRecyclerAdapter<DtosBean> adapter = new SeckillSampleAdapter(context, dataList);
        adapter.setOnItemClickListener(this);
        // For logged-in users the share icon is visible only while dataList is non-empty, matching
        // the share click's read of the first item.
        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (UserPreferences.isLoggedIn()) {
                    topImage.setVisibility(dataList.size() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        return adapter;
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.nextPage();
    }

    @Override
    public void onRefresh() {
        presenter.reset();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //获取上个页面进入当前页面的值
        SeckillBean seckillBean = (SeckillBean) getArguments().getSerializable("key");
        super.onViewCreated(view, savedInstanceState);

        presenter = new SeckillPresenter(context, this, seckillBean);

        refreshView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                    state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp top gap to every item once the list has at least two items; a single
                // item gets none.
                if (parent.getAdapter().getItemCount() > 1) {
                    outRect.top = ScreenUtils.dp2px(context, 10.0F);
                }
            }
        });
        //分享
        if (UserPreferences.isLoggedIn()) {
            topImage.setImageResource(R.mipmap.title_share1);
            topImage.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    ShareMerchandiseBean shareMerchandiseBean = new ShareMerchandiseBean();
                    shareMerchandiseBean.setShare_supplyType(dataList.get(0).getSupplyType());
                    shareMerchandiseBean.setShare_title("限时秒杀");
                    shareMerchandiseBean.setShare_imgUrl(dataList.get(0).getSecondsGoosImg());
                    // Unlike the image and supply type, the object id and start time come from the
                    // SeckillBean, not from the first list item.
                    shareMerchandiseBean.setShare_objectId(seckillBean.getActivityTypeId());
                    shareMerchandiseBean.setShare_seckillStartTime(seckillBean.getActivityStartTime());
                    ShareHelper.getInstance().shareNewUser(getActivity(), shareMerchandiseBean);

                }
            });
        }
    }


    /**
     * 伪构造器
     **/
    public static SecondsListFragment newInstance(SeckillBean seckillBean) {

        SecondsListFragment seckillDtosFragment = new SecondsListFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable so onViewCreated can cast it back to SeckillBean.
        bundle.putSerializable("key", seckillBean);
        seckillDtosFragment.setArguments(bundle);
        return seckillDtosFragment;
    }

    /**
     * 秒杀列表
     **/
    @Override
    public void showDtos(List<DtosBean> dtos, int page) {
        // Page 1 replaces the list and shows the empty view when no items arrive; the flag is true
        // only above five items, e.g. 6 items passes true and 5 passes false.
        if (page == 1) {
            if (dtos.size() == 0) {
                showEmptyView();
            }
            refreshView.resetItems(dtos, dtos.size() > 5);
        } else {
            // Later pages append, and a page of 0 items passes false.
            refreshView.setItems(dtos, dtos.size() > 0);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        DtosBean dtosBean = dataList.get(position);
        // Opens the product with its supply type, seconds good id and seconds id, then tags this
        // flash-sale list as the tracking module source.
        ActivityJumper.getInstance().openProduct(context, dtosBean.getSupplyType(), dtosBean.getSecondsGoodId(), dtosBean
                .getSecondsId());
        ProductEvents.getInstance().setModuleSource("秒杀列表");
    }

}
