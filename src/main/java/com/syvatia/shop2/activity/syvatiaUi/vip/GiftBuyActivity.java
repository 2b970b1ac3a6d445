/*
 * Lets a user buy a gift package by collecting a delivery address, agreement consent, real name
 * and WeChat account, then creating the gift order and handing the result to the payment screen.
 * onCreate reads the package ids from the launching intent and requests the user's saved info. The
 * deliverId in that reply decides whether the add-address row or the filled address panel is
 * visible. The address screen can replace that deliverId through onActivityResult, and operate's
 * confirm branch checks it with the other inputs before submitPayment posts them. deliverId is the
 * state these steps share, and the stopped flag gates the order reply.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.Address_ManageActivity;
import com.syvatia.shop2.activity.cn.MyOrderpayActivity;
import com.syvatia.shop2.activity.cn.PresellRuleActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.qincaoview.button.SelectButton;
import com.syvatia.shop2.model.syvatiaBean.vip.GiftUserInfoBean;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 立即购买礼包
 */
public class GiftBuyActivity extends ActivityBase {

    /**
     * Set false in onStart and true in onStop. The order callback checks it, so an order reply that
     * arrives while the screen is stopped does not open the payment screen. Such a reply is dropped
     * and is never replayed later.
     */
    private boolean stopped = false;
    /**
     * Id of the chosen delivery address; it is filled by loadGiftUserInfo and replaced by
     * onActivityResult. It must be non-empty before confirm calls submitPayment.
     */
    public String deliverId;
    /**
     * All but userSn come from the launching intent in onCreate and are null when an extra is
     * absent; userSn is only shown in the recommender field.
     */
    private String giftPackageId, skuStockPriceId, userSn, superiorShareUserId;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_detail_address)
    TextView tv_detail_address;
    @Bind(R.id.sb_gift_buy_aggrement)
    SelectButton sb_gift_buy_aggrement;
    @Bind(R.id.tv_gift_buy_phone)
    TextView tv_gift_buy_phone;
    @Bind(R.id.tv_gift_buy_recommend)
    TextView tv_gift_buy_recommend;
    @Bind(R.id.edt_gift_buy_real_name)
    EditText edt_gift_buy_real_name;
    @Bind(R.id.edt_gift_buy_wechat_account)
    EditText edt_gift_buy_wechat_account;
    @Bind(R.id.tbr_gift_buy_add_addr)
    TableRow tbr_gift_buy_add_addr;
    @Bind(R.id.ll_gift_buy_addr)
    LinearLayout ll_gift_buy_addr;
    @Bind(R.id.tv_gift_buy_user_name)
    TextView tv_gift_buy_user_name;
    @Bind(R.id.tv_gift_buy_addr_phone)
    TextView tv_gift_buy_addr_phone;

    /**
     * Single click handler for the seven ids wired by the view binder; each case starts a screen,
     * shows a dialog, finishes or submits, keyed on the clicked view's id.
     */
    @OnClick({R.id.ic_back, R.id.tv_gift_buy_aggrement, R.id.tv_gift_buy_confirm,
            R.id.tbr_gift_buy_add_addr, R.id.ll_gift_buy_addr, R.id.edt_gift_buy_real_address_switch,
            R.id.iv_gift_buy_wechat_notice})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            // Both address entries open the same address screen with typeTag 1 and differ only in
            // request code 101 or 100. onActivityResult ignores the request code and reacts to
            // result code 1001 for either.
            case R.id.tbr_gift_buy_add_addr:
                Intent gift = new Intent(GiftBuyActivity.this, Address_ManageActivity.class);
                gift.putExtra("typeTag", "1");
                startActivityForResult(gift, 101);
                break;
            case R.id.edt_gift_buy_real_address_switch:
                Intent addressIntent = new Intent(GiftBuyActivity.this, Address_ManageActivity.class);
                addressIntent.putExtra("typeTag", "1");
                startActivityForResult(addressIntent, 100);
                break;
            case R.id.tv_gift_buy_aggrement:
                Intent intent = new Intent();
                intent.setClass(context, PresellRuleActivity.class);
                intent.putExtra("PresellRuleActivity", "GiftBuy");
                startActivity(intent);
                break;
            case R.id.iv_gift_buy_wechat_notice:
                // The listener does nothing, so the notice leads to no follow-up action.
                DialogHelper.showCommonNoticeDialog(this, R.string.warm_tips, R.string.wechat_account_notice, R.string.pickerview_submit, R.string.cancel, v -> {
                });
                break;
            case R.id.tv_gift_buy_confirm:
                // Checks run in a fixed order and only the first failing one shows its toast:
                // agreement, address, real name, WeChat account. Inputs are trimmed, so spaces
                // alone count as empty; for example a checked agreement, deliverId "12" and real
                // name "  " stops at the real-name toast.
                if (!sb_gift_buy_aggrement.isChecked()) {
                    ImageLoaderHelper.showToast(R.string.please_read_aggrement);
                    return;
                } else if (TextUtils.isEmpty(deliverId)) {
                    ImageLoaderHelper.showToast(R.string.please_choose_address);
                } else if (TextUtils.isEmpty(edt_gift_buy_real_name.getText().toString().trim())) {
                    ImageLoaderHelper.showToast(R.string.please_input_real_name);
                } else if (TextUtils.isEmpty(edt_gift_buy_wechat_account.getText().toString().trim())) {
                    ImageLoaderHelper.showToast(R.string.please_input_wechat_account);
                } else {
                    submitPayment();
                }
                break;
            default:
                break;
        }
    }

    // 提交支付接口
    private void submitPayment() {
        // Values are read at call time, so the trimmed texts match the ones the confirm checks
        // just accepted; skuStockPriceId and giftId are put as null when they were missing from
        // the intent.
        Map<String, String> params = new HashMap<>();
        params.put("deliverId", deliverId);
        params.put("skuStockPriceId", skuStockPriceId);
        params.put("giftId", giftPackageId);
        params.put("realName", edt_gift_buy_real_name.getText().toString().trim());
        params.put("weixinAccount", edt_gift_buy_wechat_account.getText().toString().trim());
        if (!TextUtils.isEmpty(superiorShareUserId)) {  // 上级用户分享的订单
            params.put("orderSource", "1");
            params.put("orderSourceUserId", superiorShareUserId);
        }
        // This block runs after the shared-order block and overwrites its keys. With
        // superiorShareUserId "u1" and live_info_id "L9", orderSource ends as "2" and
        // orderSourceObjectId as "L9". orderSourceUserId ends as the live_get_user_id extra
        // instead of "u1".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("live_info_id"))) {
            params.put("orderSource", "2");
            params.put("orderSourceObjectId", getIntent().getStringExtra("live_info_id"));
            params.put("orderSourceUserId", getIntent().getStringExtra("live_get_user_id"));
        }
        ApiRequest.postWithParams("order/createGiftOrder", params, new DialogApiBeanCallback<GiftUserInfoBean>(context, GiftUserInfoBean.class) {
            @Override
            public void onSuccess(GiftUserInfoBean giftUserInfoBean, Call call, Response response) {
                // The reply supplies payOrderId and money for the payment screen. isLiveType is
                // added only when the live extra is present, while SuperiorShareUserId is always
                // passed, even when null.
                if (giftUserInfoBean != null && !stopped) {
                    Intent intent = new Intent(GiftBuyActivity.this.context, MyOrderpayActivity.class);
                    intent.putExtra("sourceId", giftUserInfoBean.payOrderId);
                    intent.putExtra("orderMy", giftUserInfoBean.money);
                    intent.putExtra("kind", "GiftBag");
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("live_info_id"))) {
                        intent.putExtra("isLiveType", "liveGift");
                    }
                    intent.putExtra("SuperiorShareUserId", superiorShareUserId);    // 上级用户分享的订单
                    startActivity(intent);
                }
            }
        }, null);
    }

    // 获取礼包用户信息
    private void loadGiftUserInfo() {
        // Runs once from onCreate after binding. A deliverId of "0" means no saved address, so the
        // add row is shown and the address panel hidden; otherwise the panel is filled from the
        // reply.
        ApiRequest.getWithCallback("gift/giftUserInfo", new DialogApiBeanCallback<GiftUserInfoBean>(context, GiftUserInfoBean.class) {
            @Override
            public void onSuccess(GiftUserInfoBean giftUserInfoBean, Call call, Response response) {
                // tv_gift_buy_phone is null after unbind in onDestroy, so a reply arriving after
                // the screen is destroyed is ignored instead of touching released views.
                if (giftUserInfoBean != null && tv_gift_buy_phone != null) {
                    deliverId = giftUserInfoBean.deliverId;
                    tv_gift_buy_phone.setText(giftUserInfoBean.getLoginphone());
                    if (giftUserInfoBean.deliverId.equals("0")) {
                        tbr_gift_buy_add_addr.setVisibility(View.VISIBLE);
                        ll_gift_buy_addr.setVisibility(View.GONE);
                    } else {
                        tbr_gift_buy_add_addr.setVisibility(View.GONE);
                        ll_gift_buy_addr.setVisibility(View.VISIBLE);
                        tv_gift_buy_user_name.setText(giftUserInfoBean.consignee);
                        tv_gift_buy_addr_phone.setText(giftUserInfoBean.mobile);
                        tv_detail_address.setText(giftUserInfoBean.address);
                    }
                }
            }
        }, null);
    }

    /**
     * The agreement switch starts checked, so confirm passes its first check unless the user turns
     * it off.
     */
    private void initView() {
        tv_title.setText(R.string.buy_gift);
        sb_gift_buy_aggrement.setState(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with result 1001 is treated as an address pick. The panel is switched
        // before addressId is checked. If addressId is empty, the earlier texts stay in place
        // while deliverId becomes empty, and confirm then asks the user to choose an address.
        if (resultCode == 1001) {// 收货地址选择结果
            tbr_gift_buy_add_addr.setVisibility(View.GONE);
            ll_gift_buy_addr.setVisibility(View.VISIBLE);
            Bundle bundle = data.getExtras();
            deliverId = bundle.getString("addressId");
            if (!TextUtils.isEmpty(deliverId)) {
                tv_gift_buy_user_name.setText(bundle.getString("name"));
                tv_gift_buy_addr_phone.setText(bundle.getString("phone"));
                tv_detail_address.setText(bundle.getString("address"));
            }
        }
    }

    /**
     * setContentView must precede ButterKnife.bind, and bind must precede every field use below,
     * since the fields are null until bound. loadGiftUserInfo comes last so its reply finds the
     * views ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_buy);
        ButterKnife.bind(this);
        userSn = getIntent().getStringExtra("usersn");
        tv_gift_buy_recommend.setText(userSn);
        giftPackageId = getIntent().getStringExtra("giftPackageId");
        skuStockPriceId = getIntent().getStringExtra("skuStockPriceId");
        superiorShareUserId = getIntent().getStringExtra("SuperiorShareUserId");
        initView();
        loadGiftUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields, which the user-info callback relies on to skip late
        // replies.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;

    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }
}
