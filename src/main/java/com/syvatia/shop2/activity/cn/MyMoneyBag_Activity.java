/*
 * Shows the user's wallet: the balance, plus a list of wallet entries filtered by an
 * income/expense type, with buttons to recharge, view statistics and open another wallet screen.
 * onCreate binds views, builds the list and loads entries for the default filter. onResume asks
 * the server whether a payment password exists, and a positive answer reloads the entries. Tapping
 * a filter label updates the shared incexpType before reloading, and recharge goes through only
 * once isHavePass is true. EventBus events can also trigger a reload or mark the password as set.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.MoneybagAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.event.MoneyBagEvent;
import com.syvatia.shop2.model.cn.Moneybag;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyMoneyBag_Activity extends ActivityBase {
    @Bind(R.id.momey_imagebutton_return)
    ImageButton momeyImagebuttonReturn;
    @Bind(R.id.momey_imagebutton_state)
    ImageButton momeyImagebuttonState;
    @Bind(R.id.my_money)
    TextView myMoney;
    Moneybag moneybag;
    @Bind(R.id.moneybutton_recharge)
    Button moneybuttonRecharge;
    @Bind(R.id.money_text1)
    TextView moneyText1;
    @Bind(R.id.money_text2)
    TextView moneyText2;
    @Bind(R.id.money_text3)
    TextView moneyText3;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.recyclerViewEmtryView)
    ViewGroup emtryView;
    private MoneybagAdapter adapter;
    //类型集合
    List<TextView> checkBtns = new ArrayList<TextView>();
    /**
     * The adapter is created over this list object, so updates change it in place with clear and
     * addAll. Replacing it would leave the adapter showing the old list.
     */
    List<Moneybag.Item> items = new ArrayList<>();  //数据
    //是否设置了支付密码
    Boolean isHavePass = null;
    //收支状态值
    int incexpType = 2;

    @OnClick({R.id.momey_imagebutton_return, R.id.momey_imagebutton_state, R.id.money_text1, R.id.money_text2, R.id.money_text3, R.id.moneybutton_recharge, R.id.my_money})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // All seven bound buttons share this handler and are told apart by id. The tracking call
        // at the end runs after every branch.
        switch (view.getId()) {
            case R.id.momey_imagebutton_return:
                this.finish();
                break;
            case R.id.momey_imagebutton_state:
                Intent intent = new Intent(this, MoneyBagActivity.class);
                intent.putExtra("MoneyBag", "1");
                startActivity(intent);
                break;
            case R.id.money_text1:
            case R.id.money_text2:
            case R.id.money_text3:
                // The filter is switched first because changeCheckBtns is what sets incexpType
                // from the tapped label before it is sent with the request.
                changeCheckBtns(view);
                loadWalletItems(incexpType);
                break;
            case R.id.moneybutton_recharge:
                // isHavePass stays null until checkPayPassword gets a usable reply. A tap before
                // that, or after a null reply, only shows a "system busy, please try later" toast.
                if (isHavePass == null) {
                    ToastUtils.showToast("系统繁忙,请稍后再试");
                } else if (isHavePass) {
                    startActivity(new Intent(this, MyMoneyBag_Topup_Activity.class));
                } else {
                    // Without a payment password, a dialog asks the user to set one first,
                    // offering "Later" and "Set". Only the positive button opens the password
                    // screen, and either button closes the dialog.
                    final AddressPickerDialog dialog = new AddressPickerDialog(context);
                    dialog.setupDialog(context, "为了您的资金安全，请先设置支付密码。", "以后", "设置", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (v.getId() == R.id.positive_btn) {
                                startActivity(new Intent(MyMoneyBag_Activity.this, MyMoney_Ps_Activity.class));
                            }
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
            case R.id.my_money:
                startActivity(new Intent(this, MyMoneyStatistics_Activity.class));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        checkBtns.add(moneyText1);
        checkBtns.add(moneyText2);
        checkBtns.add(moneyText3);

        items = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        adapter = new MoneybagAdapter(context, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        //通过监听进行实现
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes items, which is the adapter's own data list, so the tapped entry is
                // handed to the detail screen as an extra.
                Intent i = new Intent(context, MyMoneyBag_Income_Activity.class);
                i.putExtra("Moneybag.Item", items.get(pos));
                startActivity(i);
            }
        });
        //默认为全部的状态
        changeCheckBtns(moneyText1);
        // When moneyText1's label reads "全部" (All), incexpType becomes 2, so the first load asks
        // for every entry.
        loadWalletItems(incexpType);
    }


    @Override
    protected void onDestroy() {
        // Unregistering mirrors the register call in onCreate, so the bus stops delivering events
        // to this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 切换选中的类型按钮并更新收支类型
     */
    public void changeCheckBtns(View v) {
        // Only the tapped view becomes selected and the others are cleared. Its trimmed label
        // picks the type: "全部" (All) gives 2, "收入" (Income) gives 0, and any other label gives 1.
        // A view not in checkBtns clears every selection and leaves incexpType unchanged.
        for (TextView btn : checkBtns) {
            btn.setSelected(v == btn);
            if (v == btn) {
                String type = btn.getText().toString().trim();
                if (type.equals("全部")) {
                    incexpType = 2;
                } else if (type.equals("收入")) {
                    incexpType = 0;
                } else {
                    incexpType = 1;
                }
            }
        }
    }








    /**
     * 查询设置支付密码
     */
    private void checkPayPassword() {
        OkHttpUtils.post(ServerConfig.baseUrl + "wallet/isHavePass")
                .execute(new DialogApiBeanCallback<String>(context, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body leaves isHavePass null, so the next onResume asks again.
                        if (s == null) {
                            ToastUtils.showToast("返回数据有误，请稍后再试");
                            return;
                        }
                        // Only the exact string "true" counts as having a password, and it also
                        // reloads entries for the current filter. Any other non-null reply stores
                        // false, which makes the recharge button show the set-password dialog.
                        if (s.equals("true")) {
                            isHavePass = true;
                            loadWalletItems(incexpType);
                        } else
                            isHavePass = false;
                    }
                });
    }



    /**
     * 加载钱包收支化明细
     *  incexpType:收支类型
     */
    private void loadWalletItems(int incexpType) {
        OkHttpUtils.post(ServerConfig.baseUrl + "wallet/getWalletItemList")
                .params("userId", ImageLoaderApplication.getUid())
                .params("incexpType", incexpType+"")
                .params("pageSize", "2147483647")
                .execute(new DialogApiBeanCallback<Moneybag>(context, Moneybag.class) {
                    @Override
                    public void onSuccess(Moneybag moneybag, Call call, Response response) {
                        MyMoneyBag_Activity.this.moneybag = moneybag;
                        //有数据显示数据

                            if (moneybag.itemsVo != null) {
                                // When itemsVo is null this block is skipped and items keeps its
                                // previous content, which the visibility check below then uses.
                                items.clear();
                                items.addAll(moneybag.itemsVo);
                                adapter.notifyDataSetChanged();
                                Logger.logError("affas",items.size());
                            }
                            if (items.isEmpty()) {
                                emtryView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                emtryView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }

                        // The balance is formatted by NumberUtils and updated even when itemsVo is
                        // null.
                        String money = NumberUtils.formatPrice(moneybag.money);
                        myMoney.setText(money);
                    }
                });
    }

    /**
     * Receives events through the EventBus registration. Code 3 reloads entries for the current
     * filter. Code 2 marks the payment password as set, so the next recharge tap goes straight to
     * the top-up screen. Other codes do nothing.
     */
    public void onEvent(MoneyBagEvent event) {
        if (event == null) return;
        switch (event.getCode()) {
            case 3:
                loadWalletItems(incexpType);
                break;
            case 2:
                isHavePass = true;
                break;
        }
        if (event.getCode() == 2) {
            isHavePass = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs only while the answer is unknown. Once true or false is stored, returning
        // to this screen does not ask the server again, and only a code-2 event changes a stored
        // false.
        if (isHavePass == null) {
            checkPayPassword();

        }
    }
}
