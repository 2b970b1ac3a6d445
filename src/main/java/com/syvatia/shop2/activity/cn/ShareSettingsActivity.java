/*
 * Shows the user's share defaults and lets each one be changed through a dialog. loadShareSettings
 * fetches the stored defaults and turns their codes into labels for the three rows. Tapping a row
 * opens ShareDialog2 with that row's type code ("1", "2" or "3") and the goodsId from the intent,
 * and the label the dialog returns is written into the matching row. The price row can also change
 * through a ShareEvent on EventBus; the activity registers for it in onCreate and unregisters in
 * onDestroy.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.customview.cn.ShareDialog2;
import com.syvatia.shop2.event.ShareEvent;
import com.syvatia.shop2.model.cn.ShareDefault;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分享设置页面
 */
public class ShareSettingsActivity extends ActivityBase implements View.OnClickListener {
    //定义控件
    public RelativeLayout defaultLayout,stockSizesLayout,priceLayout;
    public TextView defaultText,sizesText,priceText;
    /**
     * Read from the "goodsId" intent extra and passed on to every dialog.
     */
    public String goodsId;

    //默认数据
    public void loadShareSettings(){
        String url = AppConstants.BASE_URL + "picShare/info";
        OkHttpUtils.get(url).execute(new ApiBeanCallback<ShareDefault>(context, ShareDefault.class) {
            @Override
            public void onSuccess(ShareDefault shareDefault, Call call, Response response) {
                //图片的默认分享方式
                if (shareDefault.shareType.equals("1")){
                    defaultText.setText("合成图(多图组合+商品描述)");
                }else if (shareDefault.shareType.equals("2")){
                    defaultText.setText("单张图(商品主图+商品描述)");
                } else if (shareDefault.shareType.equals("3")){
                    defaultText.setText("多张图(商品描述默认复制)");
                }
                //图片是否分享属性
                if (shareDefault.ifShare.equals("0")){
                    sizesText.setText("不分享");
                }else {
                    sizesText.setText("分享");
                }
                //商品的默认加价属性
                if (shareDefault.increasePrice.equals("")||shareDefault.increasePrice.equals("0")){
                    priceText.setText("不加价");
                }else {
                    priceText.setText("加价" +shareDefault.increasePrice + "元");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing_settings);

        //注册事件监听
        EventBus.getDefault().register(this);
        //排版
        defaultLayout = (RelativeLayout) findViewById(R.id.share_image_default);
        stockSizesLayout = (RelativeLayout) findViewById(R.id.share_stock_sizes);
        priceLayout = (RelativeLayout) findViewById(R.id.share_price);
        defaultText = (TextView) findViewById(R.id.sharing_settings_default);
        sizesText = (TextView) findViewById(R.id.sharing_settings_sizes);
        priceText = (TextView) findViewById(R.id.sharing_settings_price);

        //添加点击事件
        defaultLayout.setClickable(true);
        stockSizesLayout.setClickable(true);
        priceLayout.setClickable(true);
        //商品ID的传入
        goodsId = getIntent().getStringExtra("goodsId");

        //界面上数据刷新
        loadShareSettings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers each posted ShareEvent here by the method name onEvent. It handles
     * customAmount the same way as the loaded default, except that an empty string is shown as a
     * markup.
     */
    public void onEvent(ShareEvent event){
        if (event == null) return;
        if (event.customAmount.equals("0")){
            priceText.setText("不加价");
        }else {
            priceText.setText( "加价"+event.customAmount+"元");
        }

    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.sharing_settings_back:
                finish();
                break;
            case R.id.share_image_default: {//默认分享
                showShareDialog("1");
            }
            break;
            case R.id.share_stock_sizes: {//库存分享
                showShareDialog("2");
            }
            break;
            case R.id.share_price: {//加价设置
                showShareDialog("3");
            }
            break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * type picks both what the dialog offers and which row receives the selection, so the codes
     * here must match those used in onClick.
     */
    public void showShareDialog(final String type){
        ShareDialog2 dialog = new ShareDialog2(context, true, type,goodsId);
        dialog.setListener(new ShareDialog2.ShareListenerAdapter() {
            @Override
            public void onSelected(String selected) {
                if (type.equals("1")) {
                    defaultText.setText(selected);
                } else if (type.equals("2")) {
                    sizesText.setText(selected);
                } else if (type.equals("3")) {
                    priceText.setText(selected);
                }
            }
        });
        dialog.show();
    }
}
