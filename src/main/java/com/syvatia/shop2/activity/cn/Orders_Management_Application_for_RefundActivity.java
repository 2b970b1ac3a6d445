/*
 * Collects a refund request for one order and posts it to the server. The order's kind, freight,
 * price and id arrive as intent extras; initViews copies them into the form, and refundKind
 * decides which rows show, which reason list the picker gets and whether goods status is sent.
 * Each selector row opens Orders_management_PopupWindowActivity with request code 1, 2 or 3.
 * onActivityResult writes the picked text back, may switch refundKind, and re-checks whether
 * submit can be enabled. Submit checks the amount against the maximum before submitRefund sends
 * the JSON and, on success, opens the order list.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款界面
 */
public class Orders_Management_Application_for_RefundActivity extends ActivityBase  implements View.OnClickListener {
    private TextView serviceView;//退款服务的选择
    private TextView goodsStatusView;//退货物状态的选择
    private TextView reasonView;//退货原因的选择
    private EditText moneyEdit;//退款金额
    private TextView totalView;//最多可退金额
    private TextView numberView;//退款说明的输入字数
    private EditText adviceEdit;//退款说明
    /**
     * Each instance of this screen keeps its own value. initViews sets it from the
     * intent and onDestroy sets it to null. It decides the reason list, whether the status row
     * shows, and whether goods status is sent.
     */
    private String refundKind="";//退款类别
    /**
     * Set at construction and used as the context for the popup intents, the toasts and the
     * request callback.
     */
    private Context context=this;
    private Button submitButton;//提交
    private ImageView arrowView;//箭头
    private RelativeLayout twoLayout;//货物状态的选择布局

    public Orders_Management_Application_for_RefundActivity() {
        new LoadingDialogHelper();
    }

    /**
     * activity加载数据
     */
    private void initViews() {
        serviceView=(TextView)findViewById(R.id.application_for_refund_service);
        goodsStatusView=(TextView)findViewById(R.id.application_for_refund_goods_status);
        reasonView=(TextView)findViewById(R.id.application_for_refund_reason);
        moneyEdit=(EditText)findViewById(R.id.application_for_refund_money);
        totalView=(TextView)findViewById(R.id.application_for_refund_total);
        TextView postageView = (TextView)findViewById(R.id.application_for_refund_postage);//邮费
        numberView=(TextView)findViewById(R.id.application_for_refund_number);
        adviceEdit = (EditText) findViewById(R.id.application_for_refund_advice);
        submitButton= (Button) findViewById(R.id.application_for_refund_btn);
        arrowView= (ImageView) findViewById(R.id.application_for_refund_down2);
        Intent intent=getIntent();
        // A missing extra becomes "" so later equals calls on refundKind do not throw. A kind
        // other than Receiving or NotReceiving keeps the service picker closed and sends the
        // reason picker no kind extra.
        refundKind=intent.getStringExtra("kind");
        if(refundKind==null){
            refundKind="";
        }
        postageView.setText(intent.getStringExtra("freight"));
        // The amount starts at the paid price, and the cursor goes after it so typing appends.
        moneyEdit.setText(intent.getStringExtra("price"));
        moneyEdit.setSelection(moneyEdit.getText().toString().length());
        // The submit check parses this text as the upper bound for the amount, so it has to stay a
        // plain number.
        totalView.setText(intent.getStringExtra("price"));//最多可退的金额(和实付款是一样的价格)

        Logger.logError("123",refundKind);
       // Runs last because it reads the refundKind set above.
       hideGoodsStatusIfNotReceived();
    }

    /**
     * 未收到货时隐藏货物状态的选择
     */
    private void hideGoodsStatusIfNotReceived() {
        ImageView downView1= (ImageView) findViewById(R.id.application_for_refund_down1);
        twoLayout= (RelativeLayout) findViewById(R.id.application_for_refund_layout_two);
        // The rows are only hidden; twoLayout stays assigned so onActivityResult can enable or
        // disable it later.
        if(refundKind.equals("NotReceiving")){
            downView1.setVisibility(View.GONE);
            twoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 货物状态、退款原因都选择之后，按钮才可以用,并变颜色
     */
    public  void enableSubmitIfComplete(){
        // A row counts as chosen once its text differs from the prompt placeholder. This method
        // only ever enables the button; in this class only the amount field's focus listener
        // disables it.
        String status=goodsStatusView.getText().toString();
        String reason=reasonView.getText().toString();
        // With no goods received there is no status row, so the reason alone is enough.
        if(refundKind.equals("NotReceiving")){//未收到货退款
            if(!reason.equals("请选择退款原因")){
                submitButton.setBackgroundResource(R.drawable.red);
                submitButton.setEnabled(true);
            }
        }else {
            if(!status.equals("请选择货物状态") &&!reason.equals("请选择退款原因")){
                submitButton.setBackgroundResource(R.drawable.red);
                submitButton.setEnabled(true);
            }
        }
    }

    /**
     * Receives the picked text under chose_value: code 1 is the service, 2 the goods status and 3
     * the reason. Choosing return-and-refund forces the status to received and locks the status
     * row. Choosing refund-only unlocks the row, but only if the arrow was hidden. The submit
     * check runs after every result, even one with no data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            String value=data.getStringExtra("chose_value");
            if(requestCode==1){//退款服务的选择
                serviceView.setText(value);
                if(value.equals("退货退款")){
                    goodsStatusView.setText("已收到货");
                    arrowView.setVisibility(View.GONE);
                    twoLayout.setEnabled(false);
                }else {
                    if(value.equals("仅退款")){
                        if(arrowView.getVisibility()==View.GONE){
                            arrowView.setVisibility(View.VISIBLE);
                            twoLayout.setEnabled(true);
                        }
                    }
                }
            }else if (requestCode==2){//退货状态的选择
                    goodsStatusView.setText(value);//退货状态
                    if(value.equals("未收到货")){
                        // Only the status pick changes the kind, which then drives the reason list
                        // and what submitRefund sends.
                        refundKind="NotReceiving";
                    }else {
                        refundKind="Receiving";
                    }

            }else if(requestCode==3){//退款原因的选择
                    reasonView.setText(value);
            }
        }
        enableSubmitIfComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        refundKind=null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.application_for_refund_back:
                finish();
                break;
            case R.id.application_for_refund_layout_one://退款服务的选择
                Intent serviceIntent=new Intent(context, Orders_management_PopupWindowActivity.class);
                // The service picker opens only for received goods; for any other kind the tap
                // does nothing.
                if (refundKind.equals("Receiving")) {
                    serviceIntent.putExtra("kind","Application_Refund_SERVICE");
                    startActivityForResult(serviceIntent, 1);
                }
                break;
            case R.id.application_for_refund_layout_two://退货状态的选择
                Intent statusIntent=new Intent(context, Orders_management_PopupWindowActivity.class);
                statusIntent.putExtra("kind","Application_Refund_STATUS");
                startActivityForResult(statusIntent, 2);

                break;
            case R.id.application_for_refund_layout_three://退款原因的选择
                Intent intent=new Intent(context, Orders_management_PopupWindowActivity.class);
                 // The reason list follows the current kind. With any other kind the popup starts
                 // without a kind extra.
                 if (refundKind.equals("Receiving")) {
                    intent.putExtra("kind","Application_Refund_REASON");
                }else if(refundKind.equals("NotReceiving")){
                    intent.putExtra("kind","Application_Refund_REASON_Not");
                }
                startActivityForResult(intent, 3);
                break;
            case R.id.application_for_refund_btn://提交退款申请
                try {
                    // Example: with a maximum of 99.00, an amount of 120 or 0 shows the error
                    // toast and 50 goes on to submitRefund. Empty or non-numeric text lands in the
                    // catch and shows the same toast.
                    double refund= Double.valueOf(moneyEdit.getText().toString());
                    if (refund<=Double.valueOf(totalView.getText().toString())&&refund>0){
                        submitRefund(refundKind);
                    }else {
                        ToastUtils.showToast(context,"退款价格有误");
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(context,"退款价格有误");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交退款申请
     *
     */
    private void submitRefund(final String status) {
        // status is the current refundKind. The request carries two parameters: the phone stored
        // under userAccount in shareData, empty when absent, and refundMess, a JSON string built
        // from the intent's order id and the form texts.
        Map<String, String> params = new HashMap();
        SharedPreferences sp = Orders_Management_Application_for_RefundActivity.this.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        String phone = sp.getString("userAccount", "");//手机号
        params.put("loginphone", phone);//用户手机号
        JSONObject object =new JSONObject();
        try {
            // Goods status is sent only for Receiving; for NotReceiving or an empty kind the field
            // is an empty string.
            if(status.equals("Receiving")){
                object.put("refundGoodsStatus",goodsStatusView.getText().toString());//退货物状态的选择
            }else {//未收到货退款该参数为空
                object.put("refundGoodsStatus","");
            }
            object.put("orderId",getIntent().getStringExtra("orderId"));//订单号
            object.put("refundFee",moneyEdit.getText().toString());//退款金额
            object.put("refundIllustrate",adviceEdit.getText().toString());//退款说明
            object.put("refundReason",reasonView.getText().toString());//退款原因
            object.put("refundGoods", serviceView.getText().toString());//退款服务
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("refundMess",object.toString());
        BaseRequest Wx_Ali_Pay_Url_Request= OkHttpUtils.post(AppConstants.baseUrl+"order/applyRefund");
        Wx_Ali_Pay_Url_Request.params(params);
        ((PostRequest) Wx_Ali_Pay_Url_Request) .execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess( String s, Call call, Response response) {
                //加载数据
                Gson gson=new Gson();
                Information_Date_Top timestamp= gson.fromJson(s, Information_Date_Top.class);
                // Either return code counts as accepted. ActivityManager2.finishTop(2) runs before
                // the order list opens with sign 4. Any other code only shows the already-applied
                // toast.
                if(timestamp.getReturn_code().equals("SUCCESS")||timestamp.getReturn_code().equals("0")){
                    ActivityManager2.finishTop(2);
                    Intent intent=new Intent(context, Orders_Management_NewActivity.class);
                    intent.putExtra("sign",4);
                    startActivity(intent);
            }else {
                    ToastUtils.showToast(context,"订单已申请过退款或其他情况!详情请咨询客服");
                }
            }
        });
    }

    /**
     * 绑定控件和监听
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_for__refund);
        initViews();
        // Runs when the amount field gains or loses focus, not on every keystroke. Empty text
        // greys out and disables submit; otherwise the selection rules decide.
        moneyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(moneyEdit.getText().toString().equals("")){
                    submitButton.setBackgroundResource(R.drawable.gray);
                    submitButton.setEnabled(false);
                }else {
                    enableSubmitIfComplete();
                }
            }
        });
        adviceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(adviceEdit.getText().toString().length()>=0){
                    // Refreshes the counter on every change, so 15 characters show as 15/200字.
                    numberView.setText(adviceEdit.getText().toString().length()+"/200字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
}
