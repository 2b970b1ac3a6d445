/*
 * Top-up screen: lists preset top-up amounts in a grid and sends the chosen or typed amount to the
 * server to create a wallet payment. On each resume, until the server has reported a payment
 * password, it asks the server whether one exists and loads the grid items; the result gates the
 * commit button, which otherwise offers to open the password screen. Picking a grid item or typing
 * an amount asks the server to calculate the bonus and total and shows them. moneyItems is shared
 * by the grid adapter, selectItem and submitTopup, and always ends with a free-amount entry after
 * loading.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.TopupAdapter;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.MoneyBagEdit;
import com.syvatia.shop2.model.cn.MoneyTopup;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
 *    充值页面
 */

public class MyMoneyBag_Topup_Activity extends ActivityBase {

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.topup_gridview)
    GridView topupGridview;
    @Bind(R.id.commitBtn)
    Button commitBtn;
    @Bind(R.id.money_tv1)
    TextView moneyTv1;
    @Bind(R.id.money_tv2)
    TextView moneyTv2;
    @Bind(R.id.money_tv3)
    TextView moneyTv3;
    @Bind(R.id.money_tv4)
    TextView moneyTv4;
    @Bind(R.id.money_text1)
    TextView moneyText1;
    @Bind(R.id.money_text2)
    TextView moneyText2;

    @Bind(R.id.top_relay)
    RelativeLayout top_reLay;
    @Bind(R.id.topup_layout2)
    LinearLayout topup_Layout2;
    @Bind(R.id.top_icon)
    MyImageView topIcon;


    @Bind(R.id.topup_et1)
    EditText topupEt1;
    @Bind(R.id.topup_moneytv1)
    TextView topupMoneytv1;
    @Bind(R.id.topup_moneytv2)
    TextView topupMoneytv2;

    @Bind(R.id.topup_moneytv3)
    TextView topupMoneytv3;

    @Bind(R.id.topup_left)
    TextView topup_Left;
    @Bind(R.id.topup_right)
    TextView topup_Right;

    /**
     * Set only from the server answer in checkPayPassword; while false, the commit button shows
     * the password prompt instead of submitting, and onResume asks the server again.
     */
    boolean hasPayPass = false;
    /**
     * Formatted bonus of the last successfully calculated grid item.
     */
    String giveMoneyText;


    /**
     * back_btn closes the screen, money_text1 opens MoneyBagActivity with a MoneyBag extra of "2",
     * and commitBtn submits only when a payment password is known to exist; money_text2 matches no
     * case, so tapping it does nothing here.
     */
    @OnClick({R.id.back_btn, R.id.commitBtn, R.id.money_text1, R.id.money_text2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.money_text1:
                Intent intent = new Intent(this, MoneyBagActivity.class);
                intent.putExtra("MoneyBag", "2");
                startActivity(intent);
                break;
            case R.id.commitBtn:
                if (hasPayPass) {
                    submitTopup();
                } else {

                    // The dialog's listener receives the clicked button: only the positive button
                    // opens the password screen, but any button dismisses the dialog.
                    AddressPickerDialog dialog = new AddressPickerDialog(context);
                    dialog.setupDialog(context, "为了您的资金安全，请先设置支付密码。", "以后", "设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.positive_btn) {
                                startActivity(new Intent(MyMoneyBag_Topup_Activity.this, MyMoney_Ps_Activity.class));
                            }
                            dialog.dismiss();
                        }
                    });

                }
                break;
        }
    }

    /**
     * Grid items from the server followed by one free-amount entry; the adapter was built with
     * this same list, so it is changed in place and notifyDataSetChanged is called afterwards.
     */
    List<MoneyTopup.MoneyItem> moneyItems = new ArrayList<>();
    private TopupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_topup);
        // Must run right after setContentView, since the grid and text-watcher setup below
        // dereference bound fields.
        ButterKnife.bind(this);
        initTitleBar("充值");

        getSharedPreferences("config", MODE_PRIVATE);
        adapter = new TopupAdapter(this, moneyItems);
        topupGridview.setAdapter(adapter);
        // A tap only requests the calculation; the selection itself changes when that request
        // succeeds.
        topupGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        topupEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so each keystroke sends its own calculation request.
                calculateMoney(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Items are loaded from inside checkPayPassword's callback, so while no password is known each
     * resume reloads the grid; once hasPayPass is true, later resumes skip both requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hasPayPass) {
            checkPayPassword();
        }
    }

    /**
     * A null answer shows a toast and stops without loading items; the exact string "true" sets
     * hasPayPass, and any other value clears it.
     */
    private void checkPayPassword() {
        OkHttpUtils.post(ServerConfig.baseUrl + "wallet/isHavePass")
                .execute(new DialogApiBeanCallback<String>(context, String.class) {
                    @Override
                    public void onSuccess(String answer, Call call, Response response) {
                        if (answer == null) {
                            ToastUtils.showToast("返回数据有误，请稍后再试");
                            return;
                        }
                        if (answer.equals("true")) {
                            hasPayPass = true;
                            loadTopupItems();
                        } else {
                            hasPayPass = false;
                        }
                        loadTopupItems();
                    }
                });
    }

    private void loadTopupItems() {
        // Fetches the activity items, the banner image and the free-amount mode for the grid.
        OkHttpUtils.post(ServerConfig.baseUrl + "wallet/v3/getWalletRecActList")
                .execute(new DialogApiBeanCallback<MoneyTopup>(this, MoneyTopup.class) {
                    @Override
                    public void onSuccess(MoneyTopup moneyTopup, Call call, Response response) {

                        // The mode is applied before the list is rebuilt, so the first refresh
                        // still draws the old items.
                        adapter.setMode(moneyTopup.otherMoneyStatus);
                        adapter.notifyDataSetChanged();

                        // Cleared before refilling because this runs on each resume that lacks a
                        // password, and the items would otherwise pile up.
                        moneyItems.clear();

                        // With no activity items only the free-amount layout is shown, and the
                        // banner labels are hidden.
                        if (moneyTopup.actItems == null || moneyTopup.actItems.isEmpty()) {
                            top_reLay.setVisibility(View.GONE);
                            moneyTv1.setVisibility(View.GONE);
                            moneyTv2.setVisibility(View.GONE);

                            topup_Layout2.setVisibility(View.VISIBLE);
                        } else {
                            // The labels are filled from the first item up front; selectItem
                            // replaces them with the server's figures once its calculation
                            // returns.
                            moneyItems.addAll(moneyTopup.actItems);
                            topup_Left.setText("充");
                            topup_Right.setText("元");
                            moneyTv1.setText(NumberUtils.formatPrice(moneyItems.get(0).money));
                            moneyTv2.setText("送 " + moneyItems.get(0).giveMoney + "元, 可得 ");
                            moneyTv3.setText(moneyItems.get(0).money + moneyItems.get(0).giveMoney + "");
                            moneyTv4.setText(" 元余额");
                            moneyTv1.setVisibility(View.VISIBLE);
                            moneyTv2.setVisibility(View.VISIBLE);

                        }
                        // The banner image is loaded whether or not items came back.
                        ImageLoader2.loadImage(moneyTopup.actImg, topIcon);

                        // the last grid item is the free-amount entry
                        MoneyTopup.MoneyItem moneyItem = new MoneyTopup.MoneyItem();
                        // submitTopup checks this flag to read the amount from topupEt1 instead of
                        // the item's preset money.
                        moneyItem.isOrther = true;
                        moneyItems.add(moneyItem);
                        adapter.notifyDataSetChanged();

                        // Defaults to index 0 when no item has defaultStatus 1; e.g. three items
                        // with the flag on the second give position 1, and the list then holds
                        // four entries, the last being the free-amount one.
                        int firstSelectPosition = 0;
                        for (int i = 0; moneyTopup.actItems != null && i < moneyTopup.actItems.size(); i++) {
                            if (moneyTopup.actItems.get(i).defaultStatus == 1) {
                                firstSelectPosition = i;
                                break;
                            }
                        }

                        // Fewer than two entries means only the free-amount entry exists, so no
                        // automatic selection is requested.
                        if (moneyItems.size() >= 2) {
                            selectItem(firstSelectPosition);
                        }
                    }
                });
    }


    /**
     * Calculates bonus and total for a typed amount; an empty field clears the first two result
     * labels without any request.
     */
    private void calculateMoney(final String money) {

        if (TextUtils.isEmpty(money)) {
            topupMoneytv1.setText("");
            topupMoneytv2.setText("");
            return;
        }

        BaseRequest builder = OkHttpUtils.post(ServerConfig.baseUrl + "wallet/v3/calculationMoney");
        PostRequest postBuilder = (PostRequest) builder;
        // The raw text is sent as typed, with no local parsing or range check.
        postBuilder.params("money", money);

        postBuilder.execute(new ApiBeanCallback<MyTopupSetMoney>(MyTopupSetMoney.class) {
            @Override
            public void onSuccess(MyTopupSetMoney myTopupSetMoney, Call call, Response response) {
                if (myTopupSetMoney == null) {
                    ToastUtils.showToast("系统繁忙,请稍后再试");
                } else {
                    NumberUtils.formatPrice(myTopupSetMoney.giveMoney);
                    // Echoes the typed amount alongside the server's formatted total.
                    topupMoneytv1.setText("充入 "+money+" 元,可得 ");
                    topupMoneytv2.setText(NumberUtils.formatPrice(myTopupSetMoney.totalMoney));
                    topupMoneytv3.setText(" 元余额");

                }

            }
        });
    }

    /**
     * Reads the amount from the adapter's selected position, creates a wallet payment item and
     * opens the payment-kind screen with its id.
     */
    public void submitTopup() {
        int selectedPosition = adapter.getSelectedPosition();
        // The selected position indexes moneyItems directly, so it must stay within the list the
        // adapter was given.
        MoneyTopup.MoneyItem selectedItem = moneyItems.get(selectedPosition);
        String money;
        if (selectedItem.isOrther) {
            money = topupEt1.getText().toString();
        } else {
            money = NumberUtils.formatPrice(selectedItem.money);
        }
        String giveMoney = NumberUtils.formatPrice(selectedItem.giveMoney);
        Logger.logError("fdssfaasass",giveMoney);
        Logger.logError("saddsadasads",money);
        // An empty amount or exactly "0" only shows a toast and no request is sent.
        if (!TextUtils.isEmpty(money) && !money.equals("0")) {
            // Stored globally before the request, so it holds the new amount and bonus even if
            // creating the item fails.
            ImageLoaderApplication.moneyBagEdit=new MoneyBagEdit(money,giveMoney);
            BaseRequest builder = OkHttpUtils.post(ServerConfig.baseUrl + "wallet/v41/createWalletItem");
            // The request carries the user's uid and the amount, as given by getUid and the field
            // or formatted item.
            builder.params("uid", ImageLoaderApplication.getUid());
            PostRequest postBuilder = (PostRequest) builder;
            postBuilder.params("money", money);

            postBuilder.execute(new ApiBeanCallback<PayMoneyData>(PayMoneyData.class) {
                @Override
                public void onSuccess(final PayMoneyData liput, Call call, Response response) {
                    Logger.logError("ddfdssdfsdf", "fdffgfd");
                    // Order kind 1 plus the payId, the amount and the bonus string are handed to
                    // the payment-kind screen, which takes over from here.
                    Intent intent = new Intent(getApplication(), Orders_management_PayKindActivity.class);
                    intent.putExtra(Orders_management_PayKindActivity.ORDER_KIND_EXTRA, 1);
                    intent.putExtra("MANAGEMENTPAYKIND", "2");
                    intent.putExtra("PAYPAYID", liput.payId);
                    intent.putExtra("PAYPAYIDMONEYA", money);
                    intent.putExtra("PAYPAYIDMONEY", giveMoney);
                    Logger.logError("dfnskdflfsd", liput.payId);
                    startActivity(intent);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // After a failed request the commit button stays clickable so the top-up
                    // can be submitted again.
                    commitBtn.setClickable(true);
                }
            });
        } else {
            ToastUtils.showToast("充值金额不能为空,或者等于0");
        }
    }

    /**
     * Asks the server for the bonus and total of the item at position, then on success marks it
     * selected and updates the banner labels.
     */
    public void selectItem(final int position) {
        BaseRequest builder = OkHttpUtils.post(ServerConfig.baseUrl + "wallet/v3/calculationMoney");
        PostRequest postBuilder = (PostRequest) builder;
        // The item's money is sent as its string form, including for the free-amount entry at the
        // end.
        postBuilder.params("money", moneyItems.get(position).money + "");

        postBuilder.execute(new DialogApiBeanCallback<MyTopupSetMoney>(this, MyTopupSetMoney.class) {
            @Override
            public void onSuccess(MyTopupSetMoney myTopupSetMoney, Call call, Response response) {

                // A failed request leaves the previous selection and labels unchanged, since all
                // updates happen here.
                adapter.setSelectedPosition(position);
                // The adapter's last position is the free-amount entry: e.g. with four positions,
                // position 3 hides the banner and shows the typed-amount layout, and positions 0
                // to 2 do the opposite.
                if (position == adapter.getCount() - 1) {
                    top_reLay.setVisibility(View.GONE);
                    topup_Layout2.setVisibility(View.VISIBLE);

                } else {
                    top_reLay.setVisibility(View.VISIBLE);
                    topup_Layout2.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
                // The server's bonus is used here instead of the item's own giveMoney, and
                // totalMoney is shown unformatted.
                giveMoneyText = NumberUtils.formatPrice(myTopupSetMoney.giveMoney);
                moneyTv1.setText(NumberUtils.formatPrice(moneyItems.get(position).money));
                moneyTv2.setText("送 " + giveMoneyText + "元, 可得 ");
                moneyTv3.setText(myTopupSetMoney.totalMoney + "");
                moneyTv4.setText(" 元余额");
            }
        });

    }
}
