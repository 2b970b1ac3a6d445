/*
 * Displays refund details in a WebView loaded from a fixed address, and requests the refund's
 * button list from a fixed endpoint. When that request succeeds, showButtons sets the button
 * container's visibility: visible when buttonList exists, hidden otherwise.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.model.cn.RefundButtonType;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RefundDetailsActivity extends ActivityBase {

    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();

    private WebView webView;

    /**
     * Assigned in onCreate before getData runs, so the null branch in showButtons is not
     * reached from this class.
     */
    private  List<RefundButtonType.ButtonListBean> buttonList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);

        // The page starts loading immediately on creation, independent of the button request.
        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl("http://203.0.113.10:8080/shop/controller/app/v_3_2/refund/detail?refundId=11479693379863");

        // The list is empty at this point, so a showButtons call from the success callback shows
        // the container with no entries.
        buttonList= new ArrayList<>();

        setOrientationUnspecified();
        getData();
    }

    private void setOrientationUnspecified() {
        LinearLayout lilayout = (LinearLayout) findViewById(R.id.lilayout);
    }

    private void showButtons(){

        if(buttonList != null) {
            findViewById(R.id.lilayout).setVisibility(View.VISIBLE);
            for (int i=0;i<buttonList.size();i++){
                String ss=buttonList.get(i).getButtonCode();
            }
        }else{
            findViewById(R.id.lilayout).setVisibility(View.GONE);
        }

    }
    public void getData(){
        HashMap<String ,String>map=new HashMap<>();
        // The request carries its parameters in the address itself; the map added below is empty.
        BaseRequest post =OkHttpUtils.get("http://203.0.113.10:8080/shop/controller/app/v_3_2/refund/refundButtonList?refundId=11479693379863&userType=1");
        post.params(map);
        ((GetRequest) post).execute(new DialogApiBeanCallback<String>(context,String.class){
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if(result.toString()==null){
                    return;
                }
                Gson gson = new Gson();

            // Runs on each successful response and updates the container from buttonList.
            showButtons();


            }

        });


    }
}
