/*
 * Shows the user's collected information items, using the collect endpoint with type 4. Tapping a
 * row opens its news details. The adapter's more action opens a cancel dialog, which calls
 * cancelCollect with kind 4 and removes the row. loadData posts the request through the shared
 * list callback, which parses Information_Collection.Information items into the inherited items
 * list. onViewCreated attaches the row-click handler after the base class has set up listView.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.activity.cn.News_DetailsActinity;
import com.syvatia.shop2.adapter.cn.CollectionInformationAdapter;
import com.syvatia.shop2.customview.cn.CollectionCancelDialog;
import com.syvatia.shop2.model.cn.Information_Collection;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public class CollectionInformationFragment extends BaseCollectionFragment<Information_Collection.Information> {
    CollectionInformationAdapter adapter5;

    @Override
    BaseAdapter createAdapter() {
        // Built once and reused, so the more-click listener is attached only on the first call.
        if (adapter5 == null) {
            adapter5 = new CollectionInformationAdapter(getActivity(), items);
            adapter5.setMoreClickListener(new CollectionInformationAdapter.MoreClickListener() {
                @Override
                public void onMoreClick(final int position) {
                    // The second argument is false here, where the goods fragment passes true.
                    CollectionCancelDialog dialog = new CollectionCancelDialog(context, false);
                    dialog.setListener(new CollectionCancelDialog.CollectionCancelAdapter() {
                        @Override
                        public void onCancel() {
                            Information_Collection.Information information = adapter5
                                    .getInformation(position);
                            if (information != null) {
                                // Kind 4 marks an information item for cancelCollect, matching the
                                // "type" value used in loadData.
                                cancelCollect(information.infoId, 4);
                            } else {
                                Log.e(CLASS_NAME, "information 为 null");
                            }
                            // The row is removed locally whether or not the lookup found an item
                            // to cancel.
                            adapter5.removeItem(position);
                        }
                    });
                    dialog.show();
                }
            });
        }

        return adapter5;
    }

    @Override
    public void loadData() {
        String url = AppConstants.baseUrl + "esSearch/collect";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Type "4" selects information collections from the same endpoint the goods fragment
        // queries with type "1".
        params.put("type", "4");
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new BaseListFragment.ListCallback(Information_Collection.Information.class));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The item-click handler is set after super.onViewCreated, because listView is used here
        // and the base method runs first.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is shifted down by one before the adapter lookup, so list row
                // 1 reads adapter item 0.
                position -= 1;
                Intent intent = new Intent(context, News_DetailsActinity.class);
                // The details screen receives only the item's infoId.
                intent.putExtra("Information_details_id", adapter5.getInformation(position).infoId);

                startActivity(intent);
                // Tracking gets the shifted position, not the raw row index.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }
}
