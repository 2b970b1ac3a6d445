/*
 * Shows the user's wallet balance and coupon counts, and opens the wallet, coupon, recharge and
 * payment screens. onCreate registers for EventBus, binds views and calls loadUserSummary. That
 * method posts the saved account phone and fills the four text views from the first item of the
 * reply. onEvent handles MoneyBagEvent: code 2 records that a pay password exists and code 3
 * reloads the summary. onClick dispatches on view id, and the balance-use and installment entries
 * are gated on hasPayPassword.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.event.MoneyBagEvent;
import com.syvatia.shop2.model.cn.UserTop;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 资产
 */
public class MyWalletProperty_Activity extends ActivityBase {
    @Bind(R.id.property_money) TextView propertyMoney;        // 钱包余额
    @Bind(R.id.property_cashcoupon) TextView propertyCashcoupon;  // 现金券数量
    @Bind(R.id.property_voucher) TextView propertyVoucher;       // 优惠券数量
    @Bind(R.id.property_tick) TextView propertyTick;//不浪费券数量
    /**
     * Null until the summary request succeeds; handed to the recharge screen as the "Money" extra.
     */
    String walletBalance;//总余额
    /**
     * Assigned only on a successful reply while isApiEnabled is true.
     */
    List<UserTop> userTops;
    /**
     * Three states: null means unknown and makes the gated buttons show a busy toast; only an
     * event with code 2 sets it to true.
     */
    Boolean hasPayPassword=null;

    //判断接口是否可以使用
    public static Boolean isApiEnabled = true;


    public void loadUserSummary() {

        String url=null;

        if(isApiEnabled){
            url = AppConstants.baseUrl + "order/v41/getuserordermess";
        }

        Map<String, String> parameters = new HashMap<String, String>();
        // Reads the account from the "shareData" preferences; if none is saved, an empty string is
        // still sent as loginphone.
        SharedPreferences sharedpreferences = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        String userAccount = sharedpreferences.getString("userAccount", "");
        parameters.put("loginphone", userAccount);
        BaseRequest request = OkHttpUtils.post(url);
        request.params(parameters);
        ((PostRequest) request).execute(new DialogApiListCallback<UserTop>(context, UserTop.class) {
            // Every value is read from element 0 of the reply list, and each count gets the suffix
            // 张 for display; for example, a coupon count of 3 shows as "3张".
            @Override
            public void onSuccess(List<UserTop> userTop, Call call, Response response) {
                // 获取优惠券数量
                propertyVoucher.setText(userTop.get(0).getDiscountCoumponNum() + "张");
                // 获取现金券数量
                propertyCashcoupon.setText(userTop.get(0).getDiscountCashNum() + "张");
                // 获取不浪费券数量
                propertyTick.setText(userTop.get(0).getTicketFullNum() + "张");
                // 获取可用余额
                propertyMoney.setText(userTop.get(0).walletBalance);
                // Kept so a later tap on recharge can pass the current balance on.
                walletBalance=userTop.get(0).walletBalance;
                Logger.logError("123456987",userTop.get(0).walletBalance);
                List<Object> myOrderNums = new ArrayList<Object>();
                // 待付款
                myOrderNums.add(userTop.get(0).getNotPay());
                // 待发货
                myOrderNums.add(userTop.get(0).getNotDelivery());
                // 已发货
                myOrderNums.add(userTop.get(0).getNotReceive());
                // The fourth order count is the awaiting-review count when isApiEnabled is true,
                // and the finished-order count otherwise.
                if(isApiEnabled){
                    // 待评论
                    myOrderNums.add(userTop.get(0).getNotComment());
                    userTops=userTop;

                }else{
                    myOrderNums.add(userTop.get(0).getFinishOrder());

                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mywalletproperty);
        // Paired with the unregister in onDestroy so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
        // Binding must come before loadUserSummary, because its callback writes into the bound
        // text views.
        ButterKnife.bind(this);
        initTitleBar("我的资产");
        loadUserSummary();
    }
    //验证刷新的方法
    public void onEvent(MoneyBagEvent messageEvent) {
        if (messageEvent == null){
            return;
        }

        // Codes other than 2 and 3 are ignored.
        switch (messageEvent.getCode()){
            case 2:
                hasPayPassword=true;
                break;
            case 3:
                loadUserSummary();
                break;
        }
        if (messageEvent.getCode()==2){
            hasPayPassword=true;
        }
    }
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering to the activity
        // while it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.user_cash_coupon, R.id.user_cash_discount_coupon, R.id.user_subtract_coupon,
            R.id.moneybutton_recharge,R.id.mymoney_bystages,R.id.mymoney_balance,
            R.id.property_money, R.id.momey_imagebutton_state})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every view listed in @OnClick arrives here, and its id picks the branch.
        switch (v.getId()) {
            // 优惠券
            case R.id.user_cash_coupon: {
                // The three coupon entries open the same coupon screen with 1, 2 or 3 as its
                // argument.
                MyCouponActivity.launch(context, 1);
                break;
            }
            // 现金券
            case R.id.user_cash_discount_coupon: {
                MyCouponActivity.launch(context, 2);
                break;
            }
            // 不浪费券
            case R.id.user_subtract_coupon: {
                MyCouponActivity.launch(context, 3);
                break;
            }
            //可用额度详情界面
            case R.id.property_money:
                Intent detailScreen = new Intent(context, MyMoneyStatistics_Activity.class);
                startActivity(detailScreen);
                break;
            // Opens the wallet screen with extra "MoneyBag" set to "1".
            case R.id.momey_imagebutton_state: {
                Intent intent = new Intent(context,MoneyBagActivity.class);
                intent.putExtra("MoneyBag","1");
                startActivity(intent);
            }
            break;
            //充值
            case R.id.moneybutton_recharge:
                Intent intentTalk = new Intent(context, MyMoneyBag_NewTopup_Activity.class);
                // If the summary has not returned yet, walletBalance is still null and null is
                // passed on.
                intentTalk.putExtra("Money",walletBalance);
                startActivity(intentTalk);
                break;
            //分期领取
            case R.id.mymoney_bystages:
                // null shows a busy toast, true opens the installment screen, and any other value
                // shows a dialog offering to set a pay password.
                if (hasPayPassword==null){
                    ToastUtils.showToast("系统繁忙,请稍后再试");
                }else if (hasPayPassword){
                    Intent intentdeal = new Intent(context,MyMoneyBag_Bystages_Activity.class);
                    startActivity(intentdeal);
                }else{
                    final AddressPickerDialog dialog=new AddressPickerDialog(context);
                    dialog.setupDialog(context, "为了您的资金安全，请先设置支付密码。", "以后", "设置", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Only the positive button opens the pay password screen, but every
                            // tap dismisses the dialog.
                            if (v.getId() == R.id.positive_btn) {
                                // 跳转设置支付密码界面
                                Intent intentdeal = new Intent(context,MyMoney_Ps_Activity.class);
                                startActivity(intentdeal);
                            }
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
            //余额使用
            case R.id.mymoney_balance:
                // Same three-way gate as the installment entry, but true opens the balance-use
                // screen.
                if (hasPayPassword==null){
                    ToastUtils.showToast("系统繁忙,请稍后再试");
                }else if (hasPayPassword){
                    Intent intenttake = new Intent(context,MyMoneyBag_Deal_Activity.class);
                    startActivity(intenttake);
                }else{
                    final AddressPickerDialog dialog=new AddressPickerDialog(context);
                    dialog.setupDialog(context, "为了您的资金安全，请先设置支付密码。", "以后", "设置", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (v.getId() == R.id.positive_btn) {
                                // 跳转设置支付密码界面
                                Intent intentdeal = new Intent(context,MyMoney_Ps_Activity.class);
                                startActivity(intentdeal);
                            }
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
        }
        // Records the tap with the Sensors Data tracker after any branch has run, including ids
        // that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
