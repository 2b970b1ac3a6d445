/*
 * Shows the current user's collected goods and lets them buy or uncollect each one. The goods come
 * from the "esSearch/collect" endpoint with type 1. createAdapter builds one adapter over the
 * inherited items list and attaches two row actions. Buy opens the product screen with the goods
 * id and an extra id chosen by supply type. More opens a cancel dialog that calls cancelCollect
 * and drops the row. loadData posts the request and passes the reply to the shared list callback,
 * which parses FactoryGoods items.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.adapter.cn.CollectionGoodsAdapter;
import com.syvatia.shop2.customview.cn.CollectionCancelDialog;
import com.syvatia.shop2.model.cn.FactoryGoods;
import com.syvatia.shop2.utils.common.AppConstants;

import java.util.HashMap;

public class CollectionGoodsFragment extends BaseCollectionFragment<FactoryGoods> {
    CollectionGoodsAdapter adapter4;

    @Override
    BaseAdapter createAdapter() {
        // The adapter and its listener are built only on the first call; later calls return the
        // same adapter, so listeners never stack up.
        if (adapter4 == null) {
            adapter4 = new CollectionGoodsAdapter(getActivity(), items);
            adapter4.setListener(new CollectionGoodsAdapter.OnGoodsActionListener() {
                @Override
                public void onBuy(int position) {
                    FactoryGoods goods = adapter4.getGoods(position);
                    // A position with no goods behind it starts no activity.
                    if (goods == null) {
                        return;
                    }

                    Intent intent = new Intent();
                    intent.setClass(context, ProductActivity.class);
                    intent.putExtra("Good_Id", goods.goodsId);
                    // Supply types 3, 4 and 5 add objectId under their own key, for example
                    // supplyType 4 with objectId 12 adds "SecondsId"=12. Any other type sends only
                    // "Good_Id".
                    switch (goods.supplyType) {


                        case 3:
                            intent.putExtra("groupBuyId", goods.objectId);
                            break;
                        case 4:
                            intent.putExtra("SecondsId", goods.objectId);
                            break;
                        case 5:
                            intent.putExtra("ActivitysId", goods.objectId);
                            break;
                    }
                    startActivity(intent);
                }

                @Override
                public void onMore(final int position) {
                    CollectionCancelDialog dialog = new CollectionCancelDialog(context, true);
                    dialog.setListener(new CollectionCancelDialog.CollectionCancelAdapter() {
                        @Override
                        public void onCancel() {
                            FactoryGoods goods = adapter4.getGoods(position);
                            if (goods != null) {
                                // Supply type 4 is cancelled by secondsId with kind 5; every other
                                // type is cancelled by goodsId with kind 1.
                                cancelCollect(goods.supplyType == 4 ? goods.secondsId : goods.goodsId, goods.supplyType == 4 ? 5 : 1);
                            } else {
                                Log.e(CLASS_NAME, "goods 为 null");
                            }
                            // The row is removed from the adapter even when the goods lookup
                            // returned null and no cancel request was sent.
                            adapter4.removeGoods(position);
                        }
                    });
                    dialog.show();
                }
            });
        }

        return adapter4;
    }

    @Override
    public void loadData() {
        String url = AppConstants.baseUrl + "esSearch/collect";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Type "1" asks the collect endpoint for goods; the information fragment sends "4" to the
        // same endpoint.
        params.put("type", "1");
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new BaseListFragment.ListCallback(FactoryGoods.class));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the base setup runs here; goods rows have no item-click handler, so buying goes
        // through the adapter's buy action.
        super.onViewCreated(view, savedInstanceState);
    }
}
