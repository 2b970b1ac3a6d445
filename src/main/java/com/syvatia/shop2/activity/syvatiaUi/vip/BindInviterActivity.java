/*
 * Collects an inviter's user number, confirms it in a dialog, rebinds the user to that inviter on
 * the server, and then opens GiftBuyActivity with the gift purchase extras passed along. The
 * number can be typed, chosen from InvitersArroundActivity, or prefilled at start. A stored parent
 * number is used first; otherwise, when a share user id or a live_info_id extra is present, the
 * store head is queried. If that head has no parent, the number is looked up by the order-source
 * user id. isCancelled is set at the start of onDestroy, and every callback checks it before
 * touching views or starting an activity.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.model.syvatiaBean.Personal.MyUser;
import com.syvatia.shop2.model.syvatiaBean.vip.GiftUserInfoBean;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 绑定邀请人
 */
public class BindInviterActivity extends ActivityBase {
    
    @Bind(R.id.edt_bind_inviter_phone)
    EditText edt_bind_inviter_phone;
    
    /**
     * Read from the intent in onCreate and forwarded unchanged to GiftBuyActivity after a
     * successful rebind.
     */
    private String  giftPackageId;
    private String  skuStockPriceId;
    private String  superiorShareUserId;
    /**
     * Becomes true at the start of onDestroy; each network callback returns early once it is set.
     */
    private boolean isCancelled = false;
    
    /**
     * 打开邀请人列表选择邀请人
     */
    private void chooseInviter() {
        Intent intent = new Intent(this, InvitersArroundActivity.class);
        intent.putExtra(InvitersArroundActivity.jumpWayExtraKey, "bindInviter");
        // Request code 101 is the one onActivityResult matches to take the chosen inviter.
        startActivityForResult(intent, 101);
    }
    
    @OnClick({R.id.ic_back, R.id.tbr_bind_inviter_find, R.id.tv_bind_inviter_confirm})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tbr_bind_inviter_find:
                chooseInviter();
                break;
            case R.id.tv_bind_inviter_confirm:
                // A number that is empty after trimming only shows a toast and sends no request.
                if (TextUtils.isEmpty(edt_bind_inviter_phone.getText().toString().trim())) {
                    ImageLoaderHelper.showToast(R.string.input_inviter);
                } else {
                    lookUpInviter();
                }
                break;
        }
    }
    
    private void lookUpInviter() {
        Map<String, String> params = new HashMap<>();
        params.put("callType", "android");
        // The trimmed text is sent as userSn, and the reply opens the confirmation dialog for that
        // inviter.
        params.put("userSn", edt_bind_inviter_phone.getText().toString().trim());
        ApiRequest.getWithParams("introduction/getByUserSn", params, new DialogApiBeanCallback<InviterItemBean>(context, InviterItemBean.class) {
            @Override
            public void onSuccess(InviterItemBean bean, Call call, Response response) {
                if (bean != null && !isCancelled) {
                    showInviterDialog(bean);
                }
            }
        }, null);
    }
    
    /**
     * 通过订单索引用户id取用户手机号
     */
    private void loadGiftInviter() {
        Map<String, String> params = new HashMap<>();
        // live_get_user_id wins over SuperiorShareUserId when both are set. When neither is set,
        // the request is still sent, just without orderSourceUserId.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("SuperiorShareUserId")) || !TextUtils.isEmpty(getIntent().getStringExtra("live_get_user_id"))) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("live_get_user_id"))) {
                params.put("orderSourceUserId", getIntent().getStringExtra("live_get_user_id"));
            } else {
                params.put("orderSourceUserId", getIntent().getStringExtra("SuperiorShareUserId"));
            }
        }

        ApiRequest.getWithParams("gift/giftUserInfoByOrderSourceUserId", params, new DialogApiBeanCallback<GiftUserInfoBean>(context, GiftUserInfoBean.class) {
            @Override
            public void onSuccess(GiftUserInfoBean bean, Call call, Response response) {
                if (bean != null && !isCancelled) {
                    Logger.logError("ssasdsdsasd", bean.getUserSn());
                    // The number returned for the order-source user replaces whatever is in the
                    // field.
                    edt_bind_inviter_phone.setText(bean.getUserSn());
                }
            }
        }, null);
    }
    
    private void initView() {
        Logger.logError("ssasdsdsasd", superiorShareUserId);
        Logger.logError("ssasdsdsasd111", UserPreferences.getParentUserSn());
        // For example, a stored parent number of 12 fills "12" with no request. A parent number of
        // 0 with an empty share id but a live_info_id present falls through to loadParentInviter.
        if ((UserPreferences.getParentUserSn() > 0) || !TextUtils.isEmpty(superiorShareUserId)|| !TextUtils.isEmpty(getIntent().getStringExtra("live_info_id"))) {
            if (UserPreferences.getParentUserSn() > 0) {
                Logger.logError("ssasdsdsasd112", UserPreferences.getParentUserSn());
                edt_bind_inviter_phone.setText(UserPreferences.getParentUserSn() + "");
            } else {
                Logger.logError("ssasdsdsasd", superiorShareUserId);
                loadParentInviter();
            }
        }
    }
    
    /**
     * userSn is the number confirmed in the dialog. On success GiftBuyActivity is started, but
     * this screen stays open.
     */
    private void rebindInviter(String userSn) {
        Map<String, String> params = new HashMap<>();
        params.put("callType", "android");
        params.put("userSn", userSn);
        ApiRequest.postWithParams("introduction/rebind", params, new DialogApiBeanCallback<InviterItemBean>(this.context, InviterItemBean.class) {
            @Override
            public void onSuccess(InviterItemBean bean, Call call, Response response) {
                if (!isCancelled) {
                    Intent intent = new Intent(BindInviterActivity.this, GiftBuyActivity.class);
                    intent.putExtra("usersn", userSn);
                    intent.putExtra("giftPackageId", giftPackageId);
                    intent.putExtra("skuStockPriceId", skuStockPriceId);
                    intent.putExtra("SuperiorShareUserId", superiorShareUserId);
                    // The live extras are read from this activity's intent at the moment of
                    // success, not cached in fields.
                    intent.putExtra("live_info_id", getIntent().getStringExtra("live_info_id"));
                    intent.putExtra("live_get_user_id", getIntent().getStringExtra("live_get_user_id"));
                    startActivity(intent);
                }
            }
        }, null);
    }
    
    /**
     * 查询用户上级邀请人手机号
     */
    public void loadParentInviter() {
        ApiRequest.getWithoutParams("user/queryMyStoreHead", new DialogApiBeanCallback<MyUser>(context, MyUser.class) {
            @Override
            public void onSuccess( MyUser bean, Call call, Response response) {
                if (isCancelled) {
                    return;
                }
                // A parent number of 0 means the store head has no inviter, so the number comes
                // from the gift order source instead.
                if (bean.parentUserSn == 0) {
                    loadGiftInviter();
                } else {
                    edt_bind_inviter_phone.setText(bean.parentUserSn + "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        }, null);

    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started with code 101 is handled; the chosen
        // inviter arrives as the Serializable "bean" extra.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            InviterItemBean bean = (InviterItemBean) data.getSerializableExtra("bean");
            if (bean != null) {
                edt_bind_inviter_phone.setText(bean.getUserSn());
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_inviter);
        ButterKnife.bind(this);
        // The extras must be read before initView, which reads superiorShareUserId to decide
        // whether to query the server.
        giftPackageId = getIntent().getStringExtra("giftPackageId");
        skuStockPriceId = getIntent().getStringExtra("skuStockPriceId");
        superiorShareUserId = getIntent().getStringExtra("SuperiorShareUserId");
        Logger.logError("dssadsdasad", superiorShareUserId);
        initView();
    }
    
    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy and unbind, so any reply arriving afterward
        // returns without touching the released view.
        isCancelled = true;
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    
    private void showInviterDialog(InviterItemBean bean) {
        // The first listener rebinds to the userSn passed back by the dialog; the second opens the
        // inviter picker again.
        DialogHelper.showBindInviterDialog(this, bean, (view, userSn) -> {
            rebindInviter(userSn);
        }, view -> chooseInviter());
    }
}
