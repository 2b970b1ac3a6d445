/*
 * Drives the audience-side goods list inside a live room's goods dialog. It pages goods from the
 * server for the current room, shows only those whose status is 1, and keeps the dialog title's
 * on-sale count in step. IM messages passed to update change entries in
 * ServiceliveAudienceGoodBeanList and then rebuild the adapter's list, liveAudienceGoodBeanList,
 * from it. Row clicks come back through onClick, which either opens details via ShoppingDetailBack
 * or toggles the collect flag with a server call. The constructor only wires the views, so
 * loadRoom, loadGoods or a refresh must run before any goods appear.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.live.adapter.LiveGoodAdapter;
import com.syvatia.shop2.customview.cn.ToastDialog;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.live.dialog.LiveGoodsDialog;
import com.syvatia.shop2.model.syvatiaBean.live.LiveAnchorCouponBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveAudienceGoodBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodsIdSort;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AudienceGoodsView implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, View.OnClickListener {
    /**
     * Starts at 1. Refresh and loadRoom reset it to 1, and load-more increments it before fetching.
     */
    private int page = 1;
    /**
     * Sent as pageSize on every goods request, paired with page as pageCount.
     */
    private int pagesize = 60;
    private int postion;
    private PullToRefreshRecyclerView mRecyclerView;
    private Context context;
    private View view;
    private LinearLayout mReloadView;
    private LiveRoomInfo liveRoomInfo;
    /**
     * All pages loaded so far from the server, including goods not on sale. IM updates change entries
     * here and then rebuild the displayed list from it.
     */
    private List<LiveAudienceGoodBean.ListBean> ServiceliveAudienceGoodBeanList = new ArrayList<>();
    /**
     * Backing list of the adapter created in initView; the IM update paths clear and refill it in
     * place so the adapter keeps working on the same list object.
     */
    private List<LiveAudienceGoodBean.ListBean> liveAudienceGoodBeanList = new ArrayList<>();
    /**
     * Scratch list for updateSort: the server goods reordered by the received id order, before the
     * on-sale filter is applied.
     */
    private List<LiveAudienceGoodBean.ListBean> originliveAudienceGoodBeanList = new ArrayList<>();
    private LiveGoodAdapter liveAudienceGoodAdapter;
    private TextView funHomeTv;
    private ShoppingDetailBack shoppingDetailBack;
    /**
     * Dialog that hosts this view; its titles show the on-sale count, and it is dismissed after a
     * detail or coupon click.
     */
    private LiveGoodsDialog anchorSaleGoodDialog;
    private LiveAnchorCouponBean liveAnchorCouponBean;

    /**
     * Stores the collaborators and binds views at once via initView; no goods are fetched until
     * loadRoom, loadGoods or a refresh runs.
     */
    public AudienceGoodsView(Context context, View view, LiveRoomInfo liveRoomInfo, LiveGoodsDialog dialog) {
        this.context = context;
        this.view = view;
        this.liveRoomInfo = liveRoomInfo;
        this.anchorSaleGoodDialog = dialog;
        initView();
    }

    /**
     * Asks the server to remove the goods from the user's collection with type 1. Only on success
     * does it clear isCollect and redraw that single row, using the bean's getSelecteTag value as
     * the adapter position; on error the row keeps showing as collected.
     */
    public void cancelCollect(final LiveAudienceGoodBean.ListBean listBean) {
        Map<String, String> param = new HashMap<>();
        param.put("objectId", listBean.getGoods().getGoodsId());
        param.put("type", "1");
        param.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbscollectnew/unCollectInfo", param, new DialogStringCallback(context) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                listBean.getGoods().setIsCollect(0);
                liveAudienceGoodAdapter.notifyItemChanged(listBean.getSelecteTag());
                //gengxinshuju
            }
        }, null);

    }

    /**
     * Returns a new list holding only entries whose status is 1, in their original order, and
     * leaves the input untouched. Example: statuses [1, 0, 1] give the first and third entries; an
     * empty input gives an empty list, which makes the callers set the count to 0.
     */
    List<LiveAudienceGoodBean.ListBean> filterSaleStatus(List<LiveAudienceGoodBean.ListBean> originLiveList) {
        List<LiveAudienceGoodBean.ListBean> newLiveList = new ArrayList<>();
        for (int i = 0; i < originLiveList.size(); i++) {
            if (originLiveList.get(i).getStatus() == 1) {

                newLiveList.add(originLiveList.get(i));
            }
        }
        return newLiveList;

    }

    /**
     * Requests page `page` of 60 goods for the current room. On success, page 1 replaces the whole
     * server list and later pages are appended to it.
     */
    public void loadGoods() {

        Map<String, String> param = new HashMap<>();
        param.put("pageCount", page + "");
        param.put("pageSize", pagesize + "");
        param.put("liveInfoId", liveRoomInfo.getId());
        param.put("uid", UserPreferences.getUserId());
        ApiRequest.postWithParams("livegoods/queryGoodsListByLiveInfoId", param, new ApiBeanCallback<LiveAudienceGoodBean>(LiveAudienceGoodBean.class) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            @Override
            public void onSuccess(LiveAudienceGoodBean bean, Call call, Response response) {
                // A refresh or room switch sets page to 1 before calling, so earlier pages are
                // dropped here; from page 2 onwards the new results are appended.
                if (page == 1) {
                    ServiceliveAudienceGoodBeanList.clear();
                }
                ServiceliveAudienceGoodBeanList.addAll(bean.getList());
                List<LiveAudienceGoodBean.ListBean> nowSaleList = new ArrayList<>();
                nowSaleList = filterSaleStatus(ServiceliveAudienceGoodBeanList);
                mRecyclerView.resetItems(nowSaleList, false);
                // The count is recomputed from the whole server list, so after page 2 arrives it
                // covers on-sale goods from both pages.
                if (nowSaleList != null && nowSaleList.size() > 0) {
                    anchorSaleGoodDialog.setTitles("在售商品(" + filterSaleStatus(ServiceliveAudienceGoodBeanList).size() + ")"
                            , filterSaleStatus(ServiceliveAudienceGoodBeanList).size() + "");
                } else {
                    anchorSaleGoodDialog.setTitles("在售商品(0)", "0");
                }
            }
        }, null);

    }

    /**
     * Expects the layout to contain the recycler, reload and home views. This object is passed to
     * the adapter as its click listener, which is how row clicks reach onClick, and it is
     * registered for refresh and load-more.
     */
    public void initView() {
        mRecyclerView = view.findViewById(R.id.PullToRefreshRecyclerView);
        mReloadView = view.findViewById(R.id.mReloadView);//重新加载
        funHomeTv = view.findViewById(R.id.funHomeTv);//返回首页
        liveAudienceGoodAdapter = new LiveGoodAdapter(context, R.layout.item_live_andience_good, liveAudienceGoodBeanList, this);
        mRecyclerView.setAdapter(liveAudienceGoodAdapter, new LinearLayoutManager(context));
        mRecyclerView.setOnRefreshAndLoadMoreListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rlAndienceGood) {//点击物品跳转到商品详情
            // The clicked view's tag is cast to the goods bean, so these views must carry that
            // bean as their tag.
            LiveAudienceGoodBean.ListBean listBean = (LiveAudienceGoodBean.ListBean) v.getTag();
            if (shoppingDetailBack != null) {
                // Type "0" marks a plain detail click and "1" the coupon button below; the dialog
                // is dismissed whether or not a callback is set.
                shoppingDetailBack.onShoppingDetail(listBean, "0");
            }
            anchorSaleGoodDialog.dismiss();

        } else if (v.getId() == R.id.ivLiveCollect) {
            final LiveAudienceGoodBean.ListBean listBean = (LiveAudienceGoodBean.ListBean) v.getTag();
            // isCollect 0 means not collected: collecting happens at once, while removing needs a
            // confirmation tap first.
            if (listBean.getGoods().getIsCollect() == 0) {
                collect(listBean);
            } else {
                final ToastDialog toastDialog = new ToastDialog(context);
                toastDialog.show();
                toastDialog.setupSingleButton("确定取消收藏吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toastDialog.dismiss();
                        cancelCollect(listBean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else if (v.getId() == R.id.itemCouponsUseThe) {
            LiveAudienceGoodBean.ListBean listBean = (LiveAudienceGoodBean.ListBean) v.getTag();
            if (null != shoppingDetailBack) {
                shoppingDetailBack.onShoppingDetail(listBean, "1");
            }
            anchorSaleGoodDialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onLoadMoreRequested() {
        // Page is advanced before the request, and onError does not undo it.
        page++;
        loadGoods();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadGoods();
    }

    /**
     * Mirror of cancelCollect: adds the goods to the collection with type 1, and only on success
     * sets isCollect to 1 and redraws that row.
     */
    public void collect(final LiveAudienceGoodBean.ListBean listBean) {
        Map<String, String> param = new HashMap<>();
        param.put("objectId", listBean.getGoods().getGoodsId());
        param.put("type", "1");
        param.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbscollectnew/collectInfo", param, new DialogStringCallback(context) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                listBean.getGoods().setIsCollect(1);
                liveAudienceGoodAdapter.notifyItemChanged(listBean.getSelecteTag());
                //gengxinshuju
            }
        }, null);

    }

    public void setShoppingDetailBack(ShoppingDetailBack shoppingDetailBack) {
        this.shoppingDetailBack = shoppingDetailBack;
    }

    /**
     * Implemented by the host to open goods details; type is "0" for a row click and "1" for the
     * coupon button.
     */
    public interface ShoppingDetailBack {
        void onShoppingDetail(LiveAudienceGoodBean.ListBean listBean, String type);
    }

    /**
     * Switches to another room and reloads from the first page, which replaces the previous room's
     * goods once the response arrives.
     */
    public void loadRoom(LiveRoomInfo liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
        page = 1;
        loadGoods();
    }

    /**
     * Routes an IM message by type to the matching update. The content is turned into text with
     * String.valueOf and taken as a goods id, except for the sort message, which is parsed into an
     * id order. Types not listed are ignored.
     */
    public void update(LiveInfoMsgModel model) {
        if (model.getType() == ImMessageTypeUtil.SEND_CHANGE_GOODS_SORT_MSG) {
            updateSort(LiveMessageUtil.parseGoodsIdSort(String.valueOf(model.getContent())));
        } else if (model.getType() == ImMessageTypeUtil.GOODS_UP_MSG) {
            updateSaleStatus(String.valueOf(model.getContent()), true);
        } else if (model.getType() == ImMessageTypeUtil.GOODS_DOWN_MSG) {
            updateSaleStatus(String.valueOf(model.getContent()), false);
        } else if (model.getType() == ImMessageTypeUtil.CANCLE_GOODS_EXPLAINING_MSG) {
            updateExplain(String.valueOf(model.getContent()), true);//收到开始讲解交易消息，改变商品的讲解状态
        } else if (model.getType() == ImMessageTypeUtil.CANCLE_GOODS_EXPLAINGED_MSG) {
            updateExplain(String.valueOf(model.getContent()), false);//收到结束讲解交易消息，改变商品的讲解状态
        }
    }

    /**
     * Sets explainStatus to 1 or 0 on every server entry with the given id, then rebuilds the
     * displayed list from all on-sale goods and refreshes the whole adapter. An id that matches
     * nothing still triggers the rebuild.
     */
    void updateExplain(String goodsId, boolean isStart) {
        for (int i = 0; i < ServiceliveAudienceGoodBeanList.size(); i++) {
            if (goodsId.equals(ServiceliveAudienceGoodBeanList.get(i).getGoodsId())) {
                if (isStart) {
                    ServiceliveAudienceGoodBeanList.get(i).setExplainStatus(1);
                } else {
                    ServiceliveAudienceGoodBeanList.get(i).setExplainStatus(0);
                }
            }
        }
        // Rebuilding from the server list uses its load order, so an order set earlier by
        // updateSort is replaced here.
        liveAudienceGoodBeanList.clear();
        liveAudienceGoodBeanList.addAll(filterSaleStatus(ServiceliveAudienceGoodBeanList));
        liveAudienceGoodAdapter.notifyDataSetChanged();

        List<LiveAudienceGoodBean.ListBean> nowSaleList = new ArrayList<>();
        nowSaleList = filterSaleStatus(ServiceliveAudienceGoodBeanList);
        if (nowSaleList != null && nowSaleList.size() > 0) {
            anchorSaleGoodDialog.setTitles("在售商品(" + filterSaleStatus(ServiceliveAudienceGoodBeanList).size() + ")", filterSaleStatus(ServiceliveAudienceGoodBeanList).size() + "");
        } else {
            anchorSaleGoodDialog.setTitles("在售商品(0)", "0");
        }
    }

    /**
     * Marks matching server entries as on sale (status 1) or off sale (status 0). Because the
     * display filters on status, a goods-up message makes the item appear and a goods-down message
     * removes it, and the title count moves with it. Example: with 5 on sale, one going down makes
     * the title show 4.
     */
    void updateSaleStatus(String goodsId, boolean upOrDown) {
        for (int i = 0; i < ServiceliveAudienceGoodBeanList.size(); i++) {
            if (goodsId.equals(ServiceliveAudienceGoodBeanList.get(i).getGoodsId())) {
                if (upOrDown) {
                    ServiceliveAudienceGoodBeanList.get(i).setStatus(1);
                } else {
                    ServiceliveAudienceGoodBeanList.get(i).setStatus(0);
                }
            }
        }
        liveAudienceGoodBeanList.clear();
        liveAudienceGoodBeanList.addAll(filterSaleStatus(ServiceliveAudienceGoodBeanList));
        liveAudienceGoodAdapter.notifyDataSetChanged();
        List<LiveAudienceGoodBean.ListBean> nowSaleList = new ArrayList<>();
        nowSaleList = filterSaleStatus(ServiceliveAudienceGoodBeanList);
        if (nowSaleList != null && nowSaleList.size() > 0) {
            anchorSaleGoodDialog.setTitles("在售商品(" + filterSaleStatus(ServiceliveAudienceGoodBeanList).size() + ")", filterSaleStatus(ServiceliveAudienceGoodBeanList).size() + "");
        } else {
            anchorSaleGoodDialog.setTitles("在售商品(0)", "0");
        }

    }

    /**
     * Rebuilds the display order from the received id list. Entries are visited in that order;
     * those with mainStatus 1 are pushed to the front and the rest appended. Example: order [A, B,
     * C] with only B main gives [B, A, C], while A and C main gives [C, A, B]. Server goods
     * missing from the id list are left out of the display.
     */
    void updateSort(List<LiveGoodsIdSort> goodsIdSortList) {
        originliveAudienceGoodBeanList.clear();
        for (int i = 0; i < goodsIdSortList.size(); i++) {
            for (int j = 0; j < ServiceliveAudienceGoodBeanList.size(); j++) {
                if (goodsIdSortList.get(i).getGoodsId().equals(ServiceliveAudienceGoodBeanList.get(j).getGoodsId())) {
                    if (ServiceliveAudienceGoodBeanList.get(j).getMainStatus() == 1) {
                        originliveAudienceGoodBeanList.add(0, ServiceliveAudienceGoodBeanList.get(j));
                    } else {
                        originliveAudienceGoodBeanList.add(ServiceliveAudienceGoodBeanList.get(j));
                    }
                }
            }
        }
        liveAudienceGoodBeanList.clear();
        liveAudienceGoodBeanList.addAll(filterSaleStatus(originliveAudienceGoodBeanList));
        liveAudienceGoodAdapter.notifyDataSetChanged();

        List<LiveAudienceGoodBean.ListBean> nowSaleList = new ArrayList<>();
        // The title count still comes from the full server list, not from the reordered subset.
        nowSaleList = filterSaleStatus(ServiceliveAudienceGoodBeanList);
        if (nowSaleList != null && nowSaleList.size() > 0) {
            anchorSaleGoodDialog.setTitles("在售商品(" + filterSaleStatus(ServiceliveAudienceGoodBeanList).size() + ")", filterSaleStatus(ServiceliveAudienceGoodBeanList).size() + "");
        } else {
            anchorSaleGoodDialog.setTitles("在售商品(0)", "0");
        }
    }

}
