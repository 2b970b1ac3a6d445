/*
 * Screen where the anchor adds a live-room manager by phone number. onCreate inflates the layout,
 * binds the views and calls initView, which wires the back button, the clear icon and the submit
 * button. A submit passes through a shared throttle listener and an emptiness check, then reaches
 * addManager. addManager sends the typed number with the current user id and clears the field on
 * success. The loading dialog is created in initView and is shown or dismissed only around the
 * request, so initView must run before any click.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.common.KeyboardUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播间添加管理员界面
 */
public class LiveAddManagerActivity extends ActivityBase {

    @Bind(R.id.mBackView)
    FrameLayout mBackView;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.edit_input)
    EditText mEditInput;
    @Bind(R.id.iv_delete)
    ImageView mIvDelete;
    @Bind(R.id.mBtnSubmit)
    Button mBtnSubmit;

    /**
     * Created in initView. addManager shows it, and the request's onAfter callback dismisses it.
     */
    LoadingDialogHelper progressDialog;

    /**
     * 跳转方法
     * @param mcontext
     */
    public static void start(Context mcontext) {
        mcontext.startActivity(new Intent(mcontext, LiveAddManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_add_manager);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout, and before initView, which dereferences every bound field.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound fields, so any callback that arrives later must null-check the
        // views, as the request callback in addManager does.
        ButterKnife.unbind(this);
    }

    public void initView() {
        progressDialog = new LoadingDialogHelper();
        // 返回
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The keyboard is hidden through the input while it is still bound, before the
                // screen closes.
                KeyboardUtils.hideKeyboard(mEditInput);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTvTitle.setText("我的管理员");
        // The clear icon starts hidden because the field starts empty. afterTextChanged then keeps
        // it visible exactly while the text has at least one character: typing one digit shows it,
        // and emptying the field hides it again.
        mIvDelete.setVisibility(View.GONE);

        mEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.GONE);
                }
            }
        });
        // One listener class serves both views and tells them apart by id inside onClick.
        mIvDelete.setOnClickListener(new ThrottleClickListener());
        mBtnSubmit.setOnClickListener(new ThrottleClickListener());
    }

    private class ThrottleClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // 防止重复点击，300ms 后恢复可点击
            view.setEnabled(false);
            // The clicked view is disabled first and re-enabled 300 ms later through its own
            // message queue. A second tap within that window is ignored, but the listener does not
            // wait for the request to finish.
            view.postDelayed(() -> view.setEnabled(true),300);
            switch (view.getId()) {
                case R.id.mBtnSubmit: // 添加
                    if(checkInput()) {
                        KeyboardUtils.hideKeyboard(mEditInput);

                        // 添加管理员
                        addManager();
                    }
                    break;
                case R.id.iv_delete: // 按钮删除
                    // Setting empty text fires afterTextChanged with length 0, which hides this
                    // same icon.
                    mEditInput.setText("");
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private void addManager() {
        progressDialog.show(context);

        // The number is sent exactly as typed, since checkInput only guarantees that it is
        // non-empty.
        String loginPhone = mEditInput.getText().toString();
        Map<String, String> params = new HashMap<>();

        params.put("loginPhone", loginPhone);
        params.put("presenterUserId", UserPreferences.getUserId());

        ApiRequest.getWithParams("liveinfomanager/addLiveManager", params, new ApiStringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response candleSetting) {
                // The callback can run after onDestroy has unbound the views, which leaves
                // mEditInput null.
                if(mEditInput != null) {
                    mEditInput.setText("");
                }
                ImageLoaderHelper.showToast("管理员添加成功");
            }

            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
                // The dialog shown at the start of addManager is closed here, in onAfter, rather
                // than in onSuccess.
                progressDialog.dismiss();
            }
        }, null);
    }

    private boolean checkInput() {
        String loginPhone = mEditInput.getText().toString();
        // Only emptiness is checked, so a value of spaces or a partial number passes and reaches
        // the request.
        if(TextUtils.isEmpty(loginPhone)) {
            ImageLoaderHelper.showToast("请输入手机号");
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // By default super finishes the activity. The keyboard is then hidden through the input,
        // which is still bound at this point.
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(mEditInput);
    }
}
