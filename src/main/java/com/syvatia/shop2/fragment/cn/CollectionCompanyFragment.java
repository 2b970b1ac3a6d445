/*
 * Lists the user's collected companies by reusing the brand fragment's adapter field and adapter
 * class, with a different mode, id and target screen. It overrides both createAdapter and
 * loadData, so none of the brand behaviour runs. Loading sends type 3, cancelling calls
 * cancelCollect with the row's companyId and type 3, and look opens BusinessHomeActivity with that
 * companyId. Refresh is limited to pulling from the start.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.util.Log;
import android.widget.BaseAdapter;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.activity.cn.BusinessHomeActivity;
import com.syvatia.shop2.adapter.cn.CollectionBrandAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.CollectionCancelDialog;
import com.syvatia.shop2.model.cn.BrandApp;
import com.syvatia.shop2.utils.common.AppConstants;

import java.util.HashMap;

public class CollectionCompanyFragment extends CollectionBrandFragment {

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    BaseAdapter createAdapter() {
        if (adapter3 == null) {

            // Passes 2 as the third argument where the brand list passes 1; the object is stored
            // in the inherited adapter3 field and built only once.
            adapter3 = new CollectionBrandAdapter(context, items, 2);
            adapter3.setListener(new CollectionBrandAdapter.OnBrandActionListener() {
                @Override
                public void onMore(final int position) {
                    final CollectionCancelDialog dialog = new CollectionCancelDialog(context, false);
                    dialog.setListener(new CollectionCancelDialog.CollectionCancelListener() {
                        @Override
                        public void onCancel() {
                            BrandApp brandApp = adapter3.getBrand(position);
                            if (brandApp != null) {
                                // Uses companyId rather than brandCompanyId, with type 3 to match
                                // the type loadData sends.
                                cancelCollect(brandApp.companyId, 3);
                            } else {
                                Log.e(CLASS_NAME, "brandApp 为 null");
                            }
                            // The row is removed whether or not a BrandApp was found at the
                            // position.
                            adapter3.removeBrand(position);
                        }
                    });
                    dialog.show();

                }

                @Override
                public void onLook(int position) {

                    Intent intent = new Intent(context, BusinessHomeActivity.class);
                    // This screen receives only the companyId extra, with no filter-name extra as
                    // in the brand list.
                    intent.putExtra("companyId", adapter3.getBrand(position).companyId);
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
        // Type 3 selects company collections here, where the brand list sends 2.
        paramsMap.put("type", "3");
        BaseRequest request = OkHttpUtils.post(url);
        request.params(paramsMap);
        ((PostRequest) request).execute(new ListCallback(BrandApp.class));
    }
}
