/*
 * Shows a post detail screen: a title bar moved below the status bar, a vertical
 * RefreshRecyclerView fed by FunPostDetailAdapter over multiBeans, a row of bottom action buttons
 * and a CommentDialog input panel. onCreate inflates the layout into rootView, binds the fields
 * with ButterKnife and then runs initViews. A global layout listener on rootView compares the
 * visible window frame with the screen height to infer whether the soft keyboard is up, and tells
 * the comment panel only when that changes. Of the buttons, only comment and back do anything
 * beyond recording the click; the comment item callbacks are empty.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.fun.CommentAdapter;
import com.syvatia.shop2.adapter.home.fun.FunPostDetailAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.customview.qincaoview.CommentDialog;
import com.syvatia.shop2.model.syvatiaBean.fun.FunCommentBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunMultiBean;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 帖子详情
 */
public class FunPostDetailActivity extends ActivityBase {

    /**
     * Kept as a field because the keyboard listener measures its visible frame. It is assigned in
     * onCreate before initViews runs.
     */
    View rootView;
    @Bind(R.id.mTitleView)
    View mTitleView;
    @Bind(R.id.mBackView)
    View mBackView;
    @Bind(R.id.mLayoutTitleShare)
    View mLayoutTitleShare;
    @Bind(R.id.mRecyclerView)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.mLayoutPrize)
    View mLayoutPrize;
    @Bind(R.id.mLayoutComment)
    View mLayoutComment;
    @Bind(R.id.mLayoutCollect)
    View mLayoutCollect;
    @Bind(R.id.mLayoutShare)
    View mLayoutShare;

    private List<FunMultiBean> multiBeans = new ArrayList<>();
    private CommentDialog commentPanel;

    /**
     * 初始化控件
     */
    private void initViews() {
        // 使一些控件覆盖到状态栏
        try {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
            ((LinearLayout.LayoutParams) mTitleView.getLayoutParams()).topMargin = statusBarHeight;
            mTitleView.requestLayout();

            // 初始化列表数据, 使用线性布局
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // Seeds the list with a single FunCommentBean of view type 2, so the adapter has one
            // row to render.
            FunCommentBean commentBean = new FunCommentBean();
            commentBean.setViewType(2);
            multiBeans.add(commentBean);
            FunPostDetailAdapter commentAdapter =
                    new FunPostDetailAdapter(context, multiBeans, new CommentItemListenerImpl());
            mRecyclerView.setAdapter(commentAdapter);
            mRecyclerView.getAdapter().notifyDataSetChanged();

            // 初始化输入框
            commentPanel = new CommentDialog(this);

            // 点击监听
            PostDetailClickListener clickListener = new PostDetailClickListener();
            mBackView.setOnClickListener(clickListener);
            mLayoutTitleShare.setOnClickListener(clickListener);
            mLayoutPrize.setOnClickListener(clickListener);
            mLayoutComment.setOnClickListener(clickListener);
            mLayoutCollect.setOnClickListener(clickListener);
            mLayoutShare.setOnClickListener(clickListener);

            // 键盘现实或隐藏监听
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        } catch (Exception e) {
            Logger.logDebug("QCS", "异常->" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the same instance can be kept in rootView. ButterKnife.bind
        // must follow setContentView, because it finds the views through the activity.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_fun_post_detail, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Last keyboard state reported to the panel, so setSoftKeyboardVisible is called only on a
     * change, not on every layout pass.
     */
    private boolean keyboardVisible = false;
    // 键盘监听
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            // Space hidden below the visible frame, taken as screen height minus frame bottom; a
            // quarter of the screen or more counts as a keyboard. Example: on a 2000px screen,
            // r.bottom 1200 gives 800 ≥ 500, so shown; r.bottom 1900 gives 100, so hidden.
            int heightDifference = ScreenUtils.getScreenHeight(context) - r.bottom;
            if (heightDifference >= ScreenUtils.getScreenHeight(context) / 4f) {
                // 键盘显示
                if (!keyboardVisible) {
                    keyboardVisible = true;
                    commentPanel.setSoftKeyboardVisible(true);
                }
            } else {
                // 键盘隐藏
                if (keyboardVisible) {
                    commentPanel.setSoftKeyboardVisible(false);
                    keyboardVisible = false;
                }
            }
        }
    };

    /**
     * 点击监听
     */
    private class PostDetailClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (view.getId() == R.id.mLayoutComment) {
                // 评论
                commentPanel.setInputMode(2);
            } else if (view.getId() == R.id.mBackView) {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * 评论监听
     */
    private class CommentItemListenerImpl implements CommentAdapter.OnCommentActionListener {

        @Override
        public void onCommentClick(int position, FunCommentBean commentBean) {

        }

        @Override
        public void onLikeClick(int position, FunCommentBean commentBean) {

        }

        @Override
        public void onExpandReplies(int position, FunCommentBean commentBean) {

        }

        @Override
        public void onCollapseReplies(int position, FunCommentBean commentBean) {

        }
    }

}
