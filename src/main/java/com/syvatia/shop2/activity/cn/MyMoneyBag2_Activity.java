/*
 * Shows the user's wallet balance and routes taps to wallet screens, two of them gated on whether
 * a pay password is set. onCreate registers with EventBus, binds the views and requests the wallet
 * item list, whose callback fills formattedMoney and the balance text. onResume asks the server
 * about a pay password while hasPayPassword is null, and a true answer also reloads the list.
 * onClick reads both pieces of state. Event code 3 reloads the list and code 2 marks the password
 * as set.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.event.MoneyBagEvent;
import com.syvatia.shop2.model.cn.Moneybag;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.NumberUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyMoneyBag2_Activity extends ActivityBase {
    @Bind(R.id.momey_imagebutton_return)
    ImageButton momeyImagebuttonReturn;
    @Bind(R.id.momey_imagebutton_state)
    ImageButton momeyImagebuttonState;
    @Bind(R.id.moneybutton_recharge)
    Button moneybuttonRecharge;
    @Bind(R.id.my_money)
    TextView myMoney;
    @Bind(R.id.mymoney_bystages)
    RelativeLayout mymoneyBystages;
    @Bind(R.id.mymoney_balance)
    RelativeLayout mymoneyBalance;
    /**
     * Null until the first wallet list callback, so a recharge tap before then passes a null Money
     * extra.
     */
    String formattedMoney;
    List<Moneybag> moneyBagList = new ArrayList<>();
    Moneybag moneyBag;
    /**
     * Has three states: null while the server has not answered or returned a null body, and true
     * or false after checkPayPassword. Only event code 2 can turn false into true.
     */
    Boolean hasPayPassword = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_newmoney);
        EventBus.getDefault().register(this);
        // Binds after setContentView so the required views exist; the list request starts after
        // binding because its callback writes to myMoney.
        ButterKnife.bind(this);
        loadWalletItems();
    }
    @OnClick({R.id.momey_imagebutton_return, R.id.momey_imagebutton_state
            , R.id.moneybutton_recharge, R.id.my_money, R.id.mymoney_bystages
            , R.id.mymoney_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.momey_imagebutton_return:
                finish();
                break;
            case R.id.momey_imagebutton_state:
                Intent t = new Intent(this, MoneyBagActivity.class);
                t.putExtra("MoneyBag", "1");
                startActivity(t);
                break;
            case R.id.moneybutton_recharge:
                Intent intent = new Intent(this.context, MyMoneyBag_NewTopup_Activity.class);
                intent.putExtra("Money", formattedMoney);
                startActivity(intent);
                break;
            /***** 余额 *****/
            case R.id.my_money://余额明细
                startActivity(new Intent(this, MyMoneyStatistics_Activity.class));
                break;
            case R.id.mymoney_bystages://分期宝
                // The flag is still null before the onResume check has answered, so the tap is
                // refused with a toast; the return ends the method just as break would.
                if (hasPayPassword == null) {
                    ImageLoaderHelper.showToast("系统繁忙,请稍后再试");
                    return;
                }
                if (hasPayPassword) {
                    startActivity(new Intent(this.context, MyMoneyBag_Bystages_Activity.class));
                    break;
                }

                // Without a pay password, a dialog asks for one first; its listener opens
                // MyMoney_Ps_Activity only for the positive button and dismisses the dialog on any
                // button.
                final AddressPickerDialog dialog1 = new AddressPickerDialog(this.context);
                dialog1.setupDialog(this.context, "为了您的资金安全，请先设置支付密码。", "以后", "设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getId() == R.id.positive_btn){
                            startActivity(new Intent(MyMoneyBag2_Activity.this,MyMoney_Ps_Activity.class));
                        }
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.mymoney_balance://余额
                if (hasPayPassword == null) {
                    ImageLoaderHelper.showToast("系统繁忙,请稍后再试");
                    return;
                }
                if (hasPayPassword) {
                    startActivity(new Intent(this.context, MyMoneyBag_Deal_Activity.class));
                    break;
                }
                // The same password prompt as the mymoney_bystages branch.
                final AddressPickerDialog dialog = new AddressPickerDialog(this.context);
                dialog.setupDialog(this.context, "为了您的资金安全，请先设置支付密码。", "以后", "设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getId() == R.id.positive_btn){
                            startActivity(new Intent(MyMoneyBag2_Activity.this,MyMoney_Ps_Activity.class));
                        }
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
    /**
     * Posts to wallet/isHavePass and parses the body as a String. Only the exact text "true" sets
     * the flag and reloads the list, and any other non-null text sets false. A null body shows a
     * toast and leaves the flag null, so the next onResume asks again.
     */
    private void checkPayPassword() {
        OkHttpUtils.post(ServerConfig.baseUrl + "wallet/isHavePass")
                .execute(new DialogApiBeanCallback<String>(this.context, String.class) {
                    @Override
                    public void onSuccess(String t, Call call, Response response) {
                        if (t == null) {
                            ImageLoaderHelper.showToast("返回数据有误，请稍后再试");
                            return;
                        }
                        if (t.equals("true")) {
                            hasPayPassword = true;
                            MyMoneyBag2_Activity.this.loadWalletItems();
                        } else
                            hasPayPassword = false;
                    }
                });
    }
    /**
     * Requests the user's wallet items with incexpType "2" and pageSize Integer.MAX_VALUE sent as
     * the string "2147483647", so every item comes back in one page. The callback keeps the model,
     * formats its money with NumberUtils.formatPrice and shows it.
     */
    private void loadWalletItems() {
        ((PostRequest) ((PostRequest) ((PostRequest) OkHttpUtils.post(ServerConfig.baseUrl + "wallet/getWalletItemList")
                .params("userId", ImageLoaderApplication.getUid()))
                .params("incexpType", "2"))
                .params("pageSize", Integer.MAX_VALUE + ""))
                .execute(new DialogApiBeanCallback<Moneybag>(this.context, Moneybag.class) {
                    @Override
                    public void onSuccess(Moneybag moneybag, Call call, Response response) {
                        moneyBag = moneybag;
                        formattedMoney = NumberUtils.formatPrice(moneyBag.money);
                        myMoney.setText(formattedMoney);
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no later onEvent call reaches a finished activity;
        // this pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    public void onEvent(MoneyBagEvent event) {
        if (event == null) return;
        switch (event.getCode()) {
            case 3:
                loadWalletItems();
                break;
            case 2:
                hasPayPassword = true;
                break;
        }
        if (event.getCode() == 2)
            hasPayPassword = true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the server is asked again
        // each time until an answer sets the flag; once it is true or false, it is not checked
        // again here.
        if (hasPayPassword == null) checkPayPassword();
    }
}
