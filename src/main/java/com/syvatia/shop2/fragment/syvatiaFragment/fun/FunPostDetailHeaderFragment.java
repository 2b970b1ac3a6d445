/*
 * Shows the header of a post detail screen: a full-screen image banner with an "n/total" page
 * counter, author and text views, and a horizontal goods list. onCreateView inflates the layout,
 * lets ButterKnife fill the annotated fields, then calls initData, which configures the banner and
 * list from local data inside one try block. imageUrls is shared by the banner and by the
 * page-change listener that builds the counter text. The remaining lifecycle overrides call super
 * and then report the event to the Sensors Data analytics helper.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.fun.VideoGoodsAdapter;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.video.bean.VideoGoodsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FunPostDetailHeaderFragment extends Fragment {
    View rootView;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.mIvMusic)
    ImageView mIvMusic;
    @Bind(R.id.mTvCoverNum)
    TextView mTvCoverNum;
    @Bind(R.id.mIvHeader)
    ImageView mIvHeader;
    @Bind(R.id.mTvUserName)
    TextView mTvUserName;
    @Bind(R.id.mTvCare)
    TextView mTvCare;
    @Bind(R.id.mTvContent)
    TextView mTvContent;
    @Bind(R.id.mTvSeeNum)
    TextView mTvSeeNum;
    @Bind(R.id.mRecyclerViewGoods)
    RecyclerView mRecyclerView;
    private VideoGoodsAdapter goodsAdapter;
    private List<VideoGoodsBean> goodsList = new ArrayList<>();
    private Context context;
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Needs the bound views, so it is only called after ButterKnife.bind; any exception stops the
     * rest of the setup and is only logged.
     */
    private void initData() {
        try {
            context = getContext();
            // Clearing first keeps repeated calls from appending duplicate URLs, which would also
            // inflate the counter total.
            imageUrls.clear();
            imageUrls.add("https://img.alicdn.com/imgextra/i1/4207517744/O1CN01aMYaJm274niHLBag6_!!4207517744.jpg_430x430q90.jpg");
            imageUrls.add("https://img.alicdn.com/imgextra/i4/4207517744/O1CN01kySAbx274niMJ49LC_!!4207517744.jpg_430x430q90.jpg");
            // The cast requires the banner's parent to be a FrameLayout; otherwise the
            // ClassCastException lands in the catch and nothing below runs.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
            params.height = ScreenUtils.getScreenHeight(context) ;
            // The height is changed in place on the existing params object, so requestLayout is
            // what makes the new full-screen height take effect.
            banner.requestLayout();

            banner.setBannerStyle(1);
            banner.setIndicatorGravity(6);
            banner.setBannerAnimation(com.youth.banner.Transformer.Default);
            banner.setViewPagerIsScroll(true);
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Paths are cast to String, which holds because setImages receives only
                    // imageUrls.
                    ImageLoader2.loadImage((String) path, imageView);
                }
            });
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The page index is zero-based, so with two images, selecting index 1 shows
                    // "2/2".
                    mTvCoverNum.setText((i + 1) + "/" + imageUrls.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            banner.isAutoPlay(false);
            banner.setImages(imageUrls);
            banner.start();
            // Seeds the counter because the listener only reacts to page changes, not to the first
            // page; with two URLs this shows "1/2".
            mTvCoverNum.setText("1/" + imageUrls.size());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            goodsList.clear();
            // Fills the list with five default-constructed beans, so the adapter shows five items
            // regardless of any real data.
            for (int i = 0; i < 5; i++) {
                VideoGoodsBean bean = new VideoGoodsBean();
                goodsList.add(bean);
            }
            goodsAdapter = new VideoGoodsAdapter(context, goodsList);
            mRecyclerView.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();
            mTvCare.setOnClickListener(new CareClickListener());
        } catch (Exception e) {
            Logger.logDebug("QCS", "异常->" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_fun_post_detail_header, container, false);
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here, after super.onDestroy, nulls the view fields only when the fragment
        // itself is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 关注按钮
     */
    private class CareClickListener implements View.OnClickListener {

        /**
         * Every click is reported to analytics after the switch, whatever the view id.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mTvCare:

                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
