/*
 * Binds retailer or supplier relationship rows in a RecyclerView through BaseRecyclerAdapter's
 * convert hook. The type string picks the view: "1" shows company names and a passive status label
 * for pending rows, while any other type shows store names and makes pending rows actionable. An
 * actionable pending row opens supplier details on a row tap and a consent dialog on a tap of its
 * status label. The status label's text and colours follow isverify: 0 pending, 1 approved,
 * anything else rejected.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.SupplierForDetailsActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.SupplierConsentDialog;
import com.syvatia.shop2.model.cn.RetailerManagement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RetailerManagementAdapter extends BaseRecyclerAdapter<RetailerManagement> {
    private  Context context;
    /**
     * Public and mutable; it is read on every convert, so changing it affects only rows bound
     * afterwards.
     */
    public String type = "";
    public RetailerManagementAdapter(Context context, int layoutResId, List<RetailerManagement> data,String type) {
        super(context, layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper,final RetailerManagement item) {
        TextView retailerManagementSing = (TextView) helper.getView(R.id.retailer_management_sing);
        RelativeLayout rl = (RelativeLayout) helper.getView(R.id.management_rl);
        // Listeners are cleared first because holders are recycled; without this, a non-pending
        // row reusing a pending row's views would keep its click actions.
        rl.setOnClickListener(null);
        retailerManagementSing.setOnClickListener(null);
        if(type.equals("1")){
            helper.setText(R.id.retailer_management_name,item.companyName);
        }else {
            helper.setText(R.id.retailer_management_name,item.storeName);
        }
        if (item.relation == 1){
            // Relation 1 appends a fixed marker for the default relationship after the time and
            // description.
            helper.setText(R.id.retailer_management_time,item.createTime + item.applyDesc+"默认");
        }else {
            helper.setText(R.id.retailer_management_time,item.createTime + item.applyDesc);
        }

        switch (item.isverify){
            case 0:
                // For type "1" a pending row gets only a passive label and no click actions.
                if(type.equals("1")){
                    retailerManagementSing.setText("待审核");
                    retailerManagementSing.setTextColor(context.getResources().getColor(R.color.qc_home_retailer));
                    retailerManagementSing.setBackgroundColor(context.getResources().getColor(R.color.white));
                }else {
                    // Otherwise the label becomes a button with inverted colours, and both the row
                    // and the label get click actions.
                    retailerManagementSing.setText("同意");
                    retailerManagementSing.setBackgroundColor(context.getResources().getColor(R.color.qc_home_top_listview));
                    retailerManagementSing.setTextColor(context.getResources().getColor(R.color.white));
                    rl.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,SupplierForDetailsActivity.class);
                            // The row's tid identifies which supplier the details screen loads.
                            intent.putExtra("SupplierForDetailsAid",item.tid);
                            context.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    retailerManagementSing.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                    // Opens the consent dialog for this row's tid and storeName.
                    new SupplierConsentDialog(context,true,item.tid,item.storeName,"1").show();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

                break;
            // Approved and rejected rows keep the listeners cleared above, so they are not
            // clickable.
            case 1:
                retailerManagementSing.setText("已通过");
                retailerManagementSing.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                retailerManagementSing.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
            // Any other isverify value, negatives included, is shown as rejected.
            default:
                retailerManagementSing.setText("未通过");
                retailerManagementSing.setTextColor(context.getResources().getColor(R.color.text_warmGrey));
                retailerManagementSing.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
        }
    }
}
