/*
 * Shows the user's sign-in balance, a seven-column grid of the sign-in stream, and a sign button
 * whose look follows hasSign. loadSignInfo fetches this state and rebuilds the grid adapter on
 * every call. When hasSign is "0", a tap on the button clears hasSign and calls signIn. A
 * successful sign-in opens a dialog with the new total, from which the user can go to the home
 * screen or reload this page. A failed sign-in sets hasSign back to "0" so the button can be
 * tapped again.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.adapter.cn.SignStreamAdapter;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.customview.cn.SignInDialog;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.model.cn.SignIn;
import com.syvatia.shop2.model.cn.SignStreamBean;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 签到页面
 */
public class SignInActivity extends ActivityBase implements View.OnClickListener {

    public TextView moneyText;
    public TextView signButton;
    public RecyclerView signRecycler;
    public SignStreamAdapter signAdapter;
    /**
     * "0" means not yet signed in. It is null before the first load and while a sign request runs,
     * and it holds the server's value after each load.
     */
    public String hasSign;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        //定义控件
        moneyText = (TextView) findViewById(R.id.signMoney); //可得与现有余额
        signButton = (TextView) findViewById(R.id.not_sign_in); //签到按钮
        signRecycler = (RecyclerView) findViewById(R.id.RecyclerView);
        ImageView rules = (ImageView) findViewById(R.id.signActivityRules); //签到规则

        //排版数据
        loadSignInfo();
    }

    public void signIn(){
        String url = AppConstants.BASE_URL + "userSign/sign";
        OkHttpUtils.get(url).execute(new ApiBeanCallback<SignStreamBean>(context, SignStreamBean.class) {
            @Override
            public void onSuccess(SignStreamBean t, Call call, Response response) {
                // The dialog shows the total returned by the sign request.
                SignInDialog dialog = new SignInDialog(context, true,t.total);
                dialog.setListener(new SignInDialog.SignInListener() {
                    @Override
                    public void onGoHome() {
                        Intent intent = new Intent(context, ThemeActivity.class);
                        startActivity(intent);
                        // Posts MainOpenEvient(1) after starting ThemeActivity, for whichever
                        // subscriber reacts to it.
                        EventBus.getDefault().post(new MainOpenEvient(1));
                    }

                    @Override
                    public void onGoImage() {
                        // Reloading refreshes the balance, the button state and the grid after
                        // signing.
                        loadSignInfo();
                    }
                });
                dialog.show();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Restores "0" so the button, which was disabled by clearing hasSign, works again
                // after a failed request.
                hasSign = "0";
            }
        });
    }

    //排版数据
    public void loadSignInfo(){
        String url = AppConstants.BASE_URL + "userSign/getUserSign";
        OkHttpUtils.get(url).execute(new ApiBeanCallback<SignIn>(context, SignIn.class) {
            @Override
            public void onSuccess(SignIn t, Call call, Response response) {
                moneyText.setText(t.total);
                hasSign = t.hasSign;
                // Only "0" shows the active 签到 button; any other value shows the signed state.
                if (hasSign.equals("0")) {
                    signButton.setBackgroundResource(R.mipmap.receive);
                    signButton.setText("签到");
                } else {
                    signButton.setBackgroundResource(R.mipmap.no_receive);
                    signButton.setText("已签到");
                }
                // A new layout manager and adapter are set on every load, so each reload replaces
                // the whole grid.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
                signRecycler.setLayoutManager(gridLayoutManager);
                signAdapter = new SignStreamAdapter(context, R.layout.item_sign_in, t.signStream);
                signRecycler.setAdapter(signAdapter);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sign_in_select_back:{   //返回
                finish();
            }break;
            // Both the rules icon and its text open PresellRuleActivity, with an extra naming this
            // page as the caller.
            case R.id.signActivityRules:   //规则界面
            case R.id.signActivityRulesTextView:{
                Intent intent = new Intent();
                intent.setClass(context, PresellRuleActivity.class);
                intent.putExtra("PresellRuleActivity", "SignInActivity");
                context.startActivity(intent);
            }break;
            case R.id.not_sign_in:{
                // The constant is on the left, so a null hasSign before the first response is
                // safe. The button does nothing until the state is loaded, while a sign request
                // runs, or after signing.
                if ("0".equals(hasSign)) {
                   hasSign = null;
                   signIn();
                }
            }break;
            default:break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
