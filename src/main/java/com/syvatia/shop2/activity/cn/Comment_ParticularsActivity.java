/*
 * Shows a paged comment list for the item whose id arrives as the "info_id" intent extra, and lets
 * a logged-in user post a new comment. onCreate wires the views and calls loadComments("None").
 * Each page's results are appended to the shared comments list, then refreshList either builds a
 * new adapter over that list ("None") or notifies the existing one ("Up"). Pull-down, and a
 * successful post, reset pageNumber to 1 and clear the list before reloading; pull-up advances the
 * page. A scroll listener shows or hides the back-to-top button.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.adapter.cn.CommentsAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.PullToRefreshGridView;
import com.syvatia.shop2.model.cn.Comments;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Comment_ParticularsActivity extends ActivityBase implements View.OnClickListener {
    private PullToRefreshGridView refreshView;
    private ImageButton backToTopButton;
    private CommentsAdapter adapter;
    private SharedPreferences preferences;
    private GridView gridView;
    /**
     * 1-based page index sent as the "pageNumber" form parameter; reset to 1 on every full reload
     * and incremented only by pull-up.
     */
    private int pageNumber = 1;
    /**
     * The single list that every page is appended to; the adapter built in refreshList wraps this
     * same object, so it must be cleared before any page-1 reload or items would appear twice.
     */
    private ArrayList<Comments> comments;
    /**
     * 是否正在触摸滚动，true表示正在触摸滚动
     */
    private boolean isScrolling = false;
    /**
     * 记录上次第一个可见位置
     */
    private int lastFirstVisibleItem = 0;
    /**
     * commentInput is the tap target that opens the input bar; writeCommentInput is the field
     * inside sendCommentLayout whose text sendComment reads.
     */
    private EditText commentInput, writeCommentInput;
    private String commentText;
    private TextView sendButton;
    private LoadingDialogHelper loader = new LoadingDialogHelper();
    /**
     * 发表评论布局
     */
    private RelativeLayout sendCommentLayout;


    /**
     * Builds a GET URL carrying infoId, userId and the comment text, and clears the input field.
     * Empty text only shows a toast and sends nothing. When the response's return_code is
     * "SUCCESS", any empty-state overlay is removed and the list is reloaded from page 1.
     */
    public void sendComment() {
        final String userAccount = preferences.getString("userAccount", "");
        // Makes the list visible again, because showEmptyLayout may have hidden it.
        refreshView.setVisibility(View.VISIBLE);

        commentText = writeCommentInput.getText().toString();
        // Only commentText is Uri.encode'd, so spaces, '&' or '=' in the comment cannot break the
        // query string; the id and account are appended as they are.
        final String mURl = AppConstants.baseUrl
                + "found/addInfoCommment?infoId=" +
                getIntent().getStringExtra("info_id")
                + "&userId=" + userAccount + "&commentText=" + Uri.encode(commentText);
        // Clearing before the empty check is harmless because the text has already been captured
        // in commentText.
        writeCommentInput.setText("");
        if (commentText.equals("")) {
            ToastUtils.showText(context, "请输入文字后再评论");
        } else {
            OkHttpUtils.get(mURl).execute(new DialogStringCallback(context) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Information_Date_Top date_top = new Gson().fromJson(s, Information_Date_Top.class);
                    if (date_top.getReturn_code().equals("SUCCESS")) {
                        ToastUtils.showText(getApplication(), "发表成功");
                        // This is checked before the list is cleared, so it reflects whether the
                        // empty overlay was showing; fragmentLayout stays null until
                        // showEmptyLayout has run at least once.
                        if (comments.size() == 0 && fragmentLayout != null) {
                            fragmentLayout.removeView(noneLayout);
                        }
                        // Resets to page 1 and clears the list so that loadComments("None")
                        // replaces the list instead of appending to it.
                        pageNumber = 1;
                        comments.clear();
                        loadComments("None");
                    } else {
                        ToastUtils.showText(getApplication(), "发表失败");
                    }
                }
            });
        }
    }

    /**
     * Assigned only in showEmptyLayout, and read by sendComment to take the overlay down again.
     */
    LinearLayout noneLayout;
    RelativeLayout fragmentLayout;

    /**
     * Hides the grid, inflates the none_thing layout, takes its none_layout view and adds it to
     * fragment_layout, filling the parent and centered, then sets the prompt text.
     */
    public void showEmptyLayout() {
        refreshView.setVisibility(View.GONE);
        fragmentLayout = (RelativeLayout) findViewById(R.id.fragment_layout);
        noneLayout = (LinearLayout) LayoutInflater.from(Comment_ParticularsActivity.this).
                inflate(R.layout.none_thing, null).findViewById(R.id.none_layout);
        LinearLayout.LayoutParams textParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textParams.gravity = Gravity.CENTER;
        fragmentLayout.addView(noneLayout, textParams);
        // The lookup goes through the activity, so it only finds none_text after the addView above
        // has attached it.
        TextView noneText = (TextView) findViewById(R.id.none_text);
        noneText.setText("暂无相关内容赶紧去评论吧!");
    }

    /**
     * Depends on onCreate having already found sendButton. It also looks up sendCommentLayout,
     * which the commentInput click handler shows later.
     */
    public void initSendButton() {
        sendCommentLayout = (RelativeLayout) findViewById(R.id.send_comment_rl);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                sendComment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    /**
     * Set to this in onCreate and used for toasts, intents and the dialog callback.
     */
    private Context context;

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_particulars);
        context=this;
        // The "shareData" preferences supply "userAccount" and the "userLoading" login flag.
        preferences = getSharedPreferences("shareData", MODE_PRIVATE);
        refreshView = (PullToRefreshGridView) findViewById(R.id.comment_particulars_listview);
        // Lets the user keep scrolling while a refresh is running.
        refreshView.setScrollingWhileRefreshingEnabled(true);
        refreshView.setEnabled(true);
        backToTopButton = (ImageButton) findViewById(R.id.comment_particulars_makeTopBtn);
        sendButton = (TextView) findViewById(R.id.sends_tv);
        writeCommentInput = (EditText) findViewById(R.id.write_comment);
        commentInput = (EditText) findViewById(R.id.comment_particulars_et);
        // The GridView inside the pull-to-refresh wrapper; refreshList sets it to one column, so
        // it behaves like a list.
        gridView = refreshView.getRefreshableView();
        gridView.setVerticalFadingEdgeEnabled(false); // 取消竖直渐变边框
        // 取消越界滚动效果
        gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
        gridView.setOnScrollListener(new ScrollListener());
        comments = new ArrayList<Comments>();
        initSendButton();
        loadComments("None");
        commentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When the "userLoading" flag is false, the login screen opens instead. Otherwise
                // the tap target is swapped for the input bar, focus moves to writeCommentInput
                // and the soft keyboard is toggled.
                if (!preferences.getBoolean("userLoading", false)) {
                    startActivity(new Intent(context, Member_Login_Activity.class));
                } else {
                    commentInput.setVisibility(View.GONE);
                    sendCommentLayout.setVisibility(View.VISIBLE);
                    commentInput.requestFocus();
                    writeCommentInput.requestFocus();

                    //toggleSoftInput第一个参数是显示输入法时的标志，这里写0；第二个参数是隐藏输入法时的标志，这里写成HIDE_NOT_ALWAYS
                    InputMethodManager imm = (InputMethodManager) commentInput.getContext().
                            getSystemService(context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 获取和刷新的监听器
        refreshView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                        // Treats a page as 20 items: with pageNumber 1 and 20 items, 20 > 20 is
                        // false, so page 2 loads; with 15 items, 20 > 15 ends the refresh and
                        // shows "no more data".
                        int itemCount = comments.size();
                        if (pageNumber * 20 > itemCount) {
                            Comment_ParticularsActivity.this.refreshView.onRefreshComplete();
                            ToastUtils.showMessage(getApplication(),"没有更多数据！");
                        } else {
                            pageNumber = pageNumber + 1;
                            loadComments("Up");
                        }
                    }

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                        // A full reload from page 1; clearing the list first is what stops
                        // duplicates.
                        pageNumber = 1;
                        comments.clear();
                        loadComments("None");
                    }
                });
        // Back-to-top scrolls to position 0 through scrollTo.
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                scrollTo(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 加载列表数据
     *
     * @param loadType 加载类型，None为重新加载，Up为加载更多
     */
    public void loadComments(final String loadType) {
        // POSTs infoId and pageNumber as form parameters and shows a loading dialog, which is
        // dismissed on both success and error. loadType chooses how refreshList applies the
        // result.
        refreshView.setVisibility(View.VISIBLE);
        String userAccount = preferences.getString("userAccount", "");
        String mURl = AppConstants.baseUrl + "found/InfoCommmentList";
        Map<String, String> params = new HashMap<>();
        params.put("infoId", getIntent().getStringExtra("info_id"));
        params.put("pageNumber", pageNumber + "");
        loader.show(Comment_ParticularsActivity.this);
        Logger.logDebug("zzzzzz", mURl);
        // The request is held as BaseRequest, so it is cast back to PostRequest to call execute.
        BaseRequest request = OkHttpUtils.post(mURl);
        request.params(params);
        ((PostRequest) request).execute(
                new ApiListCallback<Comments>(Comments.class) {
                    @Override
                    public void onSuccess(List<Comments> list, Call call, Response response) {
                        loader.dismiss();
                        // An empty page means the empty-state overlay for a full load, or for "Up"
                        // the end of the refresh plus a "no more data" toast; execution still goes
                        // on to refreshList.
                        if (list.size() == 0) {
                            if (!"Up".equals(loadType)) {
                                showEmptyLayout();
                            } else {
                                refreshView.onRefreshComplete();
                                ToastUtils.showMessage(getApplication(),"没有更多数据！");
                            }
                        }
                        // Appends to the existing list rather than replacing it; the pull-down and
                        // send paths clear it beforehand.
                        for (int i = 0; i < list.size(); i++) {
                            comments.add(list.get(i));
                        }
                        Logger.logDebug("ooppp", "-------" + list.size());
                        refreshList(loadType);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Ends the pull indicator so it does not stay spinning after a failed
                        // request.
                        super.onError(call, response, e);
                        loader.dismiss();
                        refreshView.onRefreshComplete();
                    }
                }
        );
    }

    /**
     * "None" sets one column and attaches a new CommentsAdapter over comments; "Up" only notifies
     * the current adapter, which therefore must already exist from an earlier "None" load. Both
     * end the refresh indicator, and any other loadType does nothing.
     */
    public void refreshList(final String loadType) {
        switch (loadType) {
            case "None":
                gridView.setNumColumns(1);
                adapter = new CommentsAdapter(getApplication(),
                        R.layout.listview_item_comment, comments);
                gridView.setAdapter(adapter);
                refreshView.onRefreshComplete();
                break;
            case "Up":
                adapter.notifyDataSetChanged();
                refreshView.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the back-to-top button while the finger is dragging, and once more when scrolling
     * stops.
     */
    public class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,

                             int visibleItemCount, int totalItemCount) {
            // isScrolling is true only in the touch-scroll state, so flings and programmatic
            // scrolls never toggle the button here.
            if (isScrolling) {
                // The direction check applies only after scrolling at least one screen height; for
                // example, an offset of 2000 on a 1920-pixel screen passes.
                if (ScreenUtils.getScrollOffset(gridView)
                        >= ScreenUtils.getScreenHeight(getApplication())) {
                    // Moving down shows the button and moving up hides it; with no change the
                    // method returns early, so lastFirstVisibleItem is left as it was.
                    if (firstVisibleItem > lastFirstVisibleItem) {
                        backToTopButton.setVisibility(View.VISIBLE);
                    } else if (firstVisibleItem < lastFirstVisibleItem) {
                        backToTopButton.setVisibility(View.GONE);
                    } else {
                        return;
                    }
                    lastFirstVisibleItem = firstVisibleItem;
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_FLING:
                    isScrolling = false;
                    break;
                case SCROLL_STATE_IDLE:
                    isScrolling = false;
                    // When scrolling stops, reaching the last item shows the button.
                    if (gridView.getLastVisiblePosition() == gridView
                            .getCount() - 1) {
                        backToTopButton.setVisibility(View.VISIBLE);
                    }
                    // This top check runs after the last-item check, so if both the first and the
                    // last item are visible, the button ends up hidden.
                    if (gridView.getFirstVisiblePosition() == 0) {
                        backToTopButton.setVisibility(View.GONE);
                    }
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    isScrolling = true;
                    break;
            }
        }
    }

    /**
     * Smooth-scrolls on FROYO and newer; older versions jump straight there with setSelection.
     */
    private void scrollTo(int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            gridView.smoothScrollToPosition(position);
        } else {
            gridView.setSelection(position);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back id is handled, and it finishes the activity; every click is still passed
        // to the analytics tracker.
        switch (v.getId()) {
            case R.id.comment_particulars_back:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
