/*
 * Shows the goods attached to a live room in a bottom dialog, loads them page by page through a
 * presenter, and reorders, flags or restatuses them when the listener callbacks fire. newInstance
 * stores the room's three ids in the arguments. onCreate rebuilds a room object from them and
 * creates the presenter, which convertView then hands to the adapter before the list goes into its
 * refreshing state. The presenter replies through showManagedGoods and showError. Each reorder
 * callback renumbers the whole list and sends the new order back through the presenter.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.nicedialog.BaseNiceDialog;
import com.syvatia.shop2.customview.cn.nicedialog.DialogViewHolder;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.d.LiveRoomListener;
import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodManagerDialogBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.live.adapter.LiveGoodSelectAdapter;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.LiveGoodsPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveGoodsManagerDialog extends BaseNiceDialog
        implements LiveRoomListener, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {

    private boolean refreshPending = false;
    private LiveGoodsPresenter presenter;
    private PullToRefreshRecyclerView recyclerView;
    private LiveGoodSelectAdapter goodsAdapter;
    private TextView countText;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_good_manager;
    }

    /**
     * The ids travel in the arguments bundle under the same three keys that onCreate reads back,
     * so the dialog can be rebuilt from them alone.
     */
    public static LiveGoodsManagerDialog newInstance(LiveRoomInfo liveInfo) {
        Bundle args = new Bundle();
        args.putString("liveInfoId", liveInfo.getId());
        args.putString("groupId", liveInfo.getGroupId());
        args.putString("userId", liveInfo.getUserId());
        LiveGoodsManagerDialog fragment = new LiveGoodsManagerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showManagedGoods(List<LiveGoodManagerDialogBean> goods, int page) {
        // Page 1 replaces the list and later pages append to it. The second argument is true on
        // page 1 only above 10 items (11 gives true, 10 gives false), and on later pages for any
        // non-empty page.
        if (page == 1) {
            if (goods.size() == 0) {
                recyclerView.setEmpty();
            } else {
                goodsAdapter.setEmptyView(null);
            }
            recyclerView.resetItems(goods, goods.size() > 10);
        } else {
            recyclerView.setItems(goods, goods.size() > 0);
        }
        // The count is the adapter's full list size after the merge, not the size of this page.
        countText.setText(goodsAdapter.getDataList().size() + "");
    }

    @Override
    public void onRoomSelected(int position) {
        // Moves the item at position to the end of the list
        for (int i = 0; i < goodsAdapter.getDataList().size(); i++) {
            LiveGoodManagerDialogBean roomInfo = goodsAdapter.getItem(i);
            // Only one move happens: after index 1 in [A,B,C] is removed and re-added, the list is
            // [A,C,B], and the loop's later indexes never equal position again.
            if (i == position) {
                goodsAdapter.getDataList().remove(i);
                goodsAdapter.getDataList().add(roomInfo);
            }
        }
        recyclerView.notifyDataChanged();
        updateSortIndex();
    }

    @Override
    public void onRoomCountChanged(int position, int peopleNum) {
        // Values other than 3 are ignored. The header count is added because the adapter's row
        // positions include header rows.
        if (peopleNum == 3) {
            LiveGoodManagerDialogBean roomInfo = goodsAdapter.getItem(position);
            roomInfo.setTicketStatus(peopleNum);
            goodsAdapter.notifyItemChanged(position + goodsAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onRoomTitleChanged(String str) {
    }

    @Override
    public void onRoomRemoved(int position) {
        // Swaps the item with the one after it, moving it down one place. The last item stays put,
        // but the list is still renumbered and submitted.
        if (position != goodsAdapter.getDataList().size() - 1) {
            Collections.swap(goodsAdapter.getDataList(), position, position + 1);
        }
        recyclerView.notifyDataChanged();
        updateSortIndex();
    }

    @Override
    public void onRoomHidden(int position) {
        // Swaps the item with the one before it. The first item stays put, yet the sort is still
        // resubmitted.
        if (position != 0) {
            Collections.swap(goodsAdapter.getDataList(), position, position - 1);
        }
        recyclerView.notifyDataChanged();
        updateSortIndex();
    }

    @Override
    public void onRoomShown(int position) {
        // Moves the item at position to the front of the list
        for (int i = 0; i < goodsAdapter.getDataList().size(); i++) {
            LiveGoodManagerDialogBean roomInfo = goodsAdapter.getItem(i);
            if (i == position) {
                goodsAdapter.getDataList().remove(i);
                goodsAdapter.getDataList().add(0, roomInfo);
            }
        }
        recyclerView.notifyDataChanged();
        updateSortIndex();
    }

    @Override
    public void onRoomRangeChanged(int position, int explainType) {
        // Status 1 is exclusive: statuses [1,0,2] with position 2 become [2,0,1], because any
        // other item holding 1 drops to 2. Any other status changes only the chosen row and
        // refreshes just that row.
        if (explainType == 1) {
            for (int i = 0; i < goodsAdapter.getDataList().size(); i++) {
                LiveGoodManagerDialogBean roomInfo = goodsAdapter.getItem(i);
                if (i == position) {
                    roomInfo.setExplainStatus(explainType);
                } else {
                    if (roomInfo.getExplainStatus() == 1) {
                        roomInfo.setExplainStatus(2);
                    }
                }
            }
            recyclerView.notifyDataChanged();
        } else {
            LiveGoodManagerDialogBean goodsInfo = goodsAdapter.getItem(position);
            goodsInfo.setExplainStatus(explainType);
            goodsAdapter.notifyItemChanged(position + goodsAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onRoomRangeSelected(int position, int type) {
        // Only this row is redrawn, at its data index shifted by the header rows.
        LiveGoodManagerDialogBean goodInfo = goodsAdapter.getItem(position);
        goodInfo.setStatus(type);
        goodsAdapter.notifyItemChanged(position + goodsAdapter.getHeaderLayoutCount());
    }

    @Override
    public void showError(String error) {
        // Stops the refresh indicator and turns off load-more, so no further page is requested
        // until the next refresh.
        recyclerView.stopRefreshing();
        recyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        // Passes the full screen width to g and three quarters of the screen height to e, for
        // example 1440 for a 1920-pixel screen.
        setShowBottom(true)
                .setDimAmount(0.3f)
                .g(ScreenUtils.getScreenWidth(getContext()))
                .e(ScreenUtils.getScreenHeight(getContext()) * 3 / 4);

        String liveInfoId = args.getString("liveInfoId");
        String groupId = args.getString("groupId");
        String userId = args.getString("userId");

        // Rebuilds a room object holding only the three ids for the presenter.
        LiveRoomInfo info = new LiveRoomInfo();
        info.setId(liveInfoId);
        info.setGroupId(groupId);
        info.setUserId(userId);

        presenter = new LiveGoodsPresenter(getContext(), info, this);
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseNiceDialog dialog) {
        countText = (TextView) holder.getView(R.id.goodNumberText);
        recyclerView = (PullToRefreshRecyclerView) holder.getView(R.id.goodManagerRecyclerView);
        List<LiveGoodManagerDialogBean> listDatas = new ArrayList<>();

        // The adapter receives the presenter, so onCreate must already have created it.
        goodsAdapter = new LiveGoodSelectAdapter(getContext(), listDatas, presenter);
        recyclerView.setAdapter(goodsAdapter, new LinearLayoutManager(getContext()));

        recyclerView.setOnRefreshAndLoadMoreListener(this);
        recyclerView.setRefreshing(true);
    }

    // Renumbers every item from 1 in list order and submits the new order
    private void updateSortIndex() {
        // Sort values start at 1, and the whole list is sent on every change rather than just the
        // moved items.
        for (int i = 0; i < goodsAdapter.getDataList().size(); i++) {
            LiveGoodManagerDialogBean goodInfo = goodsAdapter.getItem(i);
            goodInfo.setSort(i + 1);
        }
        presenter.updateGoodsSort(goodsAdapter.getDataList());
    }

    @Override
    public void onRefresh() {
        // The presenter resets before the flag is set, and the flag stays set after the load
        // finishes.
        presenter.reset();
        refreshPending = true;
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.nextPage();
    }

    /**
     * Repeats a refresh only if one has started since the dialog was last dismissed.
     */
    public void refreshIfPending() {
        if (refreshPending) {
            onRefresh();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flag makes refreshIfPending do nothing until the next refresh starts.
        refreshPending = false;
    }

}
