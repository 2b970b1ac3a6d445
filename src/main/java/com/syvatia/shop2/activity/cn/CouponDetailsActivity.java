/*
 * Shows one coupon the user owns, fetched by its id. onCreate binds the views, sets the title,
 * reads userTicketId from the intent and calls loadTicket. While the GET request runs, the details
 * panel is hidden. When it succeeds, the callback stores the current date and the parsed ticket,
 * fills the views through showTicket and shows the panel. showTicket and the btn_layout click
 * handler both read ticket, which only the success callback sets.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.TicketCoupon;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.CouponUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class CouponDetailsActivity extends ActivityBase {

    /**
     * Backgrounds for ticketType 1, 2 and 3, in that order. showTicket indexes this array with
     * ticketType minus one.
     */
    int[] backgroundResIds = {R.mipmap.orangebgios, R.mipmap.redbgios, R.mipmap.purplebgios};
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.platform_name_tv)
    TextView platformNameTv;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.data_tv)
    TextView dataTv;
    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.request_tv)
    TextView requestTv;
    @Bind(R.id.note_tv)
    TextView noteTv;
    @Bind(R.id.btn_layout)
    LinearLayout btnLayout;
    @Bind(R.id.layout2)
    LinearLayout layout2;
    @Bind(R.id.app_icon)
    MyImageView appIcon;
    @Bind(R.id.detailsLayout)
    ViewGroup detailsLayout;

    /**
     * Stays null until the request succeeds. onSuccess assigns it before calling showTicket.
     */
    TicketCoupon ticket;
    public String userTicketId;
    /**
     * Taken from getDate() when the ticket arrives, and passed to CouponUtils.isTicketUsable to
     * choose the colour.
     */
    public String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        // Must come after setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        initTitleBar("劵详情");
        userTicketId = getIntent().getStringExtra("userTicketId");
        loadTicket(userTicketId);
    }

    private void loadTicket(String userTicketId) {
        BaseRequest request = OkHttpUtils.get(AppConstants.baseUrl + "ticket/getTicketById");
        request.params("userTicketId", userTicketId);
        ((GetRequest) request).execute(new DialogApiBeanCallback<TicketCoupon>(context, TicketCoupon.class) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Hides the panel so the unfilled views are not shown while the request is
                        // in flight.
                        detailsLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(TicketCoupon bean, Call call, Response response) {
                        // date is set before showTicket runs, because the usability check reads
                        // it.
                        date = getDate();
                        ticket = bean;
                        showTicket();
                        detailsLayout.setVisibility(View.VISIBLE);
                    }
                });

    }

    public void showTicket() {
        if (CouponUtils.isTicketUsable(ticket, date)) {
            int index = ticket.ticketType - 1;
            // Example: ticketType 3 gives index 2, the third background. Type 0 or 4 gives index
            // -1 or 3, which falls back to backgroundResIds[0] instead of going out of bounds.
            if (index == 0 || index == 1 || index == 2) {
                layout1.setBackgroundResource(backgroundResIds[index]);
            }else {
                layout1.setBackgroundResource(backgroundResIds[0]);
            }
        } else {
            // An unusable ticket gets the gray background, whatever its type.
            layout1.setBackgroundResource(R.mipmap.graybgios);
        }

        moneyTv.setText("¥" + NumberUtils.formatPrice(ticket.ticketMoney) + "元");
        String format = "";
        // Any ticketType other than 1 to 3 leaves format empty, so the name is shown with no type
        // suffix.
        switch (ticket.ticketType) {
            case 1:
                format = "优惠券";
                break;
            case 2:
                format = "现金券";
                break;
            case 3:
                format = "满减券";
                break;
        }
        // A ticketSource of 2 shows the supplier's name. Every other source uses the fixed
        // platform label.
        if (ticket.ticketSource == 2) {
            platformNameTv.setText(ticket.supplierName + format);
        } else {
            platformNameTv.setText("亲草优选平台" + format);
        }

        dataTv.setText("有效限期: " + ticket.validStartTime + " - " + ticket.validEndTime);
        // The minimum order amount goes through the same formatPrice helper as the coupon amount.
        requestTv.setText(String.format(Locale.getDefault(), "订单满%s元可以使用", NumberUtils.formatPrice(ticket.conditionMoney)));
        // 使用须知按「|」分割成条目，每条加数字前缀（例：1. ...）
        StringBuilder sb = new StringBuilder();
        // The pipe is escaped because split takes a regular expression. Example: useKnow "a|b"
        // becomes "1. a\n2. b".
        String[] strings = ticket.useKnow.split("\\|");
        int number = 0;
        for (String str:strings){
            number++;
            sb.append(number+". ");
            sb.append(str);
            sb.append("\n");
        }
        // Removes the newline after the last entry. split returns at least one element for a
        // non-null string, so there is always a newline to remove.
        sb.deleteCharAt(sb.lastIndexOf("\n"));
        noteTv.setText(sb.toString());

        // When the URL is null or empty, appIcon keeps whatever image the layout gave it.
        if (!TextUtils.isEmpty(ticket.ticketImgUrl)) {
            ImageLoader2.loadImage(ticket.ticketImgUrl, appIcon);
        }
    }

    @OnClick(R.id.btn_layout)
    public void onClick() {
        // Passes the id, skip type and goods id of the loaded ticket, so this relies on loadTicket
        // having succeeded.
        CouponUtils.jumpByType(context, ticket.ticketId, ticket.skipType, ticket.goodsId,"1");
    }
}
