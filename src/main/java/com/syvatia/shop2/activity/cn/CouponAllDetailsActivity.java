/*
 * Fetches one coupon ticket from the server using the Intent's "userTicketId" and "ticketId"
 * extras, and fills the detail page with it. onCreate binds the views through ButterKnife, then
 * loadTicket sends a GET to ticket/getTicketById. The details container is hidden when the request
 * starts and shown on success, after showTicket has set the title, colors, validity range, minimum
 * spend and numbered usage notes.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.model.cn.TicketCoupon;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CouponAllDetailsActivity extends ActivityBase {

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.all_coupon_im)
    ImageView allCouponIm;
    @Bind(R.id.all_coupon_describe_tv)
    TextView allCouponDescribeTv;
    @Bind(R.id.all_coupon_money)
    TextView allCouponMoney;
    @Bind(R.id.all_coupon_type_money)
    TextView allCouponTypeMoney;
    @Bind(R.id.all_coupon_details_type_money)
    TextView allCouponDetailsTypeMoney;
    @Bind(R.id.detailsLayout)
    LinearLayout detailsLayout;
    @Bind(R.id.information)
    TextView information;
    @Bind(R.id.information_list)
    TextView informationList;
    /**
     * Read from the Intent in onCreate; either may be null, and loadTicket sends only the
     * non-empty ones.
     */
    public String userTicketId, ticketId;
    @Bind(R.id.coupon_money)
    TextView coupon_money;
    /**
     * Set from the response just before showTicket runs; showTicket reads it without a null check,
     * so showTicket must not run before a successful load.
     */
    TicketCoupon ticket;
    public String currentDate;
    @Bind(R.id.all_background)
    RelativeLayout allBackground;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_coupon_details);
        // Binding must follow setContentView so the generated binder can find the layout's views.
        ButterKnife.bind(this);
        userTicketId = getIntent().getStringExtra("userTicketId");
        ticketId = getIntent().getStringExtra("ticketId");

        loadTicket(userTicketId, ticketId);
    }

    private void loadTicket(String userTicketId, String ticketId) {
        Map<String, String> param = new HashMap<String, String>();
        // Null or empty ids are left out rather than sent as empty parameters; if both are
        // missing, the request carries no parameters.
        if (userTicketId != null && !"".equals(userTicketId)) {
            param.put("userTicketId", userTicketId);
        }
        if (ticketId != null && !"".equals(ticketId)) {
            param.put("ticketId", ticketId);
        }
        Logger.logError("dsasdsddsaadsads", param);
        BaseRequest postRequest = OkHttpUtils.get(AppConstants.baseUrl + "ticket/getTicketById");
        postRequest.params(param);
        ((GetRequest) postRequest).execute(new DialogApiBeanCallback<TicketCoupon>(context, TicketCoupon.class) {
                    @Override
                    public void onSuccess(TicketCoupon ticket, Call call, Response response) {
                        currentDate = getDate();
                        CouponAllDetailsActivity.this.ticket = ticket;
                        showTicket();
                        detailsLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        detailsLayout.setVisibility(View.GONE);
                    }
                });
    }

    public void showTicket() {
        // Appending "" turns the amount into text for setText.
        coupon_money.setText(ticket.ticketMoney + "");
        /**
         * 判断现金券，优惠券，代金券的样式是否类似，
         */
        if (ticket.ticketType == 1) {
            initTitleBar("优惠券详情");
            allBackground.setBackgroundResource(R.mipmap.coupondetail_bg);
            allCouponIm.setBackgroundResource(R.mipmap.coupondetail_shop);
            allCouponMoney.setTextColor(getResources().getColor(R.color.qc_the_full_preferential));
            coupon_money.setTextColor(getResources().getColor(R.color.qc_the_full_preferential));
        } else if (ticket.ticketType == 2) {
            initTitleBar("现金券详情");
            allBackground.setBackgroundResource(R.mipmap.cashdetail_bg);
            allCouponIm.setBackgroundResource(R.mipmap.cashdetail_shop);
            allCouponMoney.setTextColor(getResources().getColor(R.color.qc_the_full_cash));
            coupon_money.setTextColor(getResources().getColor(R.color.qc_the_full_cash));
        } else {
            initTitleBar("券详情");
            allBackground.setBackgroundResource(R.mipmap.coupondetail_bg);
            allCouponIm.setBackgroundResource(R.mipmap.coupondetail_shop);
        }
        // Source 2 shows the supplier's name; every other source shows a fixed platform label.
        if (ticket.ticketSource == 2) {
            allCouponDescribeTv.setText(ticket.supplierName);
        } else {
            allCouponDescribeTv.setText("示例平台");

        }

        allCouponDetailsTypeMoney.setText("有效限期: " + ticket.validStartTime + " - " + ticket.validEndTime);
        allCouponTypeMoney.setText("满" + ticket.conditionMoney + "元可以使用");
        StringBuilder useKnow = new StringBuilder();
        int index = 0;
        // useKnow holds notes separated by '|', escaped because split takes a regex. For example,
        // "a|b" becomes "1. a\n2. b\n", and the trailing newline is removed below.
        for (String know : ticket.useKnow.split("\\|")){
            useKnow.append((++index) + ". ");
            useKnow.append(know);
            useKnow.append("\n");
        }
        // Every note appends a newline, so there is always a final one to delete; an empty useKnow
        // still produces a single "1. " line.
        useKnow.deleteCharAt(useKnow.lastIndexOf("\n"));
        informationList.setText(useKnow.toString());
    }

}
