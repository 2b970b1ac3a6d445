/*
 * Lists the user's collected brands, building on BaseCollectionFragment's collection list.
 * loadData posts the user id with type 2 to the collect search endpoint and passes the result to a
 * ListCallback for BrandApp. createAdapter builds the brand adapter once over the shared items
 * list. Each row's more action opens a confirm dialog that cancels the collection with the same
 * type 2 and removes the row; the look action opens the goods list for that brand.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.util.Log;
import android.widget.BaseAdapter;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.activity.cn.List_InformationGoodsActivity;
import com.syvatia.shop2.adapter.cn.CollectionBrandAdapter;
import com.syvatia.shop2.customview.cn.CollectionCancelDialog;
import com.syvatia.shop2.model.cn.BrandApp;
import com.syvatia.shop2.utils.common.AppConstants;

import java.util.HashMap;

public class CollectionBrandFragment extends BaseCollectionFragment<BrandApp> {
    CollectionBrandAdapter adapter3;

    @Override
    BaseAdapter createAdapter() {
        // Built once and returned on later calls; CollectionCompanyFragment uses this same field.
        if (adapter3 == null) {

            adapter3 = new CollectionBrandAdapter(context, items, 1);
            adapter3.setListener(new CollectionBrandAdapter.OnBrandActionListener() {
                @Override
                public void onMore(final int position) {
                    final CollectionCancelDialog dialog = new CollectionCancelDialog(context, false);
                    dialog.setListener(new CollectionCancelDialog.CollectionCancelListener() {
                        @Override
                        public void onCancel() {
                            BrandApp brandApp = adapter3.getBrand(position);
                            if (brandApp != null) {
                                cancelCollect(brandApp.brandCompanyId, 2);

                            } else {
                                Log.e(CLASS_NAME, "brandApp 为 null");
                            }
                            // The row is removed locally even when no BrandApp was found at that
                            // position.
                            adapter3.removeBrand(position);
                        }
                    });
                    dialog.show();

                }

                @Override
                public void onLook(int position) {
                    Intent intent = new Intent(context, List_InformationGoodsActivity.class);
                    // Puts the string brandCompanyId under Kind_IfBrand and the brand's id under
                    // Kind_Id.
                    intent.putExtra("Kind_IfBrand", "brandCompanyId");
                    intent.putExtra("Kind_Id", adapter3.getBrand(position).brandCompanyId);
                    startActivity(intent);
                }
            });
        }
        return adapter3;
    }

    @Override
    public void loadData() {
        String url = AppConstants.baseUrl + "esSearch/collect";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        // Type 2 here matches the type passed to cancelCollect when a brand is removed.
        paramsMap.put("type", "2");
        BaseRequest request = OkHttpUtils.post(url);
        request.params(paramsMap);
        ((PostRequest) request).execute(new ListCallback(BrandApp.class));
    }
}
