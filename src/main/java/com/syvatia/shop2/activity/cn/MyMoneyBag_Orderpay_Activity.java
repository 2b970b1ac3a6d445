/*
 * Lets the user pick how to pay for an order and hands that choice back to the calling screen.
 * onCreate reads the order details from the intent extras and shows the amount, either as passed
 * in or fetched from the server. Each onResume checks with the server whether a pay password
 * exists, until one is known, and then loads the wallet, which preselects the wallet or the Alipay
 * button. Clicks on the pay buttons go through changeCheckBtns, and the order button returns the
 * chosen method with result code 5 and finishes, first requiring a pay password when the wallet is
 * chosen.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.model.cn.Moneybag;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.MoneyTextUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyMoneyBag_Orderpay_Activity extends ActivityBase {

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.orderpay_tv1)
    TextView orderpayTv1;
    @Bind(R.id.orderpay_tv2)
    TextView orderpayTv2;
    @Bind(R.id.ib_moneybag)
    ImageButton ib_Moneybag;
    @Bind(R.id.ib_alipay)
    ImageButton ib_Alipay;
    @Bind(R.id.ib_weixin)
    ImageButton ib_Weixin;
    @Bind(R.id.ib_unionpay)
    ImageButton ib_Unionpay;
    @Bind(R.id.Order_Btn)
    Button OrderBtn;
    @Bind(R.id.order_relay)
    RelativeLayout orderRelay;
    @Bind(R.id.wallet_icon)
    ImageView walletIcon;
    @Bind(R.id.rootView)
    ViewGroup rootView;
    @Bind(R.id.orderpay_tips)
    TextView orderpayTips;

    @Bind(R.id.orderpay_money)
    TextView orderpayMoney;

    Moneybag moneybag;
    /**
     * Stays false until the password check returns the string true; it gates wallet payment and
     * top-up, and once true it makes onResume skip the check.
     */
    boolean hasPayPassword = false;

    String purchaseIdList;
    /**
     * Id of the last button passed to changeCheckBtns, 0 before any call; the order button
     * compares it with R.id.ib_moneybag to decide whether a pay password is needed.
     */
    int checkedButtonId;
    String sourceId;
    private String orderPay;
    /**
     * Extra request parameters taken from the intent and merged into the wallet request.
     */
    HashMap<String, String> orderJson;

    List<ImageButton> payButtons = new ArrayList<>();
    private LoadingDialogHelper loadingDialogHelper = new LoadingDialogHelper();

    // 设置支付密码 成功后，返回刷新
    private void checkPayPassword() {
        // loadWallet runs from this success callback, so the wallet loads only after
        // hasPayPassword has been updated.
        OkHttpUtils.post(ServerConfig.baseUrl + "wallet/isHavePass")
                .execute(new DialogApiBeanCallback<String>(context, String.class) {
                    @Override
                    public void onSuccess(String pwdInfo, Call call, Response response) {
                        if (pwdInfo == null) {
                            ToastUtils.show("返回数据有误，请稍后再试");
                            return;
                        }
                        // Only the exact string true counts; any other reply, such as false,
                        // leaves wallet payment requiring a password.
                        hasPayPassword = pwdInfo.equals("true");
                        loadWallet();
                    }
                });
    }

    /**
     * Fetches the wallet for the current user and, on success, shows the balance and preselects a
     * pay method from it.
     */
    private void loadWallet() {
        Map map = new HashMap();
        map.put("userId",ImageLoaderApplication.getUid());
        // Empty or null values are left out rather than sent as empty parameters.
        if (!TextUtils.isEmpty(purchaseIdList)){
            map.put("purchaseidList",purchaseIdList);
        }
        if (!TextUtils.isEmpty(sourceId)){
            map.put("sourceId",sourceId);
        }
        // Merged last, so an orderJson entry with the key userId, purchaseidList or sourceId
        // replaces the value put above.
        if (orderJson != null) {
            map.putAll(orderJson);
        }

        BaseRequest requestBulider = OkHttpUtils.post(ServerConfig.baseUrl + "wallet/getWalletByUid");
        requestBulider.params(map);
        requestBulider.execute(new DialogApiBeanCallback<Moneybag>(context, Moneybag.class) {
            @Override
            public void onSuccess(Moneybag moneybaginfo, Call call, Response response) {
                moneybag = moneybaginfo;
                orderpayTv1.setText("余额: " + NumberUtils.formatPrice(moneybaginfo.money) + "元");//设置我的钱包
                Logger.logDebug("asdskjfd", moneybaginfo.money);
                // The wallet is preselected only when the balance is above zero and display is
                // exactly enable. For example, a balance of 0, or display set to disable, selects
                // Alipay instead and makes the wallet button unclickable.
                if (moneybaginfo.money > 0 && "enable".equals(moneybaginfo.display)) {
                    changeCheckBtns(ib_Moneybag);
                    ib_Moneybag.setSelected(true);
                    ib_Moneybag.setClickable(true);
                    // The wallet icon is enabled in the opposite case to the wallet button, so an
                    // enabled icon marks a wallet that cannot be used.
                    walletIcon.setEnabled(false);

                }else {
                    changeCheckBtns(ib_Alipay);
                    ib_Moneybag.setSelected(false);
                    ib_Moneybag.setClickable(false);
                    walletIcon.setEnabled(true);

                    // Tips are shown only when the wallet cannot be used; otherwise orderpayTips
                    // keeps whatever visibility the layout gives it.
                    if (!TextUtils.isEmpty(moneybaginfo.tips)){
                        orderpayTips.setVisibility(View.VISIBLE);
                        orderpayTips.setText(moneybaginfo.tips);
                    }
                }
            }
        });
    }

    /**
     * 加载订单金额
     */
    private void loadOrderAmount() {
        // Asks the server for the order total by sourceId; onCreate calls this only when no amount
        // came in the intent.
        BaseRequest requestBuilder = OkHttpUtils.post(AppConstants.requestHost + "wallet/v3/checkOrderAmount");
        requestBuilder.params("sourceId", sourceId);
        requestBuilder.execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                if (response == null) {
                    ToastUtils.show("返回数据有误，请稍后再试");
                    return;
                }
                // The reply is a price string passed to formatPrice and framed with a currency
                // sign and unit.
                orderpayMoney.setText("￥" + NumberUtils.formatPrice(response) + "元");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_orderpay);
        ButterKnife.bind(this);
        initTitleBar("订单支付");
        // Without extras none of the order fields are set, and no amount is shown or requested.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            purchaseIdList = bundle.getString("purchaseidList");
            sourceId = bundle.getString("sourceId");
            orderPay = bundle.getString("orderpay");
            orderJson = (HashMap) bundle.getSerializable("orderjson");
            // A passed-in amount is shown directly; without one, the amount is fetched from the
            // server.
            if (orderPay == null) {
                loadOrderAmount();
            } else {
                MoneyTextUtils.setMoneyText(orderpayMoney, "¥" + NumberUtils.formatPrice(orderPay) + "元");
            }
        }
        // This must come after ButterKnife.bind so the buttons are non-null. The order here
        // decides which button getSelectedPayButtonId finds first.
        payButtons.add(ib_Moneybag);
        payButtons.add(ib_Alipay);
        payButtons.add(ib_Weixin);
        payButtons.add(ib_Unionpay);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a password is known, later resumes skip the check and only reload the wallet.
        if (!hasPayPassword) {
            // 成功设置支付密码后，返回刷新
            checkPayPassword();
        } else {
            loadWallet();
        }
    }


    /**
     * Maps the selected button to a label returned under chose_value with result code 5, then
     * closes the screen; only the wallet, Alipay and WeChat ids have a case.
     */
    private void returnPayResult() {
        int id = getSelectedPayButtonId();
        Intent intent = new Intent();
        switch (id) {
            case R.id.ib_moneybag:
                intent.putExtra("chose_value", "钱包");
                setResult(5, intent);
                finish();
                break;
            case R.id.ib_alipay:
                intent.putExtra("chose_value", "支付宝");
                setResult(5, intent);
                finish();
                break;
            case R.id.ib_weixin:
                intent.putExtra("chose_value", "微信");
                setResult(5, intent);
                finish();
                break;

        }
    }


    /**
     * Returns the id of the first selected button in payButtons order, or 0 when none is selected.
     */
    public int getSelectedPayButtonId() {
        for (ImageButton ibutton : payButtons) {
            if (ibutton.isSelected()) {
                return ibutton.getId();
            }
        }
        return 0;
    }

    /**
     * Selects v and deselects every other pay button, so at most one stays selected, and records
     * v's id for the order button.
     */
    public void changeCheckBtns(View v) {
        checkedButtonId = v.getId();
        for (ImageButton ibutton : payButtons) {
            ibutton.setSelected(v == ibutton);
        }
    }

    @OnClick({R.id.Order_Btn, R.id.ib_alipay, R.id.ib_weixin, R.id.ib_moneybag, R.id.ib_unionpay, R.id.orderpay_tv1, R.id.orderpay_tv2, R.id.back_btn})
    public void onClick(final View v) {
        // Every bound clickable view arrives here; orderpay_tv1 has no case, so clicks on it do
        // nothing.
        switch (v.getId()) {
            case R.id.orderpay_tv2:
                // With a pay password the top-up screen opens; without one, a dialog offers to set
                // the password first.
                if (hasPayPassword) {
                    Intent intent = new Intent(MyMoneyBag_Orderpay_Activity.this.context, MyMoneyBag_NewTopup_Activity.class);
                    startActivity(intent);
                } else {
                    /*设置支付密码*/
                    final AddressPickerDialog dialog = new AddressPickerDialog(this.context);
                    dialog.setupDialog(this.context, "为了您的资金安全，请先设置支付密码。", "以后", "设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the positive button opens the password screen, and either
                            // button dismisses the dialog; on return, onResume checks for the
                            // password again.
                            if (v.getId() == R.id.positive_btn) {
                                Intent intent = new Intent(MyMoneyBag_Orderpay_Activity.this, MyMoney_Ps_Activity.class);
                                startActivity(intent);
                            }
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.ib_moneybag:
                changeCheckBtns(v);
                break;
            case R.id.ib_alipay:
                changeCheckBtns(v);
                break;
            case R.id.ib_weixin:
                changeCheckBtns(v);
                break;
            case R.id.ib_unionpay:
                changeCheckBtns(v);
                break;
            // Paying from the wallet needs a pay password; any other selected method returns at
            // once.
            case R.id.Order_Btn:
                if (checkedButtonId == R.id.ib_moneybag) {
                    if (hasPayPassword) {
                        returnPayResult();
                    } else {
                    /*设置支付密码*/
                        final AddressPickerDialog dialog = new AddressPickerDialog(this.context);
                        dialog.setupDialog(this.context, "为了您的资金安全，请先设置支付密码。", "以后", "设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same prompt as for top-up: setting a password opens the password
                                // screen, and the next resume rechecks it.
                                if (v.getId() == R.id.positive_btn) {
                                    Intent intent = new Intent(MyMoneyBag_Orderpay_Activity.this, MyMoney_Ps_Activity.class);
                                    startActivity(intent);
                                }
                                dialog.dismiss();

                            }
                        });

                    }
                } else {
                    returnPayResult();
                }
                break;
        }

    }
}
