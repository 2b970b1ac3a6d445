/*
 * Comment panel for one post, identified by infoId. It loads top-level comments page by page and
 * shows each with at most one inline reply. Further replies are expanded from a per-comment cache
 * or fetched from the server. The panel also handles likes and sends new comments or replies
 * through a CommentDialog. The list `comments` backs the adapter directly, so every change to it
 * is followed by a notify call. replyTarget and replyPosition carry the clicked item from the
 * adapter callback into sendComment. Setup order is onAttach, then binding in onCreateView, then
 * initViews, which builds the adapter and dialog before calling refresh.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.fun.CommentAdapter;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunAtActivity;
import com.syvatia.shop2.customview.qincaoview.CommentDialog;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunCommentBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunCommentInfoBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunMultiBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.AtTextUtils;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import com.lzy.okhttputils.callback.StringCallback;

public class FunCommentFragment extends Fragment {
    /**
     * These fields are filled by the generated binder in onCreateView and cleared in onDestroy.
     * They are package-private so the binder can assign them.
     */
    @Bind(R.id.mEmptyView)
    View mEmptyView;
    //布局对象
    @Bind(R.id.layout_comment)
    View mLayoutComment;

    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.layout_close)
    View mLayoutClose;
    @Bind(R.id.mTvHint)
    TextView mTvHint;

    @Bind(R.id.mRecyclerView)
    RefreshRecyclerView mRecyclerView; // 列表View
    @Bind(R.id.mLayoutInput)
    View mLayoutInput;    // 输入布局
    @Bind(R.id.mTvInput)
    TextView mTvInput;    // 输入框
    @Bind(R.id.mIvFace)
    ImageView mIvFace;    // 表情
    @Bind(R.id.mIvAt)
    ImageView mIvAt;    // @
    @Bind(R.id.mBtnSend)
    Button mBtnSend;      // 发送

    /**
     * The adapter is given the same `comments` list instance, so inserts and removals below change
     * what it displays.
     */
    private CommentAdapter adapter;    // 适配器
    private List<FunMultiBean> comments = new ArrayList<>();  // 数据列表

    private CommentDialog inputDialog;         // 评论输入弹框
    /**
     * Read from the "isShow" argument. When false the list layout is hidden, and cancelling the
     * input dialog closes the whole fragment.
     */
    private boolean isShow = true;
    /**
     * Taken from the first page's response and raised by one for each new top-level comment; shown
     * in the title.
     */
    private int commentNum;

    private List<String> notInIds = new ArrayList<>();//获取分页加载更多数据的时候，告知后台不要在返回这个分页的数据
    // 分页 当前页
    // 分页 每页数据条数
    // 是否有更多数据
    private int pageCount = 1;
    private int pageSize = 10;
    private boolean hasMore = true;
    /**
     * Set by showKeyboardDelayed so that a request made before the view exists still opens the
     * keyboard once initViews runs.
     */
    boolean pendingScroll = false;

    private String infoId;
    private Context context;
    View rootView;
    private LoadingDialogHelper loadingDialog;

    /**
     * The comment being replied to; null means the next send creates a top-level comment. Cleared
     * after each successful send.
     */
    private FunCommentBean replyTarget;
    /**
     * Guards against a second send while a save request is running; reset when that request
     * finishes.
     */
    private boolean submitting = false;
    /**
     * List index where a new reply row will be inserted, one past the clicked row; -1 means no
     * reply is pending.
     */
    private int replyPosition = -1;
    private boolean keyboardShown = false;
    /**
     * Detects the soft keyboard from the visible window frame. keyboardShown makes sure the dialog
     * hears only about changes between shown and hidden.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = ScreenUtils.getScreenHeight(context);
            // Keyboard height is whatever the visible frame loses at the bottom. Example: screen
            // 2000, frame bottom 1300 gives 700, which is at least 500 (a quarter), so it counts
            // as shown.
            int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight >= screenHeight / 4f) {
                if (!keyboardShown) {
                    keyboardShown = true;
                    inputDialog.setSoftKeyboardVisible(true);
                }
            } else {
                if (keyboardShown) {
                    inputDialog.setSoftKeyboardVisible(false);
                    keyboardShown = false;
                }
            }
        }
    };
    /**
     * Passed as the payload to notifyItemChanged so the adapter can tell a partial update of the
     * clicked row apart from a full rebind; only its identity matters.
     */
    private static final Object UPDATE_PAYLOAD = new Object();

    /**
     * One handler serves all the panel's clickable views and dispatches on the view id. The
     * close-area listener reuses it through a subclass.
     */
    class ClickHandler implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.layout_close) {
                // 点击外部
                dismissFragment();
            } else if (v.getId() == R.id.mLayoutInput) {
                // 打开文字键盘
                replyTarget = null;
                replyPosition = -1;
                inputDialog.getEditView().editInput.setHint("喜欢就和TA互动吧");
                inputDialog.setInputMode(0);
            } else if (v.getId() == R.id.mIvFace) {
                // 打开表情
                replyTarget = null;
                replyPosition = -1;
                inputDialog.getEditView().editInput.setHint("喜欢就和TA互动吧");
                inputDialog.setInputMode(1);
            } else if (v.getId() == R.id.mIvAt) {
                // 打开@
                openAtUserPage();
            } else if (v.getId() == R.id.mBtnSend) {
                // 发送
                if (checkInputValid()) {
                    String inputString = inputDialog.getEditView().editInput.getText().toString();
                    sendComment(mBtnSend, inputString, inputDialog.getEditView().getAtData());
                }
            }
            // Every click is reported to the analytics helper, whichever branch ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private void openAtUserPage() {
        Intent intent = new Intent(context, FunAtActivity.class);
        // The request is started on the hosting activity, so request code 1003 comes back to the
        // activity rather than to this fragment.
        getActivity().startActivityForResult(intent, 1003);
    }

    /**
     * Runs from onCreateView after binding. Any exception is logged and swallowed, so the view can
     * be returned with setup only partly done.
     */
    private void initViews() {
        try {
            if (isShow) {
                // 展示评论列表
                mLayoutComment.setVisibility(View.VISIBLE);
            } else {
                // 隐藏评论列表
                mLayoutComment.setVisibility(View.GONE);
            }
            // context is set here and later used by network callbacks and the keyboard listener,
            // so they depend on this having run.
            context = getContext();
            loadingDialog = new LoadingDialogHelper();
            mEmptyView.setOnClickListener(new CloseClickListener(this));
            // The panel is fixed at 68% of screen height; for example, 2000 px gives 1360. The
            // cast below requires the panel's parent to be a LinearLayout.
            int height = (int) (0.68f * ScreenUtils.getScreenHeight(context));
            ((LinearLayout.LayoutParams) mLayoutComment.getLayoutParams()).height = height;
            mLayoutComment.requestLayout();
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            //给recycleView设置数据
            mRecyclerView.setLayoutManager(manager);
            mTvInput.setMovementMethod(ScrollingMovementMethod.getInstance());
            adapter = new CommentAdapter(context, comments, new CommentItemListener());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.getAdapter().notifyDataSetChanged();
            mRecyclerView.setOnLoadMoreListener(new LoadMoreListener());
            // 创建新的弹框
            inputDialog = new CommentDialog(getActivity());
            // The dialog's send button follows the same validate-then-send path as the bottom
            // bar's send button.
            inputDialog.setCommentListener(new CommentDialog.CommentListener() {
                @Override
                public void onSend(Context mContext, View view, String commentText, Map<String, String> atData) {
                    if (checkInputValid()) {
                        // 发送
                        sendComment(view, commentText, atData);
                    }
                }

                @Override
                public void onCancel() {
                    // With the list hidden, the fragment exists only for input, so dismissing the
                    // dialog also removes the fragment.
                    if (!isShow) {
                        // 取消返回
                        dismissFragment();
                    }
                }

                @Override
                public void onFinish(Context mContext, View view, String commentText, Map<String, String> atData) {
                    // Mirrors the dialog text, with @ mentions, into the preview. If the text is
                    // taller than the view, the preview scrolls to show its last line. Example: 4
                    // lines of 40 px is 160, more than a 100 px view, so it scrolls to y = 120.
                    AtTextUtils.setAtText(mContext, mTvInput, commentText, atData);
                    int height = mTvInput.getLineCount() * mTvInput.getLineHeight();
                    if (height > mTvInput.getHeight()) {
                        mTvInput.scrollTo(0, height - mTvInput.getLineHeight());
                    }
                }

                @Override
                public void onClickAtView(Context mContext, View view) {
                    // @
                    openAtUserPage();
                }
            });

            //   各种点击事件
            mLayoutClose.setOnClickListener(new ClickHandler());
            mLayoutInput.setOnClickListener(new ClickHandler());
            mIvAt.setOnClickListener(new ClickHandler());
            mBtnSend.setOnClickListener(new ClickHandler());
            mIvFace.setOnClickListener(new ClickHandler());
            // Removed again in onDestroyView, so the listener does not outlive the view.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

            // Covers showKeyboardDelayed calls made before this point, when inputDialog was still
            // null.
            if (pendingScroll && inputDialog != null) {
                // 延迟自动弹出键盘
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 自动弹出键盘
                        inputDialog.setInputMode(0);
                    }
                }, 500);
            }
            // Loading starts only after the adapter and recycler are wired up, because the
            // response handlers use both.
            refresh();
        } catch (Exception e) {
            Logger.logDebug("QCS", "异常->" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            infoId = arguments.getString("infoId");
            // A missing "isShow" defaults to showing the list; infoId stays null when there are no
            // arguments.
            isShow = arguments.getBoolean("isShow", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before initViews, which reads every bound field.
        rootView = inflater.inflate(R.layout.fragment_fun_comment, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Resets paging to page 1 and puts the recycler into its loading state. The null check lets
     * this run before the view exists, but the response handlers still expect the recycler.
     */
    public void refresh() {
        // 下拉刷新
        pageCount = 1;
        if (mRecyclerView != null) {
            mRecyclerView.setLoadMoreEnable(true);
            mRecyclerView.finishLoading();
            mRecyclerView.setLoadingState(true, true);
        }
        loadComments(0);
    }


    /**
     * Empty text and text shorter than five characters give the same toast. For example, "abcd" is
     * rejected and "abcde" passes.
     */
    private boolean checkInputValid() {
        String inputString = inputDialog.getEditView().editInput.getText().toString();
        if (TextUtils.isEmpty(inputString)) {
            ImageLoaderHelper.showToast("请输入至少5个字符");
            return false;
        }
        if (inputString.length() < 5) {
            ImageLoaderHelper.showToast("请输入至少5个字符");
            return false;
        }
        return true;
    }

    /**
     * 底部列表的关闭事件
     * 关闭弹框
     */
    final void dismissFragment() {
        // getParentFragment must be non-null, since the fragment is removed through its parent's
        // child manager. Allowing state loss lets the removal be committed even after the activity
        // has saved its state.
        FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        ft.remove(this);
        ft.commitAllowingStateLoss();
        // Posts a "setIntercept" event with true on the default EventBus every time the panel
        // closes.
        EventBus.getDefault().post(new FunEvent("setIntercept", true));
    }

    /**
     * 加载评论列表
     *
     * @param position 0：刷新 1：加载更多
     */
    public void loadComments(int position) {
        // position 0 means a refresh that replaces the list; any other value appends a page. The
        // current notInIds are sent as a list parameter so the server can skip comments already
        // returned.
        Map<String, String> params = new HashMap<>();
        params.put("commentType", "1");//1：评论；2：回复
        params.put("infoId", infoId);
        String pageCountString = pageCount + "";
        params.put("pageCount", pageCountString);
        String pageSizeString = pageSize + "";
        params.put("pageSize", pageSizeString);
        params.put("viewUSerId", UserPreferences.getUserId());
        ApiRequest.postWithList("bbscomment/queryComments", params, "notInIds", notInIds, new ApiBeanCallback<FunCommentInfoBean>(FunCommentInfoBean.class) {
            @Override
            public void onAfter(FunCommentInfoBean response, Exception e) {
                super.onAfter(response, e);
                // Shows the "empty" hint whenever the list is still empty once the request has
                // finished.
                if (comments.size() == 0) {
                    mTvHint.setVisibility(View.VISIBLE);
                } else {
                    mTvHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes the increment from loadNextPage. After a failed refresh this leaves
                // pageCount at 0, so the next load-more asks for page 1.
                pageCount--;
                stopRefreshing();
            }

            @Override
            public void onSuccess(FunCommentInfoBean response, Call call, Response response1) {
                if (response == null) {
                    return;
                }
                try {
                    if (position == 0) {
                        // 第一次刷新
                        commentNum = response.getCommentNum();
                        if (mTvTitle != null) {
                            mTvTitle.setText("评论·" + commentNum);
                        }
                    }
                    // 返回的要去掉的ID数据
                    notInIds.clear();
                    if (response.getNotInIds() != null) {
                        notInIds.addAll(response.getNotInIds());
                    }
                    // 下拉刷新，数据置为空
                    if (position == 0) {
                        comments.clear();
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                    // 返回新的评论列表
                    List<FunCommentBean> bbsCommentAppDTOS = response.getBbsCommentAppDTOS();
                    // An empty page ends paging. On a refresh the list was already cleared above,
                    // so the panel ends up empty.
                    if (bbsCommentAppDTOS == null || bbsCommentAppDTOS.isEmpty()) {
                        hasMore = false;
                        stopRefreshing();
                        return;
                    }
                    List<FunMultiBean> temp = new ArrayList<>();
                    // Flattens each comment into rows: the comment itself as view type 0, then its
                    // first embedded reply as type 1, linked back to it. The reply's id goes into
                    // childNotInIds so later reply pages exclude it. Index 0 marks one reply as
                    // shown. Example: a comment with commentNum 3 and one embedded reply becomes
                    // two rows, and the reply shows the "load more" control.
                    for (FunCommentBean comment : bbsCommentAppDTOS) {
                        comment.setViewType(0);
                        temp.add(comment);
                        if (comment.getBbsCommentAppDTOS() != null &&
                                !comment.getBbsCommentAppDTOS().isEmpty()) {
                            FunCommentBean subComment = comment.getBbsCommentAppDTOS().get(0);
                            subComment.setViewType(1);
                            subComment.setParent(comment);
                            comment.getChildNotInIds().add(subComment.getId());
                            comment.setIndex(0);
                            if (comment.getCommentNum() > 1) {
                                subComment.setShowLoad(true);
                            }
                            temp.add(subComment);
                        }
                    }
                    if (position == 0) {
                        // 第一次刷新
                        hasMore = temp.size() > 0;
                        comments.addAll(temp);
                        mRecyclerView.refreshData();
                    } else {
                        // 分页刷新
                        hasMore = temp.size() > 0;
                        // The load-more spinner is closed before the new rows are appended.
                        mRecyclerView.finishLoading();
                        comments.addAll(temp);
                        mRecyclerView.notifyDataChanged();
                    }
                    mRecyclerView.updateFooter(hasMore);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "");
    }

    /**
     * 刷新数据
     */
    private void stopRefreshing() {
        mRecyclerView.finishLoading();
        mRecyclerView.updateFooter(hasMore);
        mRecyclerView.notifyDataChanged();
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        pageCount++;
        loadComments(1);
    }

    /**
     * 加载更多监听
     */
    private class LoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            if (hasMore) {
                // 加载下一页
                loadNextPage();
            }
        }
    }


    /**
     * 设置自动弹出键盘
     */
    public void showKeyboardDelayed() {
        // If the dialog already exists, the keyboard is opened after 500 ms. Otherwise only the
        // flag is set, and initViews does the same once it runs.
        pendingScroll = true;
        if (inputDialog != null) {
            // 延迟自动弹出键盘
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 自动弹出键盘
                    inputDialog.setInputMode(0);
                }
            }, 500);
        }
    }

    /**
     * 获取子评论列表
     *
     * @param page     当前加载的第几页
     * @param comment  当前点击的子评论
     * @param parent   父评论
     * @param position 点击的子评论在 列表中的位置
     */
    private void loadChildComments(final int page, final FunCommentBean comment,
                                   final FunCommentBean parent, final int position) {
        loadingDialog.show(context);
        Map<String, String> params = new HashMap<>();
        params.put("commentType", "2");
        params.put("infoId", infoId);
        params.put("commentId", parent.getId());
        params.put("pageCount", page + "");
        params.put("pageSize", 10 + "");
        params.put("viewUSerId", UserPreferences.getUserId());
        List<String> childNotInIds = parent.getChildNotInIds();// 子评论 ID列表
        ApiRequest.postWithList("bbscomment/queryComments", params, "notInIds", childNotInIds, new ApiBeanCallback<FunCommentInfoBean>(FunCommentInfoBean.class) {
            @Override
            public void onAfter(FunCommentInfoBean response, Exception e) {
                super.onAfter(response, e);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Restores the page counter raised by onExpandReplies and hides the clicked
                // reply's load control.
                parent.setPage(page - 1);
                comment.setShowLoad(false);
                mRecyclerView.getAdapter().notifyItemChanged(position);
            }

            @Override
            public void onSuccess(FunCommentInfoBean response, Call call, Response response1) {
                if (response == null) {
                    return;
                }
                try {
                    List<FunCommentBean> temp = response.getBbsCommentAppDTOS();
                    // No new replies: the flags are reset so only the last cached reply keeps the
                    // load control. Rows are then refreshed from the clicked one to the end of the
                    // cache. Example: 5 cached and clicked at cache index 2 gives 3 rows.
                    if (temp == null || temp.isEmpty()) {
                        // 子评论回复删除了
                        List<FunCommentBean> subComments = parent.getBbsCommentAppDTOS();// 子评论处理
                        int index = 0;
                        if (subComments != null && !subComments.isEmpty()) {
                            // 先处理子评论展示的数据
                            for (int i = 0; i < subComments.size(); i++) {
                                FunCommentBean childComment = subComments.get(i);// 当前子评论
                                if (comment == childComment) {
                                    index = i;
                                }
                                childComment.setShowLoad(false);
                                if (i == subComments.size() - 1) {
                                    childComment.setShowLoad(true);
                                }
                            }
                        }
                        int updateCount = subComments.size() - 1 - index + 1;
                        mRecyclerView.getAdapter().notifyItemRangeChanged(position, updateCount);
                        mRecyclerView.getAdapter().notifyItemChanged(position, UPDATE_PAYLOAD);
                        return;
                    }
                    // Replies already in childCommentIds are skipped. Each new one is added to the
                    // parent's cache and inserted directly after the previous insert. Example:
                    // position 7 with 3 new replies puts them at rows 8, 9 and 10, and the notify
                    // call reports 3 rows from row 8.
                    int insertPosition = position;

                    for (int i = 0; i < temp.size(); i++) {
                        FunCommentBean childComment = temp.get(i);
                        childComment.setViewType(1);
                        childComment.setParent(parent);
                        if (!parent.getChildCommentIds().contains(childComment.getId())) {
                            insertPosition++;
                            childComment.setShowLoad(false);
                            parent.getBbsCommentAppDTOS().add(childComment);
                            comments.add(insertPosition, childComment);
                        }
                    }
                    if (parent.getBbsCommentAppDTOS() != null && !parent.getBbsCommentAppDTOS().isEmpty()) {
                        int lastPosition = parent.getBbsCommentAppDTOS().size() - 1;
                        FunCommentBean lastComment = parent.getBbsCommentAppDTOS().get(lastPosition);
                        lastComment.setShowLoad(true);
                    }
                    // The index is moved to the last cached reply, marking every cached reply as
                    // shown.
                    parent.setIndex(parent.getBbsCommentAppDTOS().size() - 1);
                    mRecyclerView.getAdapter().notifyItemRangeInserted(position + 1, insertPosition - position);
                    mRecyclerView.getAdapter().notifyItemChanged(position, UPDATE_PAYLOAD);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "queryChildComment");
    }

    /**
     * 喜欢评论
     *
     * @param isLike   喜欢&取消喜欢
     * @param position 被点赞评论在列表中的位置
     * @param commment 被点赞评论对象
     */
    private void likeComment(final int isLike, final int position, final FunCommentBean commment) {
        Map<String, String> params = new HashMap<>();
        params.put("infoId", infoId);
        params.put("userId", UserPreferences.getUserId());
        params.put("commentId", commment.getId());
        params.put("type", "2");//like type 1：文章like；2：评论like
        ApiRequest.postWithParams(isLike == 1 ? "bbslike/likeInfo" : "bbslike/unLikeInfo", params, new StringCallback() {
            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
            }

            @Override
            public void onSuccess(String response, Call call, Response response1) {
                commment.setIsLike(isLike);
                int newLikeNum = commment.getLikeNum();
                if (isLike == 0) {
                    newLikeNum--;
                } else {
                    newLikeNum++;
                }
                if (newLikeNum < 0) {
                    newLikeNum = 0;
                }
                commment.setLikeNum(newLikeNum);
                mRecyclerView.getAdapter().notifyItemChanged(position);
            }
        }, "");
    }

    /**
     * 发送数据
     *
     * @param view        发送按钮
     * @param commentText 输入框的文本
     * @param atData      @数据
     */
    public void sendComment(final View view, final String commentText, Map<String, String> atData) {
        if (submitting) {
            // 正在提交中，直接返回
            return;
        }
        submitting = true;
        view.setEnabled(false);
        loadingDialog.show(context);
        // 构建 提交服务器的数据
        int index = 0;
        List<FunAtUserBean> atUsers = new ArrayList<>();
        Map<String, String> param = new HashMap<>();
        // Each @ key holds a "<uid=...>" marker, and the user id is the text between "<uid=" and
        // the last ">". Example: "<uid=42>" gives "42". Each user is sent as indexed fields such
        // as atUserList[0].userId.
        for (Map.Entry<String, String> entry : atData.entrySet()) {
            FunAtUserBean atUserBean = new FunAtUserBean();
            String atString = entry.getKey();// <uid=...>
            String userId = atString.substring(atString.indexOf("<uid=") + 5, atString.lastIndexOf(">"));
            atUserBean.setUserId(userId);
            atUserBean.setNickname(entry.getValue());
            atUsers.add(atUserBean);
            param.put("atUserList[" + index + "].nickname", entry.getValue());
            param.put("atUserList[" + index + "].userId", userId);
            index++;
        }
        param.put("infoId", infoId);
        param.put("commentText", commentText);
        // For a reply, rootId is always the top-level comment: the target itself when it is a
        // top-level row, otherwise its parent. commentId and parentUserId come from the direct
        // target.
        if (replyTarget != null) {
            // 子评论
            param.put("commentType", "2");//1：评论；2：回复
            if (replyTarget.getViewType() == 0) {
                param.put("rootId", replyTarget.getId());
            } else {
                param.put("rootId", replyTarget.getParent().getId());
            }
            param.put("commentId", replyTarget.getId());
            param.put("parentUserId", replyTarget.getUserId());
        } else {
            // 父评论
            param.put("commentType", "1");//1：评论；2：回复
        }
        param.put("userId", UserPreferences.getUserId());

        ApiRequest.postWithParams("bbscomment/saveDetail", param, new ApiBeanCallback<FunCommentBean>(FunCommentBean.class) {
            @Override
            public void onAfter(FunCommentBean response, Exception e) {
                super.onAfter(response, e);
                loadingDialog.dismiss();
                view.setEnabled(true);
                submitting = false;
            }

            @Override
            public void onSuccess(FunCommentBean response, Call call, Response response1) {
                // The new row is built locally from the saved user profile and the sent text, so
                // no reload is needed. A missing or empty id skips the insert but still resets the
                // input below.
                if (response != null && !TextUtils.isEmpty(response.getId())) {
                    // 先创建当前的条目，显示的布局
                    FunCommentBean comment = new FunCommentBean();
                    comment.setNickName(UserPreferences.getNickName());
                    comment.setUserIcon(UserPreferences.getUserIcon());
                    comment.setId(response.getId());
                    comment.setUserId(UserPreferences.getUserId());
                    comment.setInfoId(infoId);
                    comment.setCommentText(commentText);
                    comment.setCommentType(1);
                    comment.setCreateTime(FormatUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
                    comment.setCommentTime("刚刚");
                    comment.setBbsAtAppDTOList(atUsers);
                    comment.setUserIdentity(response.getUserIdentity());
                    comment.setViewType(0);
                    // Both fields must be set for the reply path. A replyTarget without a position
                    // is inserted as a top-level comment.
                    if (replyTarget != null && replyPosition != -1) {
                        // 回复子评论
                        // 这个评论是子评论
                        comment.setViewType(1);
                        comment.setCommentType(2);
                        comment.setBeCommentNickname(replyTarget.getNickName());
                        comment.setCommentId(replyTarget.getId());
                        // Replies always hang off the top-level comment. Replying to a reply
                        // attaches the new one to that reply's parent.
                        FunCommentBean parent = replyTarget.getViewType() == 1 ? replyTarget.getParent() : replyTarget;
                        comment.setParent(parent);
                        parent.getChildCommentIds().add(response.getId());
                        parent.setCommentNum(parent.getCommentNum() + 1);
                        parent.setIndex(parent.getIndex() + 1);
                        List<FunCommentBean> subComments = parent.getBbsCommentAppDTOS();
                        if (subComments == null) {
                            subComments = new ArrayList<>();
                        }
                        // In the cache, the new reply goes directly after the reply it answers, or
                        // first when it answers the top-level comment itself.
                        if (replyTarget.getViewType() == 1) {
                            if (subComments != null && !subComments.isEmpty()) {
                                subComments.add(subComments.indexOf(replyTarget) + 1, comment);
                            }
                        } else {
                            subComments.add(0, comment);
                        }
                        // Only the last cached reply keeps the load control, and only if the
                        // parent now has more than one reply.
                        int index = 0;
                        // 先处理子评论展示的数据
                        for (int i = 0; i < subComments.size(); i++) {
                            FunCommentBean childComment = subComments.get(i);// 当前子评论
                            if (comment == childComment) {
                                index = i;
                            }
                            childComment.setShowLoad(false);
                            if (i == subComments.size() - 1) {
                                if (parent.getCommentNum() > 1) {
                                    childComment.setShowLoad(true);
                                }
                            }
                        }
                        // Counts from the new reply's cache slot to the end of the cache. Example:
                        // 3 cached with the new one at index 1 gives 2.
                        int insertCount = subComments.size() - 1 - index + 1;
                        parent.setBbsCommentAppDTOS(subComments);
                        comments.add(replyPosition, comment);
                        mRecyclerView.getAdapter().notifyItemRangeInserted(replyPosition, insertCount);
                        // 更新被回复的 父条目
                        int notifyPosition = replyPosition - 1 > 0 ? replyPosition - 1 : 0;
                        mRecyclerView.getAdapter().notifyItemRangeChanged(notifyPosition, 2);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        // 回复父评论,插入到第一个位置
                        commentNum++;
                        if (mTvTitle != null) {
                            mTvTitle.setText("评论·" + commentNum);
                        }
                        comments.add(0, comment);
                        mRecyclerView.scrollToPosition(0);
                        mRecyclerView.getAdapter().notifyItemRangeInserted(0, 1);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
                // Runs after every successful response. It clears the reply state, the dialog text
                // and @ data, and the preview, then closes the dialog.
                replyTarget = null;
                replyPosition = -1;
                inputDialog.getEditView().editInput.setText("");
                inputDialog.getEditView().editInput.setHint("喜欢就和TA互动吧");
                inputDialog.getEditView().getAtData().clear();
                mTvInput.setText("");
                mTvInput.setHint("喜欢就和TA互动吧");
                mTvInput.scrollTo(0, 0);
                inputDialog.cancel();
                if (comments.size() == 0) {
                    mTvHint.setVisibility(View.VISIBLE);
                } else {
                    mTvHint.setVisibility(View.GONE);
                }
            }
        }, null);
    }

    /**
     * 回复@
     *
     * @param userBean
     */
    public void insertAtUser(FunUserBean userBean) {
        Logger.logDebug("QCS", "insertAtUser123");
        if (inputDialog != null) {
            // Re-applying the current mode opens the dialog again before the chosen user is
            // inserted. Nothing happens if the view has not been created.
            int mode = inputDialog.getInputMode();
            inputDialog.setInputMode(mode);
            inputDialog.getEditView().insertAtUser(userBean);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // These lifecycle overrides only pass each event on to the analytics helper after the
        // normal framework call.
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

    private class CommentItemListener implements CommentAdapter.OnCommentActionListener {
        @Override
        public void onCommentClick(int position, FunCommentBean comment) {
            // replyPosition is one past the clicked row, so the new reply appears directly beneath
            // it.
            replyTarget = comment;
            replyPosition = position + 1;
            inputDialog.getEditView().editInput.setHint("回复 @" + comment.getNickName() + "：");
            inputDialog.setInputMode(0);
        }

        /**
         * 喜欢评论
         *
         * @param position
         * @param articleCommentBean
         */
        @Override
        public void onLikeClick(int position, FunCommentBean articleCommentBean) {
            // Clicking an already-liked comment does nothing; this path only ever sends a like.
            if (articleCommentBean.getIsLike() == 0) {
                likeComment(1, position, articleCommentBean);
            }
        }

        /**
         * 展开所有回复消息
         *
         * @param subCommentPosition 点击的子评论在父评论列表中的位置
         * @param currentComment     当前点击的子评论
         */
        @Override
        public void onExpandReplies(int subCommentPosition, FunCommentBean currentComment) {
            // The parent's index marks the last cached reply already shown. The next batch covers
            // up to 10 more, capped at commentNum. If the cache holds them, they are inserted
            // straight away; otherwise the next server page is fetched. Example: index 0,
            // commentNum 25 and a cache of 11 insert cache entries 1 to 10 below the clicked row
            // and set the index to 10.
            currentComment.setShowLoad(false);
            FunCommentBean parent = currentComment.getParent();//父评论
            List<FunCommentBean> subComments = parent.getBbsCommentAppDTOS();// 子评论
            int startIndex = parent.getIndex() + 1;// 下一批要展示的子评论索引范围，首位index
            int endIndex = startIndex + 10;// 下一批要展示的子评论索引范围，末位index
            if (endIndex > parent.getCommentNum()) {
                // 防止越界处理
                endIndex = parent.getCommentNum();
            }
            if (subComments.size() >= endIndex) {
                // 先处理子评论的数据
                parent.setIndex(endIndex - 1);
                for (int i = startIndex; i < endIndex; i++) {
                    FunCommentBean childComment = subComments.get(i);// 子评论对象
                    // Cached reply i lands i - startIndex rows after the row just below the
                    // clicked one, keeping the batch contiguous and in order.
                    int childCommentPosition = subCommentPosition + 1 + (i - startIndex);// 插入或更新的位置
                    childComment.setViewType(1);
                    childComment.setParent(parent);
                    if (i == endIndex - 1) {
                        childComment.setShowLoad(true);
                    }
                    comments.add(childCommentPosition, childComment);
                }
                mRecyclerView.getAdapter().notifyItemRangeInserted(subCommentPosition + 1, endIndex - startIndex);
                mRecyclerView.getAdapter().notifyItemChanged(subCommentPosition, UPDATE_PAYLOAD);
            } else {
                // 这种情况是，回复比较多，缓存的评论即将加载完，重新请求
                int page = parent.getPage() + 1;
                parent.setPage(page);
                // Any reply request still running is cancelled first, so only the latest page's
                // response changes the list.
                ApiRequest.cancel("queryChildComment");
                loadChildComments(page, currentComment, parent, subCommentPosition);
            }
        }

        /**
         * 收起所有回复消息
         *
         * @param subCommentPosition 点击的子评论在父评论列表中的位置
         * @param currentComment     当前点击的子评论
         */
        @Override
        public void onCollapseReplies(int subCommentPosition, FunCommentBean currentComment) {
            // Assumes every cached reply is shown in the rows ending at the clicked one. The first
            // cached reply is kept and the rest are removed from both the list and the cache.
            // Example: clicked row 12 with 4 cached replies gives a first row of 9 and removes
            // rows 10 to 12. The index and page are reset so expanding starts again from the
            // second reply.
            currentComment.setShowLoad(false);
            FunCommentBean parent = currentComment.getParent();//父评论
            parent.setIndex(0);
            parent.setPage(1);
            List<FunCommentBean> subComments = parent.getBbsCommentAppDTOS();
            // 重缓存的子评论中取出第一条添加上去
            FunCommentBean comment = subComments.get(0);
            comment.setShowLoad(true);
            int deleteCount = subComments.size();
            int startPosition = subCommentPosition - subComments.size() + 1;
            // 删除多余的数据
            comments.subList(startPosition + 1, subCommentPosition + 1).clear();
            // 删除多余的缓存，下次想装载，从第二条开始
            subComments.subList(1, subComments.size() - 1 + 1).clear();
            // 讲植入父评论中的子评论id列表初始化
            parent.getChildCommentIds().clear();
            // 更新数据
            mRecyclerView.getAdapter().notifyItemRangeRemoved(startPosition + 1, deleteCount - 1);
            mRecyclerView.getAdapter().notifyDataSetChanged();
            // Scrolls to the single remaining reply row.
            mRecyclerView.scrollToPosition(startPosition);
        }

    }

}
