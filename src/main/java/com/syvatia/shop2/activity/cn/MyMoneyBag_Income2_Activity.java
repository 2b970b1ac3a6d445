/*
 * Shows the detail of one wallet entry that is loaded from the server. onCreate inflates the
 * layout, binds the views and posts the walletItemId taken from the launching intent. When the
 * response arrives, the callback stores the parsed MoneyBagIncome in item and its reversed
 * itemGives list in itemGives, then draws either the income header or the expense header according
 * to incexpType. Both header methods read item and itemGives, so they may run only after that
 * callback has set them. The income path can also build the installment list, which scrolls the
 * page back to the top after a delay.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.InstallmentAdapter2;
import com.syvatia.shop2.customview.cn.FullyLinearLayoutManager;
import com.syvatia.shop2.model.cn.MoneyBagIncome;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyMoneyBag_Income2_Activity extends ActivityBase {

    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.momey_imagebutton_return)
    ImageButton momeyImagebuttonReturn;
    @Bind(R.id.momey_imagebutton_state)
    ImageButton momeyImagebuttonState;
    @Bind(R.id.top_icon)
    ImageView topIcon;
    @Bind(R.id.top_tv)
    TextView topTv;
    @Bind(R.id.imageView6)
    ImageView imageView6;
    @Bind(R.id.top_money)
    TextView topMoney;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.top_relay)
    ImageView topRelay;
    @Bind(R.id.income_tv1)
    TextView incomeTv1;
    @Bind(R.id.income_tv2)
    TextView incomeTv2;
    @Bind(R.id.income_tv3)
    TextView incomeTv3;
    @Bind(R.id.income_tv4)
    TextView incomeTv4;
    @Bind(R.id.return_layout)
    LinearLayout returnLayout;
    @Bind(R.id.income_text2)
    TextView incomeText2;
    @Bind(R.id.income_tv5)
    TextView incomeTv5;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.income_tv6)
    TextView incomeTv6;
    @Bind(R.id.bystages_layout)
    LinearLayout bystagesLayout;
    @Bind(R.id.income_tv7)
    TextView incomeTv7;
    @Bind(R.id.whether_order)
    LinearLayout whetherOrder;
    @Bind(R.id.textView9)
    TextView textView9;
    @Bind(R.id.income_tv8)
    TextView incomeTv8;
    @Bind(R.id.part_layout)
    LinearLayout partLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * Stays null until the detail request succeeds; both header methods dereference it.
     */
    MoneyBagIncome item;
    /**
     * Starts as an empty list and is replaced by the server's list when the request succeeds. That
     * list is then handed to the adapter in initRecyclerView.
     */
    List<MoneyBagIncome.ItemGives> itemGives = new ArrayList<>();
    /**
     * Created only on the income path, and only when itemGives is non-empty; otherwise it stays
     * null.
     */
    InstallmentAdapter2 adapter;

    //支出的页面
    private void showExpenseHeader() {
        // Fills the header for an expense with fixed expense artwork. The amount gets a minus
        // sign, so a money value of 12.5 shows as -12.5. The type and payment-method rows use
        // ready-made strings from the response.
        topIcon.setImageResource(R.mipmap.paymentsdetails_expenditure_icon_nor);
        topRelay.setImageResource(R.mipmap.paymentsdetails_expenditure_bg_nor);
        topTv.setText("支出金额(元)");
        topMoney.setText("余额¥" + item.currentMoney);
        textView5.setText("-" + item.money);
        textView5.setTextColor(getResources().getColor(R.color.white));
        incomeTv1.setText(item.expTypeStr);
        incomeTv2.setText(item.createTime);
        incomeTv3.setText(item.payId);
        incomeTv5.setText(item.expPaymethodStr);
        if (item.expType == 0) {
            momeyImagebuttonState.setVisibility(View.GONE);
        } else {
            momeyImagebuttonState.setVisibility(View.GONE);
        }
    }

    //收入的页面
    private void showIncomeHeader() {
        // Fills the header for an income. The amount gets a plus sign, and the type, time, pay id
        // and payment method come straight from the response strings.
        topRelay.setImageResource(R.mipmap.paymentsdetails_ncome_bg_nor);
        textView5.setText("+" + item.money);
        topMoney.setText("余额¥" + item.currentMoney);
        incomeTv1.setText(item.incomeTypeStr);
        incomeTv2.setText(item.createTime);
        incomeTv3.setText(item.payId);
        incomeTv5.setText(item.incomePaymethodStr);
        // For income types 2 and 5, this shows the return row with the refund id. It also replaces
        // the state button's bound listener, so that a tap opens the refund detail with the order
        // and refund ids instead of reaching onClick.
        if (item.incomeType == 2 || item.incomeType == 5) {
            returnLayout.setVisibility(View.VISIBLE);
            incomeTv4.setText(item.refundId);
            momeyImagebuttonState.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyRefundDetailActivity.class);
                    intent.putExtra("orderId", item.orderId);
                    intent.putExtra("refundId", item.refundId);
                    startActivity(intent);
                    // Reports the click to the analytics helper, just as the annotated onClick
                    // does for the clicks it receives.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // For every other income type the state button is hidden.
            momeyImagebuttonState.setVisibility(View.GONE);
            // Types 6 and 7 show the activity-type row even when there are no installment entries.
            if (item.incomeType == 6 || item.incomeType == 7) {
                bystagesLayout.setVisibility(View.VISIBLE);
                incomeTv6.setText(item.recActTypeStr);
            }
            // A non-empty installment list makes the activity-type, condition, installment and
            // bottom-list rows visible whatever the income type is, and it sets the type 6/7 row
            // again.
            if (itemGives.size() != 0) {
                bottomLayout.setVisibility(View.VISIBLE);
                bystagesLayout.setVisibility(View.VISIBLE);
                incomeTv6.setText(item.recActTypeStr);
                whetherOrder.setVisibility(View.VISIBLE);
                incomeTv7.setText(item.conditionObjectStr);
                partLayout.setVisibility(View.VISIBLE);
                // An installmentType of 0 gives a fixed monthly text. Any other value builds the
                // text from installmentInterval, so an interval of 7 gives 按7天返还一次.
                if (item.installmentType == 0) {
                    incomeTv8.setText("按月返还一次");
                } else {
                    incomeTv8.setText("按" + item.installmentInterval + "天返还一次");
                }
                // Runs only at this point, after itemGives holds the reversed server list.
                initRecyclerView();
            }
        }
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        adapter = new InstallmentAdapter2(context, itemGives);
        // The anonymous subclass turns off the list's own vertical scrolling, which leaves all
        // scrolling to the outer ScrollView.
        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Half a second after the list is attached, the page scrolls back to the top. new
        // Handler() posts to the looper of the thread that calls this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0,0);
            }
        },500);
    }

    private void loadItemDetail(String walletItemId) {
        // Builds a POST to the detail path under ServerConfig.baseUrl. The cast to PostRequest
        // below depends on OkHttpUtils.post returning that type.
        BaseRequest requestBuilder = OkHttpUtils.post(ServerConfig.baseUrl + "wallet/v4/getWalletItemDetial");
        // getStringExtra returns null when the intent lacks the extra, and in that case the null
        // value is what gets sent.
        requestBuilder.params("walletItemId", walletItemId);
        ((PostRequest) requestBuilder).execute(new DialogApiBeanCallback<MoneyBagIncome>(context, MoneyBagIncome.class) {
            // The callback parses the response into MoneyBagIncome. Only onSuccess is overridden
            // here, so after a failed request item stays null and no header is filled.
            @Override
            public void onSuccess(MoneyBagIncome data, Call call, Response response) {
                item = data;
                itemGives = data.itemGives;
                // Collections.reverse changes the server's list in place, so the adapter later
                // sees the entries in reversed order.
                Collections.reverse(itemGives);//反转
                // An incexpType of 0 selects the income header. Every other value, not just 1,
                // falls through to the expense header.
                if (data.incexpType == 0) {//收入
                    showIncomeHeader();
                } else {//支出
                    showExpenseHeader();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moneybag_income);
        ButterKnife.bind(this);
        // The request goes out before any view is filled, so the screen shows the layout's
        // defaults until the response arrives.
        loadItemDetail(getIntent().getStringExtra("walletItemId"));
    }

    /**
     * Both buttons are routed here, but only the return button has an effect. The state button's
     * real action comes from the listener that showIncomeHeader may install.
     */
    @OnClick({R.id.momey_imagebutton_return, R.id.momey_imagebutton_state})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.momey_imagebutton_return) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
