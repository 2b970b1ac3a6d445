/*
 * Shows an account review or login error page built from the intent extras that start() supplies.
 * The title decides the layout: the review-failed title shows a failure icon and an edit link that
 * reopens registration with the account number, and any other title shows a login text button
 * instead. Views are bound by ButterKnife, and onClick handles the back button and the login
 * button.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoginErrorActivity extends ActivityBase {
    /**
     * 返回按钮
     */
    @Bind(R.id.back_btn)
    ImageButton backBtn;

    /**
     * 标题
     */
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.btn_right)
    ImageButton    btnRight;

    /**
     * 登录
     */
    @Bind(R.id.btn_tx_right)
    TextView btnTxRight;

    /**
     * 审核失败表情
     */
    @Bind(R.id.image_icon)
    ImageView imageIcon;

    /**
     * 审核失败文字
     */
    @Bind(R.id.error_title)
    TextView errorTitle;

    /**
     * 错误信息
     */
    @Bind(R.id.content_tv)
    TextView contentTv;

    @Bind(R.id.helpText)
    TextView helpText;

    /**
     * 拒绝原因
     */
    @Bind(R.id.reason)
    TextView reason;

    /**
     * 备注
     */
    @Bind(R.id.remark)
    TextView remark;

    /**
     * 修改信息
     */
    @Bind(R.id.toEdit)
    TextView toEdit;

    public String pageTitle;

    public static void start(Context context, String errorTxt,String titleTxt,String reason,String remark,String num) {
        // Puts the five values under the keys onCreate reads; num is only used later, by the edit
        // link.
        Intent starter = new Intent(context, LoginErrorActivity.class);
        starter.putExtra("string_error",errorTxt);
        starter.putExtra("string_title",titleTxt);
        starter.putExtra("reason",reason);
        starter.putExtra("remark",remark);
        starter.putExtra("num",num);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_error);
        // Binding must come after setContentView so the views exist to be found.
        ButterKnife.bind(this);
        String error_txt = getIntent().getStringExtra("string_error");
        pageTitle = getIntent().getStringExtra("string_title");
        // The title extra is dereferenced directly, so callers must always pass one; only an exact
        // match with the review-failed title selects the edit layout.
        if (pageTitle.equals("您的资料审核失败")){
            btnTxRight.setVisibility(View.GONE);
            imageIcon.setBackgroundResource(R.mipmap.smile_fail);
            toEdit.setVisibility(View.VISIBLE);
            toEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reopens registration in completion mode, passing the num extra on as
                    // loginfor, then closes this page.
                    Intent WxBinding = new Intent(context, NewOptimizeRegisterActivity.class);
                    WxBinding.putExtra("completion","completion");
                    WxBinding.putExtra("loginfor",getIntent().getStringExtra("num"));
                    startActivity(WxBinding);
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else {
            btnTxRight.setVisibility(View.VISIBLE);
            btnTxRight.setText("登录");
        }

        contentTv.setText(error_txt);
        errorTitle.setText(pageTitle);
        reason.setText(getIntent().getStringExtra("reason"));
        remark.setText(getIntent().getStringExtra("remark"));
    }

    @OnClick({R.id.back_btn, R.id.image_icon, R.id.btn_tx_right})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // image_icon is bound to this handler but has no case, so clicking it only records the
        // analytics event.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_tx_right:
                // Opens the login page and closes this one, so going back does not return here.
                Intent intent = new Intent(context, NewMember_Login_Activity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
