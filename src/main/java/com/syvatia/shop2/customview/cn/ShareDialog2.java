/*
 * Bottom sheet with three option rows whose meaning depends on shareType: "1" picks the share
 * image layout, "2" picks whether out-of-stock sizes are shared, and "3" picks a price increase.
 * onCreate sets the labels and visibility for the type. onClick marks the tapped row and maps it
 * to a server value, and requestShare posts that value to picShare/update under a parameter name
 * chosen by the type. After a SUCCESS reply the sheet closes and the listener receives the chosen
 * row's label. For type "3", a custom amount link hands off to CustomAmountDialog.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 自定分享选择对话框
 */
public class ShareDialog2 extends Dialog implements View.OnClickListener {

    /**
     * Reused for window sizing, for the request callback and for creating CustomAmountDialog.
     */
    private Context context = null;
    //合成图
    public RelativeLayout compositeImageLayout;
    //单张图
    public RelativeLayout singleFigureLayout;
    //多张图
    public RelativeLayout fourPictureLayout;
    //商品 ID
    public String goodsId;
    //1 分享图片   2 缺货分享   3加价
    public String shareType;
    public ImageView compositeImage;
    public ImageView singleFigureImage;
    public ImageView fourPictureImage;
    public TextView compositeTitle;
    public TextView singleFigureTitle;
    public TextView fourPictureTitle;
    public TextView titleView;
    public TextView customAmountView;
    /**
     * Package-private and set through setListener. If it is null, a successful reply only closes
     * the sheet.
     */
    public TextView cancelView;ShareSelectListener listener;

    public void setListener(ShareSelectListener listener) {
        this.listener = listener;
    }

    /**
     * type must not be null, because onCreate, the option-row cases in onClick and requestShare
     * all call shareType.equals on it. A type other than "1", "2" or "3" keeps the layout's
     * default labels and sends no request from onClick.
     */
    public ShareDialog2(Context context,  boolean cancelable,String type,String goodsid) {
        super(context, R.style.MyDialog);
        this.context = context;
        setCanceledOnTouchOutside(false); // 点击其他区域不消失
        setCancelable(true);
        shareType=type;
        goodsId=goodsid;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            //自定义金额
            case R.id.custom_amount:
                // This sheet closes before the amount dialog opens, so the two never stack. The
                // new dialog gets goodsId but not the listener, so a custom amount is reported
                // through a ShareEvent and not through onSelected.
                dismiss();
                CustomAmountDialog customAmountDialog=new CustomAmountDialog(context,true,goodsId);
                customAmountDialog.show();
                break;
                //取消 按钮
            case R.id.share_cancel:
                dismiss();
                break;
                //合成图
            case R.id.share_composite_image:
            // onCreate registers only the row layout ids with this listener; the image ids are
            // listed alongside them in the same cases.
            case R.id.share_composite_image_rl:
                // The check mark is set before the request, so it stays visible even if the server
                // rejects the choice.
                compositeImage.setSelected(true);
                singleFigureImage.setSelected(false);
                fourPictureImage.setSelected(false);
                // Maps the first row to a server value. Type "1" sends "1" for the composite
                // image, type "2" sends "1" for share, and type "3" sends "0" for no increase.
                if(shareType.equals("1")) {
                    //1：合成图   2：单张图  3：多张图
                    requestShare("1");
                }else if(shareType.equals("2")){
                    //缺货 1：分享  0：不分享  5加价单  10 加价双
                    requestShare("1");
                }else if(shareType.equals("3")){
                    //缺货 1：分享  0：不分享  5加价单  10 加价双
                    requestShare("0");
                }
                break;
            //单张图
            case R.id.share_single_figure_image:
            case R.id.share_single_figure_rl:
                compositeImage.setSelected(false);
                singleFigureImage.setSelected(true);
                fourPictureImage.setSelected(false);
                // Second row: type "1" sends "2", type "2" sends "0" for don't share, and type "3"
                // sends "5" for a 5 yuan increase.
                if(shareType.equals("1")) {
                    //1：合成图   2：单张图  3：多张图
                    requestShare("2");
                }else if(shareType.equals("2")) {
                    //缺货 1：分享  0：不分享  5加价单  10 加价双
                    requestShare("0");
                }else if(shareType.equals("3")) {
                    //缺货 1：分享  0：不分享  5加价单  10 加价双
                    requestShare("5");
                }
                break;
            //多张图
            case R.id.share_four_picture:
            case R.id.share_four_picture_image:
                compositeImage.setSelected(false);
                singleFigureImage.setSelected(false);
                fourPictureImage.setSelected(true);
                // Third row: type "2" has no branch here, which matches onCreate hiding this row
                // for that type. Type "3" sends "10".
                if(shareType.equals("1")) {
                    //1：合成图   2：单张图  3：多张图
                    requestShare("3");
                }else if(shareType.equals("3")){
                    //缺货 1：分享  0：不分享  5加价单  10 加价双
                    requestShare("10");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_buttom_check);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.format = PixelFormat.TRANSPARENT;
        // Full screen width, anchored to the bottom; the height is left to the style and layout.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        compositeImageLayout= (RelativeLayout) findViewById(R.id.share_composite_image_rl);
        singleFigureLayout= (RelativeLayout) findViewById(R.id.share_single_figure_rl);
        fourPictureLayout= (RelativeLayout) findViewById(R.id.share_four_picture);

        compositeImage= (ImageView) findViewById(R.id.share_composite_image);
        singleFigureImage= (ImageView) findViewById(R.id.share_single_figure_image);
        fourPictureImage= (ImageView) findViewById(R.id.share_four_picture_image);

        compositeTitle= (TextView) findViewById(R.id.share_composite_title);
        singleFigureTitle= (TextView) findViewById(R.id.share_single_figure_title);
        fourPictureTitle= (TextView) findViewById(R.id.share_four_picture_title);
        titleView= (TextView) findViewById(R.id.share_title);
        customAmountView= (TextView) findViewById(R.id.custom_amount);
        cancelView= (TextView) findViewById(R.id.share_cancel);
        // The labels set here are what requestShare reports to the listener, so they must stay in
        // line with the values onClick sends for each row.
        if(shareType.equals("1")) {
            compositeTitle.setText("合成图（多图组合+商品描述）");
            singleFigureTitle.setText("单张图（商品主图+商品描述）");
            fourPictureTitle.setText("多张图（商品描述默认复制）");
            titleView.setText("分享图片默认选项");
            customAmountView.setVisibility(View.GONE);
        }else if(shareType.equals("2")){
            // Type "2" hides the third row, leaving only the share and don't-share choices.
            fourPictureLayout.setVisibility(View.GONE);
            compositeTitle.setText("分享");
            singleFigureTitle.setText("不分享");
            titleView.setText("是否分享缺货尺码");
            customAmountView.setVisibility(View.GONE);
        }else if(shareType.equals("3")){
            compositeTitle.setText("不加价");
            singleFigureTitle.setText("加价5元");
            fourPictureTitle.setText("加价10元");
            titleView.setText("分享商品加价");
            // The custom amount link appears only for the price-increase type.
            customAmountView.setVisibility(View.VISIBLE);
        }

        compositeImageLayout.setOnClickListener(this);
        compositeImageLayout.setOnClickListener(this);
        singleFigureLayout.setOnClickListener(this);
        fourPictureLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        customAmountView.setOnClickListener(this);
    }


    /**
     * 提交所选的分享设置
     */
    public void requestShare(final String value) {
        String httpUrl= AppConstants.baseUrl+"picShare/update";
        Map<String, String> map = new HashMap<>();
        if(shareType.equals("1")) {
            map.put("shareType", value);
        }else if(shareType.equals("2")){
            map.put("ifShare", value);
        }else if(shareType.equals("3")){
            map.put("increasePrice", value);
        }
        map.put("goodsId", goodsId);
        BaseRequest post = OkHttpUtils.post(httpUrl);
        post.params(map);
        ((PostRequest) post).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Information_Date_Top info = new Gson().fromJson(body, Information_Date_Top.class);
                // On any other return code the sheet stays open with the new check mark showing.
                if (info.getReturn_code().equals("SUCCESS")) {
                    ShareDialog2.this.dismiss();
                    // Maps the sent value back to its row label. For example, type "3" with "5"
                    // reports the single-figure title, which onCreate set to "加价5元".
                    if(shareType.equals("1")) {
                        if (listener != null) {
                            //1：合成图   2：单张图  3：多张图
                            if (value.equals("1")) {
                                listener.onSelected(compositeTitle.getText().toString());
                            } else if (value.equals("2")) {
                                listener.onSelected(singleFigureTitle.getText().toString());
                            } else if (value.equals("3")) {
                                listener.onSelected(fourPictureTitle.getText().toString());
                            }
                        }
                    }else if(shareType.equals("2")) {
                        if (listener != null) {
                            //缺货 1：分享  0：不分享  5加价单  10 加价双
                            if (value.equals("1")) {
                                listener.onSelected(compositeTitle.getText().toString());
                            } else if (value.equals("0")) {
                                listener.onSelected(singleFigureTitle.getText().toString());
                            }
                        }
                    }else if(shareType.equals("3")) {
                        if (listener != null) {
                            //缺货 1：分享  0：不分享  5加价单  10 加价双
                            if (value.equals("0")) {
                                listener.onSelected(compositeTitle.getText().toString());
                            } else if (value.equals("5")) {
                                listener.onSelected(singleFigureTitle.getText().toString());
                            }else if (value.equals("10")) {
                                listener.onSelected(fourPictureTitle.getText().toString());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives the displayed label text of the chosen row, not the value code sent to the server.
     */
    public  interface ShareSelectListener {
        void onSelected(String title);
    }

    /**
     * Declares no members of its own, so subclasses still have to implement onSelected.
     */
    public static abstract class ShareListenerAdapter implements ShareSelectListener {

    }
}
