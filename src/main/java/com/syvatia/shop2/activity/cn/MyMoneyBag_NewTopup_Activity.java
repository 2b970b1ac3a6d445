/*
 * Runs the wallet top-up screen: it shows the balance, offers preset amounts with bonus money or a
 * custom amount, and starts payment for the chosen amount. onCreate binds the views, loads the
 * balance and builds the grid adapter over the shared moneyItems list. onResume then checks
 * whether a pay password exists, and that check in turn loads the top-up offers and selects a
 * default item. Selecting an item, or typing a custom amount, asks the server for a quote (bonus,
 * total, instalments) and fills the header or the custom area. The commit button uses the flags
 * noActItems and useCustomAmount, plus the adapter's selected position, to decide which amount to
 * post before opening the payment screen.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.MoneyTopupAdapter;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.event.MoneyBagEvent;
import com.syvatia.shop2.model.cn.MoneyBagEdit;
import com.syvatia.shop2.model.cn.MoneyTopup;
import com.syvatia.shop2.model.cn.Moneybag;
import com.syvatia.shop2.model.cn.MyTopupSetMoney;
import com.syvatia.shop2.model.cn.PayMoneyData;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyMoneyBag_NewTopup_Activity extends ActivityBase {

    @Bind(R.id.money_tv1)
    TextView moneyTv1;
    @Bind(R.id.money_tv2)
    TextView moneyTv2;
    @Bind(R.id.top_relay)
    LinearLayout topRelay;
    @Bind(R.id.topup_et1)
    EditText topupEt1;
    @Bind(R.id.topup_layout2)
    LinearLayout topupLayout2;
    @Bind(R.id.topup_gridview)
    GridView topupGridview;
    @Bind(R.id.commitBtn)
    Button commitBtn;
    @Bind(R.id.money_text1)
    TextView moneyText1;
    @Bind(R.id.topup_moneytv1)
    TextView topupMoneytv1;
    @Bind(R.id.top_icon)
    MyImageView topIcon;
    @Bind(R.id.aging_relaytv1)
    TextView agingRelaytv1;
    @Bind(R.id.aging_relaymoney)
    TextView agingRelaymoney;
    @Bind(R.id.aging_relaytv3)
    TextView agingRelaytv3;
    @Bind(R.id.aging_relaynumber)
    TextView agingRelaynumber;
    @Bind(R.id.aging_relaytv5)
    TextView agingRelaytv5;
    @Bind(R.id.aging_layouttv1)
    TextView agingLayouttv1;
    @Bind(R.id.aging_layoutmoney)
    TextView agingLayoutmoney;
    @Bind(R.id.aging_layouttv3)
    TextView agingLayouttv3;
    @Bind(R.id.aging_number)
    TextView agingNumber;
    @Bind(R.id.aging_layouttv5)
    TextView agingLayouttv5;
    @Bind(R.id.balance_money2)
    TextView balanceMoney2;
    @Bind(R.id.bottom_money2)
    LinearLayout bottomMoney2;
    @Bind(R.id.balance_money1)
    TextView balanceMoney1;
    @Bind(R.id.topup_rule)
    TextView topupRule;
    @Bind(R.id.bottom_money1)
    LinearLayout bottomMoney1;
    @Bind(R.id.else_moneytv)
    TextView elseMoneytv;
    @Bind(R.id.top_tv1)
    TextView topTv1;
    @Bind(R.id.top_tv2)
    TextView topTv2;
    @Bind(R.id.aging_relaytv)
    LinearLayout agingRelaytv;
    @Bind(R.id.aging_layouttv)
    LinearLayout agingLayouttv;
    /**
     * Bonus text formatted from the most recent preset-item quote.
     */
    String giveMoneyText;
    /**
     * Bonus from the most recent custom-amount quote that matched the input field. commitTopup
     * sends it as the bonus for custom amounts, and it stays null until such a quote arrives.
     */
    String giveMoneyStr;
    String descriptionImg;
    String ruleImg;
    /**
     * Mode from the server. Per the branch comments in selectMoneyItem, 1 means a plain list and
     * any other value means a list plus an "other amount" entry.
     */
    int otherMoneyStatus;
    /**
     * Starts false, so the first onResume always queries the server. Once it becomes true, later
     * resumes skip the check.
     */
    boolean hasPayPassword = false;
    /**
     * Set only when the trailing "other" entry is picked in list-plus-other mode. Every call to
     * selectMoneyItem clears it synchronously before the quote arrives.
     */
    boolean useCustomAmount = false;
    /**
     * The same list instance is handed to MoneyTopupAdapter. Every change to it must be followed
     * by notifyDataSetChanged. After a load, the last element is the placeholder with isOrther
     * set.
     */
    List<MoneyTopup.MoneyItem> moneyItems = new ArrayList<>();
    private MoneyTopupAdapter topupAdapter;
    /**
     * True until the server returns at least one offer. In that case commitTopup always takes the
     * custom amount from topupEt1.
     */
    boolean noActItems = true;
    /**
     * Sent with createWalletItem. It is taken from the first offer on load and replaced by the
     * chosen item on each successful selection.
     */
    private String recActId;


    /**
     * 判断用户是否设置了支付密码，然后加载充值活动
     */
    private void checkPayPassword() {
        // The server answers with a string. Only the exact text "true" counts as having a
        // password, and either answer goes on to load the offers. A null reply shows a toast and
        // loads nothing.
        OkHttpUtils.post(ServerConfig.baseUrl + "wallet/isHavePass").execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String string, Call call, Response response) {
                if (string == null) {
                    ToastUtils.show("返回数据有误，请稍后再试");
                    return;
                }
                if (string.equals("true")) {
                    hasPayPassword = true;
                    loadTopupActivity();
                } else {
                    hasPayPassword = false;
                    loadTopupActivity();
                }
            }
        });
    }

    /**
     * 加载充值活动
     */
    private void loadTopupActivity() {
        // Rebuilds moneyItems from the server reply. This runs on each password check and each
        // MoneyBagEvent with code 3, so it must clear the list before filling it.
        OkHttpUtils.post(ServerConfig.baseUrl + "wallet/v4/getWalletRecAct").execute(new DialogApiBeanCallback<MoneyTopup>(context, MoneyTopup.class) {
            @Override
            public void onSuccess(MoneyTopup moneyTopups, Call call, Response response) {
                descriptionImg = moneyTopups.rechargeDescriptionImg;
                ruleImg = moneyTopups.rechargeRuleImg;
                otherMoneyStatus = moneyTopups.otherMoneyStatus;
                topupAdapter.setMode(moneyTopups.otherMoneyStatus);
                topupAdapter.notifyDataSetChanged();
                moneyItems.clear();
                topupAdapter.notifyDataSetChanged();
                // With no offers, the mode is forced to 1 and only the custom-amount entry area is
                // shown. Because the placeholder is still appended below, the list ends up with
                // one element.
                if (moneyTopups.actItems == null || moneyTopups.actItems.isEmpty()) {
                    noActItems = true;
                    moneyTopups.otherMoneyStatus = 1;
                    topupAdapter.setMode(moneyTopups.otherMoneyStatus);
                    topupAdapter.notifyDataSetChanged();
                    topRelay.setVisibility(View.GONE);
                    moneyTv1.setVisibility(View.GONE);
                    moneyTv2.setVisibility(View.GONE);
                    bottomMoney1.setVisibility(View.GONE);
                    bottomMoney2.setVisibility(View.VISIBLE);
                    topupLayout2.setVisibility(View.VISIBLE);
                    initTitleBar("充值");
                    topupMoneytv1.setText("");
                } else {
                    noActItems = false;
                    moneyItems.addAll(moneyTopups.actItems);
                    // The header starts from the first offer. For example, money 100 and giveMoney
                    // 20 show 100 and a total of 120 built from money plus giveMoney.
                    recActId = moneyItems.get(0).recActId;
                    topTv1.setText("充");
                    moneyTv1.setText(NumberUtils.formatPrice(moneyItems.get(0).money));
                    topTv2.setText("元");
                    double moneyTop2 = moneyItems.get(0).money + moneyItems.get(0).giveMoney;
                    moneyTv2.setText("送 " + NumberUtils.formatPrice(moneyItems.get(0).giveMoney) + "元,可得" + NumberUtils.formatPrice(moneyTop2) + "余额");
                    moneyTv1.setVisibility(View.VISIBLE);
                    moneyTv2.setVisibility(View.VISIBLE);
                }
                ImageLoader2.loadImage(moneyTopups.actImg, topIcon);
                // The placeholder "other" item is appended last in both branches. selectMoneyItem
                // and the adapter treat the final position as that entry.
                MoneyTopup.MoneyItem moneyitem = new MoneyTopup.MoneyItem();
                moneyitem.isOrther = true;
                moneyItems.add(moneyitem);
                topupAdapter.notifyDataSetChanged();

                // 默认选中的档位，没有则选第一个
                int i = 0;
                if (moneyTopups.actItems != null) {
                    for (; i < moneyTopups.actItems.size(); i++) {
                        if (moneyTopups.actItems.get(i).defaultStatus == 1) {
                            break;
                        }
                    }
                    if (i >= moneyTopups.actItems.size()) {
                        i = 0;
                    }
                }
                // Two or more elements means at least one real offer plus the placeholder. With no
                // offers, nothing is preselected and the custom field stays in view.
                if (moneyItems.size() >= 2) {
                    selectMoneyItem(i);
                }
            }
        });
    }

    /**
     * 加载余额
     */
    private void loadBalance() {
        // The same formatted balance goes to both labels, and both labels open the wallet screen
        // in onClick.
        OkHttpUtils.post(ServerConfig.baseUrl + "wallet/getWalletByUid").execute(new DialogApiBeanCallback<Moneybag>(context, Moneybag.class) {
            @Override
            public void onSuccess(Moneybag walletBean, Call call, Response response) {
                balanceMoney1.setText(NumberUtils.formatPrice(walletBean.money));
                balanceMoney2.setText(NumberUtils.formatPrice(walletBean.money));
            }
        });
    }

    /**
     * 页面初始配置
     */
    private void setupViews() {
        // Runs after ButterKnife.bind in onCreate, since it needs topupGridview and topupEt1. It
        // also creates topupAdapter, which loadTopupActivity later uses.
        topupAdapter = new MoneyTopupAdapter(context, moneyItems);
        topupGridview.setAdapter(topupAdapter);
        topupGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectMoneyItem(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Each text change sends a new quote request. No debounce is applied, so replies can
        // arrive out of order, and calculateMoney filters them.
        topupEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateMoney(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入的其他金额  从接口获得数据
     */
    private void calculateMoney(final String amount) {
        // An empty field clears the quote text without contacting the server.
        if (TextUtils.isEmpty(amount)) {
            topupMoneytv1.setText("");
        } else {
            BaseRequest builder = OkHttpUtils.post(ServerConfig.baseUrl + "wallet/v4/calculationMoney2");
            builder.params("money", amount);
            ((PostRequest) builder).execute(new ApiBeanCallback<MyTopupSetMoney>(MyTopupSetMoney.class) {
                @Override
                public void onSuccess(MyTopupSetMoney moneyBeans, Call call, Response response) {
                    if (moneyBeans == null) {
                        ToastUtils.show("系统繁忙,请稍后再试");
                        return;
                    } else {
                        // A reply is applied only if the field still holds the amount that was
                        // requested. For example, after typing "1" then "10", a late reply for "1"
                        // is ignored. If the field was cleared in the meantime, the quote and
                        // instalment row are hidden instead.
                        if (TextUtils.isEmpty(topupEt1.getText().toString())) {
                            topupMoneytv1.setText("");
                            agingLayouttv.setVisibility(View.GONE);
                        } else if (amount.equals(topupEt1.getText().toString())) {
                            String text = "送" + NumberUtils.formatPrice(moneyBeans.giveMoney) + "元,可得" + NumberUtils.formatPrice(moneyBeans.totalMoney) + "元余额";
                            giveMoneyStr = NumberUtils.formatPrice(moneyBeans.giveMoney);
                            topupMoneytv1.setText(text);
                            // The instalment row is hidden when installmentNum is "0" or
                            // fristGiveMoney is empty. Otherwise it shows the first payout and the
                            // number of instalments.
                            if (moneyBeans.installmentNum.equals("0") || TextUtils.isEmpty(moneyBeans.fristGiveMoney)) {
                                agingLayouttv.setVisibility(View.GONE);
                            } else {
                                agingLayouttv.setVisibility(View.VISIBLE);
                                agingLayouttv1.setText("(本次到账");
                                agingLayoutmoney.setText(moneyBeans.fristGiveMoney);
                                agingLayouttv3.setText("元,   共分");
                                agingNumber.setText(moneyBeans.installmentNum);
                                agingLayouttv5.setText("期返现)");

                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Chooses the amount to charge. With no offers or a custom choice, it uses the typed text and
     * the last custom bonus. Otherwise it uses the adapter's selected item, formatted. The pair is
     * stored on ImageLoaderApplication before validation, so it is overwritten even when the check
     * below rejects the amount.
     */
    public void commitTopup() {

        String money;
        String sendMoney;
        if (noActItems) {
            money = topupEt1.getText().toString();
            sendMoney = giveMoneyStr;
            ImageLoaderApplication.moneyBagEdit = new MoneyBagEdit(money, sendMoney);
        } else if (useCustomAmount) {
            money = topupEt1.getText().toString();
            sendMoney = giveMoneyStr;
            ImageLoaderApplication.moneyBagEdit = new MoneyBagEdit(money, sendMoney);
        } else {
            // Relies on the adapter's selected position, which selectMoneyItem sets only after its
            // quote succeeds.
            int p = topupAdapter.getSelectedPosition();
            MoneyTopup.MoneyItem moneyItem = moneyItems.get(p);
            money = NumberUtils.formatPrice(moneyItem.money);
            sendMoney = NumberUtils.formatPrice(moneyItem.giveMoney);
            ImageLoaderApplication.moneyBagEdit = new MoneyBagEdit(money, sendMoney);
        }
        Logger.logDebug("saddsadasads", money);
        // Rejects empty text and the exact string "0". Any other text is posted as is.
        if (TextUtils.isEmpty(money) || money.equals("0")) {
            ToastUtils.show("充值金额不能为空,或者等于0");
            return;
        } else {
            // Posts uid, recActId and money. recActId comes from the last successful selection or
            // from the first offer on load.
            BaseRequest builder = OkHttpUtils.post(ServerConfig.baseUrl + "wallet/v41/createWalletItem");
            builder.params("uid", ImageLoaderApplication.getUid());
            ((PostRequest) builder).params("recActId", recActId);
            ((PostRequest) builder).params("money", money);
            ((PostRequest) builder).execute(new ApiBeanCallback<PayMoneyData>(PayMoneyData.class) {
                @Override
                public void onSuccess(PayMoneyData moneyBeans, Call call, Response response) {
                    Logger.logDebug("ddfdssdfsdf", "fdffgfd");
                    // Opens the payment screen with request code 5, which onActivityResult checks
                    // for its "chose_value" extra. The payId from the server and both amounts
                    // travel as extras.
                    Intent intent = new Intent(getApplication(), Orders_management_PayKindActivity.class);
                    intent.putExtra(Orders_management_PayKindActivity.ORDER_KIND_EXTRA, 3);
                    intent.putExtra("MANAGEMENTPAYKIND", "2");
                    intent.putExtra("PAYPAYID", moneyBeans.payId);
                    intent.putExtra("PAYPAYIDMONEYA", money);
                    intent.putExtra("PAYPAYIDMONEY", sendMoney);
                    Logger.logDebug("dfnskdflfsd", moneyBeans.payId);
                    startActivityForResult(intent, 5);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // getCode is read after the base handler runs. The code WALLET_OVER shows a
                    // notice, starts a fresh copy of this screen and finishes this one, so the
                    // offers are reloaded.
                    String code = getCode();
                    if (!TextUtils.isEmpty(code) && code.equals("WALLET_OVER")) {
                        ToastUtils.show("活动已结束");
                        Intent intent = new Intent(context, MyMoneyBag_NewTopup_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }


    /**
     * Requests a quote for the item's raw money value, concatenated to a string rather than
     * formatted. Screen state, recActId and the adapter selection change only inside the success
     * callback, so a failed quote leaves the previous selection in place.
     */
    public void selectMoneyItem(final int position) {
        BaseRequest builder = OkHttpUtils.post(ServerConfig.baseUrl + "wallet/v4/calculationMoney2");
        builder.params("money", moneyItems.get(position).money + "");
        ((PostRequest) builder).execute(new DialogApiBeanCallback<MyTopupSetMoney>(context, MyTopupSetMoney.class) {
            @Override
            public void onSuccess(MyTopupSetMoney moneyTopups, Call call, Response response) {
                recActId = moneyItems.get(position).recActId;
                topupLayout2.setVisibility(View.GONE);
                topRelay.setVisibility(View.VISIBLE);
                agingRelaytv.setVisibility(View.VISIBLE);
                topupAdapter.setSelectedPosition(position);
                Log.e("skjfks", otherMoneyStatus + "");
                // In list-only mode nothing switches to the custom field. The trailing element is
                // removed only when position equals the adapter count.
                if (otherMoneyStatus == 1) {
                    //列表
                    if (position == topupAdapter.getCount()) {
                        //选中其他
                        moneyItems.remove(moneyItems.size() - 1);
                    }
                } else {
                    //列表+other
                    if (position == topupAdapter.getCount() - 1) {
                        //选中其他
                        topRelay.setVisibility(View.GONE);
                        topupLayout2.setVisibility(View.VISIBLE);
                        elseMoneytv.setText("其他金额");
                        useCustomAmount = true;
                    } else {
                        //选中列表
                        topRelay.setVisibility(View.VISIBLE);
                        topupLayout2.setVisibility(View.GONE);
                    }
                }
                topupAdapter.notifyDataSetChanged();
                // Header values come from the server quote rather than from the item's own
                // giveMoney. The charged amount is still the item's money.
                giveMoneyText = NumberUtils.formatPrice(moneyTopups.giveMoney);
                topTv1.setText("充");
                moneyTv1.setText(NumberUtils.formatPrice(moneyItems.get(position).money));
                topTv2.setText("元");
                moneyTv2.setText("送" + giveMoneyText + "元, 可得" + NumberUtils.formatPrice(moneyTopups.totalMoney) + "余额");
                // Same rule as the custom quote: the instalment row is hidden when installmentNum
                // is "0" or fristGiveMoney is empty.
                if (moneyTopups.installmentNum.equals("0") || TextUtils.isEmpty(moneyTopups.fristGiveMoney)) {
                    agingRelaytv.setVisibility(View.GONE);
                } else {
                    agingRelaytv1.setText("(本次到账");
                    agingRelaymoney.setText(moneyTopups.fristGiveMoney);
                    agingRelaytv3.setText("元,   共分");
                    agingRelaynumber.setText(moneyTopups.installmentNum);
                    agingRelaytv5.setText("期返现)");
                }
            }

        });
        // Runs immediately after the request is queued, before its reply. A prior custom choice is
        // therefore dropped at once, and only the "other" branch of the callback can set it again.
        useCustomAmount = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        if (requestCode == 5) {
            String value = intent.getStringExtra("chose_value");
            if (value == null) {
                return;
            }
            // 支付方式选择结果目前不做处理
            if (value.equals("支付宝")) {
            } else if (value.equals("支付宝")) {
            } else if (value.equals("支付宝")) {
            }
        }
        String result = intent.getExtras().getString("pay_result");
        if (result != null) {
            // The result is matched without regard to case. Values other than success, fail and
            // cancel show nothing.
            if (result.equalsIgnoreCase("success")) {
                ToastUtils.show("充值成功");
            } else if (result.equalsIgnoreCase("fail")) {
                ToastUtils.show("充值失败");
            } else if (result.equalsIgnoreCase("cancel")) {
                ToastUtils.show("取消充值");
            }
        }

    }

    /**
     * One handler for the five views wired in the binder, told apart by view id. Each path ends
     * with the click being tracked.
     */
    @OnClick({R.id.commitBtn, R.id.money_text1, R.id.topup_rule, R.id.balance_money1, R.id.balance_money2})
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.balance_money1://我的钱包
                intent = new Intent(context, MyWalletProperty_Activity.class);
                startActivity(intent);
                break;
            case R.id.money_text1:
                // Opens the description image when the server supplied one, and otherwise opens
                // the wallet module with the extra "MoneyBag" set to "2".
                if (!TextUtils.isEmpty(descriptionImg)) {
                    intent = new Intent(context, MyMoneyBag_Talk_Activity.class);
                    intent.putExtra("rechargeDescriptionImg", descriptionImg);
                    startActivity(intent);
                } else {
                    //跳转钱包模块
                    intent = new Intent(this, MoneyBagActivity.class);
                    intent.putExtra("MoneyBag", "2");
                    startActivity(intent);
                }
                break;
            case R.id.commitBtn://提交充值
                // hasPayPassword comes from checkPayPassword. Without a password, a dialog is
                // shown instead of committing. Its positive button opens the password screen,
                // either button dismisses it, and the next onResume checks again.
                if (hasPayPassword) {
                    commitTopup();
                } else {

                    final AddressPickerDialog dialog = new AddressPickerDialog(context);
                    dialog.setupDialog(context, "为了您的资金安全，请先设置支付密码。", "以后", "设置", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (v.getId() == R.id.positive_btn) {
                                startActivity(new Intent(context, MyMoney_Ps_Activity.class));
                            }
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                }
                break;
            case R.id.balance_money2:
                intent = new Intent(context, MyWalletProperty_Activity.class);
                startActivity(intent);
                break;
            case R.id.topup_rule:

                // Passes ruleImg as last loaded. Before any load it is still null.
                intent = new Intent(context, MyMoneyBag_Rule_Activity.class);
                intent.putExtra("rechargeRuleImg", ruleImg);
                startActivity(intent);
                break;


        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        // setupViews comes after bind because it uses the bound views.
        setContentView(R.layout.activity_moneybag_topup);
        // Paired with the unregister in onDestroy. Registration lets EventBus deliver
        // MoneyBagEvent to the onEvent method by its name.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initTitleBar("充值返现");
        loadBalance();
        setupViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event code 3 reloads both the offers and the balance. Other codes and null events are
     * ignored.
     */
    public void onEvent(MoneyBagEvent event) {
        if (event == null) {
            return;
        }
        if (event.getCode() == 3) {
            loadTopupActivity();
            loadBalance();
            Log.e("skfnk", "111111111");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasPayPassword) {
            checkPayPassword();
        }
    }
}
