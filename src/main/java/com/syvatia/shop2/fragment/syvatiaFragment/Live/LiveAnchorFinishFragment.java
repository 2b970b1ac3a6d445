/*
 * Shows the anchor's end-of-live summary. show puts liveInfoId, likeNum and shareNum into the
 * arguments and adds the fragment; onAttach copies them into fields. onCreateView binds the views,
 * and initViews then moves the back button below the status bar, sets the click handlers and posts
 * the close request. The reply fills the profile and stat views and hands the raw view count to an
 * optional listener, and the loading dialog is dismissed in onAfter. Each button either opens a
 * web page and finishes the host activity, or only finishes it.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.Live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.model.syvatiaBean.live.LiveCloseInfoBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Summary page that show() adds over R.id.frame_layout. Each time its view is created it
 * posts liveInfo/closeLiveInfo with the values from its arguments, then fills the stat fields from
 * the reply.
 */
public class LiveAnchorFinishFragment extends Fragment {

    @Bind(R.id.mBackView)
    View mBackView;

    @Bind(R.id.tv_status_desc)
    TextView mTvStatusDesc;

    @Bind(R.id.iv_header)
    ImageView mIvHeader;

    @Bind(R.id.tv_nickname)
    TextView mTvNickname;

    @Bind(R.id.layout_sex)
    View mLayoutSex;

    @Bind(R.id.iv_sex)
    ImageView mIvSex;

    @Bind(R.id.tv_live_duration)
    TextView mTvLiveDuration;

    @Bind(R.id.tv_view_count)
    TextView mTvViewCount;

    @Bind(R.id.tv_like_num)
    TextView mTvLikeNum;

    @Bind(R.id.tv_follow_num)
    TextView mTvFollowNum;

    @Bind(R.id.tv_sale_profit)
    TextView mTvSaleProfit;

    @Bind(R.id.tv_sale_money)
    TextView mTvSaleMoney;

    @Bind(R.id.tv_sale_num)
    TextView mTvSaleNum;

    @Bind(R.id.btn_live_introduction)
    Button mBtnLiveIntroduction;

    @Bind(R.id.btn_my_wallet)
    Button mBtnMyWallet;

    /**
     * Optional. When set, it receives the reply's view count string unparsed, which can be null or
     * empty.
     */
    private OnViewCountListener viewCountListener;

    private View rootView;

    /**
     * Taken from getContext in initViews; the click handlers and the loading dialog both use it.
     */
    private Context context;

    private LoadingDialogHelper loadingHelper;

    /**
     * These three are filled from the arguments in onAttach. They stay null when no arguments were
     * set, and then go into the request as null values.
     */
    private String liveInfoId;
    private String likeNum;
    private String shareNum;


    /**
     * Must run after ButterKnife.bind, because every bound view it touches is null until then.
     */
    private void initViews() {
        context = getContext();
        loadingHelper = new LoadingDialogHelper();

        //设置返回按钮的上边距
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)
                mBackView.getLayoutParams();
        // The back view's top margin becomes the status-bar height plus 13 converted by
        // ScreenUtils.dp2px, so it clears the status bar.
        params1.topMargin = ScreenUtils.dp2px(context, 13.0F) + ScreenUtils.getStatusBarHeight(context);
        // The params object was changed in place rather than passed to setLayoutParams, so a
        // layout pass has to be requested for the new margin to apply.
        mBackView.requestLayout();

        mBtnLiveIntroduction.setOnClickListener(new ButtonClickListener());
        mBtnMyWallet.setOnClickListener(new ButtonClickListener());
        // All three views get listeners of the same class, which tells them apart by view id.
        mBackView.setOnClickListener(new ButtonClickListener());

        // Runs on every view creation, so a recreated view posts the close request again.
        requestCloseLiveInfo();
    }

    /**
     * Sends each click by view id. The introduction and wallet ids open a WebViewActivity and then
     * finish the host activity, and the back view only finishes it.
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.btn_live_introduction) {
                // Opens the strategy-list page under AppConstants.h5Url with opType=1 and the
                // title bar turned off.
                String url = AppConstants.h5Url + "strategyList?opType=1";
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("titlebar", false);
                context.startActivity(intent);
                Activity activity = getActivity();
                // Finishing the host activity closes the live screen behind the newly started
                // page.
                activity.finish();
            } else if (v.getId() == R.id.btn_my_wallet) {
                SharedPreferences sp = ImageLoaderApplication.getSharedPreferences();
                SharedPreferences.Editor edit = sp.edit();
                // jumptype "2" and jump true are written before the wallet page starts; commit
                // writes them synchronously, so they are stored by the time startActivity runs.
                edit.putString("jumptype", "2");
                edit.putBoolean("jump", true);
                edit.commit();

                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("URL", AppConstants.h5Url + "wallet?opType=1");
                startActivity(intent);
                Activity activity = getActivity();
                activity.finish();
            } else if (v.getId() == R.id.mBackView) {
                Activity activity = getActivity();
                activity.finish();
            }
            // Runs after the id checks, so every click is tracked, including ids that match none
            // of the three.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private void requestCloseLiveInfo() {
        // The dialog shown here is dismissed in onAfter below.
        loadingHelper.show(context);

        Map<String, String> params = new HashMap<>();
        // If no arguments were set, these values are null.
        params.put("liveInfoId", liveInfoId);
        params.put("likeNum", likeNum);
        params.put("shareNum", shareNum);
        ApiRequest.postWithParams("liveInfo/closeLiveInfo", params, new ApiBeanCallback<LiveCloseInfoBean>(LiveCloseInfoBean.class) {
            @Override
            public void onSuccess(LiveCloseInfoBean bean, Call call, Response response) {
                // After onDestroy, unbind has set the bound fields to null, so a reply that
                // arrives later fails this check and changes no views.
                if (bean != null && mIvHeader != null) {
                    //头像
                    ImageLoader2.loadImage(bean.getHeadImgUrl(), mIvHeader);
                    mTvNickname.setText(bean.getNickName());

                    mLayoutSex.setVisibility(View.VISIBLE);
                    // Sex 1 shows the male icon and 2 the female icon; any other value hides the
                    // whole sex layout.
                    if (bean.getSex() == 1) {
                        mIvSex.setImageResource(R.mipmap.icon_user_sex_man);
                    } else if (bean.getSex() == 2) {
                        mIvSex.setImageResource(R.mipmap.icon_user_sex_woman);
                    } else {
                        mLayoutSex.setVisibility(View.GONE);
                    }

                    //直播时长
                    mTvLiveDuration.setText("直播时长：" + bean.getLiveDuration());

                    //观众人数
                    String viewCountStr = bean.getViewCount();
                    // A null or empty count shows "0". Otherwise the text is parsed as an int and
                    // formatted, so "1500" becomes 1500 before FormatUtils.format; non-integer
                    // text makes parseInt throw NumberFormatException. The like, follower and
                    // sales-count blocks below work the same way.
                    if (!TextUtils.isEmpty(viewCountStr)) {
                        int viewCount = Integer.parseInt(viewCountStr);
                        mTvViewCount.setText(FormatUtils.format(viewCount));
                    } else {
                        mTvViewCount.setText("0");
                    }

                    //点赞数量
                    String likeNumStr = bean.getLikeNum();
                    if (!TextUtils.isEmpty(likeNumStr)) {
                        int likeNum = Integer.parseInt(likeNumStr);
                        mTvLikeNum.setText(FormatUtils.format(likeNum));
                    } else {
                        mTvLikeNum.setText("0");
                    }

                    // The listener receives the original string, not the parsed int, so it can get
                    // null or an empty value.
                    if (viewCountListener != null) {
                        viewCountListener.onViewCountChanged(viewCountStr);
                    }

                    //新增粉丝
                    String followNumStr = bean.getFollowNum();
                    if (!TextUtils.isEmpty(followNumStr)) {
                        int followNum = Integer.parseInt(followNumStr);
                        mTvFollowNum.setText(FormatUtils.format(followNum));
                    } else {
                        mTvFollowNum.setText("0");
                    }

                    //直播盈利
                    String saleProfitStr = bean.getSaleProfit();
                    if (!TextUtils.isEmpty(saleProfitStr)) {
                        // The two money figures are parsed as floats, so "12.5" becomes 12.5f
                        // before formatting; empty values show "0" as with the counts.
                        float saleProfit = Float.parseFloat(saleProfitStr);
                        mTvSaleProfit.setText(FormatUtils.format(saleProfit));
                    } else {
                        mTvSaleProfit.setText("0");
                    }

                    //直播销售金额
                    String saleMoneyStr = bean.getSaleMoney();
                    if (!TextUtils.isEmpty(saleMoneyStr)) {
                        float saleMoney = Float.parseFloat(saleMoneyStr);
                        mTvSaleMoney.setText(FormatUtils.format(saleMoney));
                    } else {
                        mTvSaleMoney.setText("0");
                    }

                    //直播销售件数
                    String saleNumStr = bean.getSaleNum();
                    if (!TextUtils.isEmpty(saleNumStr)) {
                        int saleNum = Integer.parseInt(saleNumStr);
                        mTvSaleNum.setText(FormatUtils.format(saleNum));
                    } else {
                        mTvSaleNum.setText("0");
                    }

                }
            }

            @Override
            public void onAfter(LiveCloseInfoBean bean, Exception e) {
                super.onAfter(bean, e);
                // The dialog shown in requestCloseLiveInfo is closed here.
                loadingHelper.dismiss();
            }
        }, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // show sets the arguments before the fragment is added, so they are available here, before
        // onCreateView starts the request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveInfoId = arguments.getString("liveInfoId");
            likeNum = arguments.getString("likeNum");
            shareNum = arguments.getString("shareNum");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the cached-view pattern, a new view is inflated and bound on every call.
        rootView = inflater.inflate(R.layout.fragment_live_anchor_finish, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears all bound view fields through the generated binder. This runs in onDestroy, not
        // when the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the three overrides below only call super and then forward the lifecycle event
        // to the analytics helper.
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
     * The listener only sees the reply if it is set before the reply arrives.
     */
    public void setViewCountListener(OnViewCountListener viewCountListener) {
        this.viewCountListener = viewCountListener;
    }

    public interface OnViewCountListener {
        void onViewCountChanged(String viewCount);
    }

    /**
     * Adds a new instance over R.id.frame_layout and puts it on the back stack, so Back pops
     * it. commitAllowingStateLoss commits even after state is saved, at the cost of losing the
     * transaction if the activity is restored. The commit runs later on the main thread, so a
     * listener set on the returned instance right away is in place before the request starts.
     */
    public static LiveAnchorFinishFragment show(FragmentActivity activity, String liveInfoId, String likeNum, String shareNum) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Without a back-stack name; popping the back stack removes the fragment and shows what
        // lay beneath.
        fragmentTransaction.addToBackStack(null);

        LiveAnchorFinishFragment liveAnchorFinishFragment = new LiveAnchorFinishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveInfoId", liveInfoId);
        bundle.putString("likeNum", likeNum);
        bundle.putString("shareNum", shareNum);
        // The arguments are attached before add, so onAttach reads them when the committed
        // transaction runs.
        liveAnchorFinishFragment.setArguments(bundle);

        fragmentTransaction.add(R.id.frame_layout, liveAnchorFinishFragment);
        fragmentTransaction.commitAllowingStateLoss();
        return liveAnchorFinishFragment;
    }
}
