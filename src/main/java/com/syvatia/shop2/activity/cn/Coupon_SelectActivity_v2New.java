/*
 * Lets the user pick a coupon ticket from a list that the server returns. onCreate reads a kind
 * extra into the kind field before anything else uses it, because that value chooses the title,
 * the request parameters, the empty-list text and the contents of the broadcast. loadCoupons posts
 * the ticket ids and purchase details, appends the results to campaigns, and then either attaches
 * a TicketAdapter or shows a placeholder. Tapping a selectable ticket broadcasts its user ticket
 * id under the action update_MyOrder_activity and then closes the screen.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.adapter.cn.TicketAdapter;
import com.syvatia.shop2.model.cn.Campaign_Act_lb;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Coupon_SelectActivity_v2New extends ActivityBase implements View.OnClickListener {

    /**
     * The two values the kind extra is compared against; any other value gets no title and no
     * ticketSource parameter, and the click and empty-list paths treat it like the supplier kind.
     */
    public static String platformCashKind = "syvatia_cash";
    public static String supplierCashKind = "gys_cash";
    /**
     * Created empty in onCreate before the request starts; onSuccess appends to it, and the item
     * click handler indexes it by list position, so rows and entries stay aligned.
     */
    private List<Campaign_Act_lb> campaigns;
    private Context context = this;
    private String kind;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    private ListView listView;

    public Coupon_SelectActivity_v2New() {
        new LoadingDialogHelper();
    }

    /**
     * Hides the list and appends the none_layout view from none_thing into coupon_Layout, centered
     * and filling it. After that, none_text can be found through the activity's own findViewById
     * because the inflated view is now part of the content hierarchy.
     */
    public void showEmptyLayout() {
        this.listView.setVisibility(View.GONE);
        LinearLayout couponLayout = (LinearLayout) findViewById(R.id.coupon_Layout);
        LinearLayout noneLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.none_thing, null).findViewById(R.id.none_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        couponLayout.addView(noneLayout, layoutParams);
        TextView textView = (TextView) findViewById(R.id.none_text);
        // The platform kind gets a platform-specific empty message; every other kind gets the
        // generic one.
        if (this.kind.equals(platformCashKind)) {
            textView.setText("暂无符合条件的平台优惠！");
        } else {
            textView.setText("暂无符合条件的优惠！");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
        // Runs after the id check, so clicks on any view using this listener are tracked, not only
        // the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_select_v2new);
        // Binding must happen before loadCoupons, which configures btnTxRight for the supplier
        // kind.
        ButterKnife.bind(this);
        this.listView = (ListView) findViewById(R.id.list);
        // Declared final because the item click listener reads the pos extra from it later.
        final Bundle extras = getIntent().getExtras();
        this.kind = extras.getString("kind");
        this.campaigns = new ArrayList<>();
        loadCoupons(extras);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A ticket whose default status is "1" cannot be chosen; the tap is only tracked
                // and the screen stays open.
                if (Coupon_SelectActivity_v2New.this.campaigns.get(position).getTicketDefaultStatus().equals("1")) {
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("update_MyOrder_activity");
                Bundle bundle = new Bundle();
                bundle.putString("UTickId", Coupon_SelectActivity_v2New.this.campaigns.get(position).getUserTicketId());
                // Platform tickets are flagged CZC_CASH. Every other kind is flagged GYS_COUPON
                // and also carries the pos extra, defaulting to 0, so the receiver knows which
                // entry the coupon applies to.
                if (Coupon_SelectActivity_v2New.this.kind.equals(Coupon_SelectActivity_v2New.platformCashKind)) {
                    intent.putExtra("CZC_CASH", true);
                } else {
                    intent.putExtra("GYS_COUPON", true);
                    bundle.putInt("POS", extras.getInt("pos", 0));
                }
                intent.putExtras(bundle);
                Coupon_SelectActivity_v2New.this.sendBroadcast(intent);
                Coupon_SelectActivity_v2New.this.finish();
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
    }

    /**
     * Builds the POST parameters from the kind and the bundle and sets the title to match. For the
     * supplier kind it also shows a rules button that opens MoneyBagActivity with MoneyBag set to
     * "3", and the supplierId extra is sent as companyUserId.
     */
    private void loadCoupons(Bundle bundle) {
        Map<String, String> hashMap = new HashMap<>();
        String url = AppConstants.baseUrl + "ticket/getUserTicketByUseList";
        if (this.kind.equals(platformCashKind)) {
            initTitleBar("选择平台优惠");
            hashMap.put("ticketSource", "1");
        } else if (this.kind.equals(supplierCashKind)) {
            initTitleBar("选择优惠");
            this.btnTxRight.setVisibility(View.VISIBLE);
            this.btnTxRight.setText("使用规则");
            this.btnTxRight.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(Coupon_SelectActivity_v2New.this.context, MoneyBagActivity.class);
                    intent.putExtra("MoneyBag", "3");
                    Coupon_SelectActivity_v2New.this.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            this.btnTxRight.setText("使用规则");
            hashMap.put("ticketSource", "2");
            hashMap.put("companyUserId", bundle.getString("supplierId"));
        }
        // Sent for every kind; the extras' tickId and purchaseJson values go under the ticketIds
        // and purchaseProudct keys exactly as spelled.
        hashMap.put("ticketIds", bundle.getString("tickId"));
        hashMap.put("purchaseProudct", bundle.getString("purchaseJson"));
        BaseRequest request = OkHttpUtils.post(url);
        request.params(hashMap);
        ((PostRequest) request).execute(new DialogApiListCallback<Campaign_Act_lb>(activity, Campaign_Act_lb.class) {
            @Override
            public void onSuccess(List<Campaign_Act_lb> list, Call call, Response response) {
                // Appends rather than replaces, so campaigns holds exactly the returned items. For
                // example, 3 returned tickets produce a 3-row TicketAdapter, and 0 tickets lead to
                // showEmptyLayout.
                for (int i = 0; i < list.size(); i++) {
                    Coupon_SelectActivity_v2New.this.campaigns.add(list.get(i));
                }
                if (Coupon_SelectActivity_v2New.this.campaigns.size() > 0) {
                    Coupon_SelectActivity_v2New.this.listView.setAdapter(new TicketAdapter(Coupon_SelectActivity_v2New.this.context, Coupon_SelectActivity_v2New.this.campaigns));
                } else {
                    Coupon_SelectActivity_v2New.this.showEmptyLayout();
                }
            }
        });
    }
}
