/*
 * Collects a custom price increase for one goods item and posts it to the picShare/update
 * endpoint. The constructor stores the goods id, and onCreate inflates the layout, sizes the
 * window to the display and wires both buttons to onClick. Cancel just dismisses, while confirm
 * checks the input and hands it to submitAmount. When the server answers with return code SUCCESS,
 * the entered text is posted as a ShareEvent on the default EventBus and the dialog closes.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.event.ShareEvent;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CustomAmountDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept because onCreate reads the display metrics from it and submitAmount passes it to
     * DialogStringCallback.
     */
    private Context context = null;
    //自定义金额的输入框
    public EditText amountInput;
    //取消 确定 按钮
    public Button cancelButton, sureButton;

    //商品 ID
    public String goodsId;

    /**
     * The back key still closes the dialog because setCancelable is true. The goodsid given here
     * is the goodsId value that submitAmount sends.
     */
    public CustomAmountDialog(Context context, boolean cancelable, String goodsid) {
        super(context, R.style.MyDialog);
        this.context = context;
        setCanceledOnTouchOutside(false); // 点击其他区域不消失
        setCancelable(true);
        goodsId = goodsid;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            //取消 按钮
            case R.id.custom_amount_cancel_btn:
                dismiss();
                break;
            //确定 按钮
            case R.id.custom_amount_sure_btn:
                // Only an exactly empty string is rejected here; whitespace or non-numeric text is
                // sent to the server as typed.
                if (amountInput.getText().toString().equals("")) {
                    ImageLoaderHelper.showToast("输入不能为空");
                } else {
                    //提交 自定义金额
                    submitAmount(amountInput.getText().toString());
                }
                break;

        }
        // Runs after the switch, so every click is tracked, including cancel and a rejected empty
        // input.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends increasePrice and goodsId as form parameters. The request is asynchronous, so this
     * returns before the reply, and the dialog stays open until the callback dismisses it.
     */
    public void submitAmount(String customAmount) {
        String httpUrl = AppConstants.baseUrl + "picShare/update";
        Map<String, String> map = new HashMap<>();
        map.put("increasePrice", customAmount);
        map.put("goodsId", goodsId);
        BaseRequest post = OkHttpUtils.post(httpUrl);
        post.params(map);
        ((PostRequest) post).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // Only a return code of SUCCESS counts; for any other code the dialog stays open
                // and nothing further happens here.
                Information_Date_Top info = new Gson().fromJson(body, Information_Date_Top.class);
                if (info.getReturn_code().equals("SUCCESS")) {
                    // The event text is read from amountInput at reply time, not taken from the
                    // customAmount argument, so edits made while the request is in flight end up
                    // in the event.
                    EventBus.getDefault().post(new ShareEvent(amountInput.getText().toString()));
                    CustomAmountDialog.this.dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which look views up in this layout.
        setContentView(R.layout.custom_amount_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.format = PixelFormat.TRANSPARENT;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The window is stretched to the full display width and height, so the layout itself has
        // to place the visible panel on a transparent background.
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        dialogWindow.setAttributes(lp);
        // These fields stay null until the dialog is first shown, and onClick and the reply
        // callback depend on them.
        amountInput = (EditText) findViewById(R.id.custom_amount_num_tx);
        cancelButton = (Button) findViewById(R.id.custom_amount_cancel_btn);
        sureButton = (Button) findViewById(R.id.custom_amount_sure_btn);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }
}
