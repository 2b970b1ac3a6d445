/*
 * Shows the current user's live info cards in a three-column staggered grid, with a title that
 * counts them against 30, and lets the user create, edit or delete cards. onCreate inflates the
 * layout, binds the views and calls initViews, which builds the adapter and spacing and runs the
 * first loadCards. onRestart reloads, so the grid shows changes made in LiveThemeCreateActivity.
 * deleteCard sends a delete request behind a loading dialog and, on success, refetches the whole
 * list rather than removing one item.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.live.adapter.LiveInfoCardAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播信息卡列表页
 */

public class LiveInfoCardActivity extends ActivityBase {

    private Context mContext = this;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView mTvTitle;// 标题
    @Bind(R.id.btn_tx_right)     // 创建
    Button mBtnRight;
    @Bind(R.id.mRecyclerView)
    PullToRefreshRecyclerView mRecyclerView;

    /**
     * This list is only handed to the adapter's constructor; loadCards works through
     * mAdapter.getDataList() and setItems instead.
     */
    private List<LiveRoomInfo.ActivityCardBean> mCardList = new ArrayList<>();
    private LiveInfoCardAdapter mAdapter;
    private LoadingDialogHelper mLoadingDialog;

    /**
     * ButterKnife.bind has to run after setContentView, and before initViews,
     * which uses the bound views.
     */
    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_live_info_card_list);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Coming back to this screen, for example from the create or edit screen, refetches the cards
     * so the grid and the count in the title are current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadCards();
    }

    /**
     * Fetches all cards for the stored user id in a single request, with no paging. On success it
     * empties the adapter's list and sets the title to the count, so 4 cards gives "直播信息卡(4/30)".
     * It then hands the response to the pull-to-refresh view, with false as setItems' second
     * argument.
     */
    private void loadCards() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.getWithParams("liveinfomanager/queryCarsByUserId", params,
                new ApiListCallback<LiveRoomInfo.ActivityCardBean>(LiveRoomInfo.ActivityCardBean.class) {
                    @Override
                    public void onSuccess(List<LiveRoomInfo.ActivityCardBean> response, Call call, Response response1) {
                        // The response can arrive after onDestroy, when unbind has already nulled
                        // these fields; returning here keeps the callback off a destroyed screen.
                        if (mTvTitle == null || mRecyclerView == null) {
                            return;
                        }
                        // Old rows are dropped and the adapter notified before the new list is
                        // supplied, so a reload after deleteCard starts from an empty grid.
                        mAdapter.getDataList().clear();
                        mAdapter.notifyDataSetChanged();
                        mTvTitle.setText("直播信息卡(" + response.size() + "/30)");
                        mRecyclerView.setItems(response, false);
                    }
                }, null);
    }

    /**
     * Shows the loading dialog, then posts the card id to the delete endpoint. Success shows a
     * toast and calls loadCards to refetch the list and the title count. Failure only shows a
     * toast. onAfter dismisses the dialog in both cases.
     */
    private void deleteCard(String cardId) {
        mLoadingDialog.show(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("cardId", cardId);
        ApiRequest.postWithParams("liveAuth/cardDel", params,
                new ApiStringCallback() {
                    @Override
                    public void onSuccess(String t, Call call, Response response) {
                        ImageLoaderHelper.showToast("信息卡删除成功");
                        loadCards();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ImageLoaderHelper.showToast("信息卡删除失败");
                    }

                    @Override
                    public void onAfter(String t, Exception e) {
                        super.onAfter(t, e);
                        mLoadingDialog.dismiss();
                    }
                }, null);
    }

    /**
     * Must run after ButterKnife.bind, because every bound field is used here. It also creates
     * mLoadingDialog, which deleteCard relies on. It ends with loadCards, once the adapter is
     * attached, so the first response has an adapter to fill.
     */
    public void initViews() {
        mLoadingDialog = new LoadingDialogHelper();
        mTvTitle.setText("直播信息卡");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBtnRight.setText("创建");
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LiveThemeCreateActivity.start(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The span count of 3 here matches the 3 given to GridSpacingDecoration below; the column
        // arithmetic there depends on both being equal.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        // Mode NONE turns off the frame's pull gestures, so the list is refreshed only by the
        // loadCards calls from initViews, onRestart and deleteCard.
        mRecyclerView.getPtrClassicFrameLayout().setMode(PtrFrameLayout.Mode.NONE);
        mAdapter = new LiveInfoCardAdapter(mContext, mCardList, new LiveInfoCardAdapter.OnCardClickListener() {
            // Deleting asks for confirmation first; only the confirm callback calls deleteCard,
            // with the id of the card that was tapped.
            @Override
            public void onDelete(View view, final int position, final LiveRoomInfo.ActivityCardBean bean) {
                DialogHelper.showNoTitleNoticeDialog(LiveInfoCardActivity.this, "确定删除直播信息卡？", R.string.cancel, R.string.confirm, new DialogHelper.ClickCallback() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        deleteCard(bean.getId());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // Editing reuses the create screen with the tapped card passed in; onRestart reloads
            // the grid when the user comes back.
            @Override
            public void onEdit(View view, int position, LiveRoomInfo.ActivityCardBean bean) {
                LiveThemeCreateActivity.start(mContext, bean);
            }
        });
        // 10 dp converted to pixels for the current screen density; the same value serves as both
        // the column gap and the row gap.
        int spanSpacing = ScreenUtils.dp2px(mContext, 10.0F);
        // 设置item之间的间距
        mRecyclerView.getRecyclerView().addItemDecoration(new GridSpacingDecoration(spanSpacing, 3));
        mRecyclerView.setAdapter(mAdapter, layoutManager);
        loadCards();
    }

    /**
     * Gives every grid cell equal outer margins and equal gaps between columns, by splitting one
     * spacing value across each column's left and right insets.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int mSpanCount;
        private final int mSpacing;

        public GridSpacingDecoration(int spacing, int spanCount) {
            this.mSpacing = spacing;
            this.mSpanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Example with a spacing of 30 px and 3 spans: column 0 gets left 30 and right 10,
            // column 1 gets left 20 and right 20, column 2 gets left 10 and right 30. Each inner
            // gap is therefore 10 + 20 = 30, and both outer edges are 30.
            int column = position % mSpanCount;
            // Resulting left / right padding
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            // Resulting right / left padding
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            // Only the first row gets a top inset, while every row gets a bottom inset, so the
            // space between rows is one mSpacing rather than two.
            if (position < mSpanCount) {
                // Top space only for the first row
                outRect.top = mSpacing;
            }
            // Bottom space for each row
            outRect.bottom = mSpacing;
        }
    }

    /**
     * Starts this screen from any Context; the intent carries no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, LiveInfoCardActivity.class));
    }
}
