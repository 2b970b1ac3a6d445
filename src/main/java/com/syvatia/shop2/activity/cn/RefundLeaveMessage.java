/*
 * Screen for requesting a return or refund with photo evidence. On creation it loads channels and
 * shop types, picks the channel whose category name matches a fixed name, and keeps that channel's
 * shop types in shopTypeMap, keyed by shop type name. Photo events arrive in onEventMainThread,
 * keyed by a container view id. A taken photo swaps the container's placeholder for the image and
 * shows a loading dialog; an upload failure reverses that and forgets the stored address; a
 * success records the address in tagUrlMap.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.model.cn.Channels;
import com.syvatia.shop2.model.cn.ChannelsAndShopTypes;
import com.syvatia.shop2.model.cn.PrimaryBusiness;
import com.syvatia.shop2.model.cn.UpLoadFinishEvent;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请退货/退款
 */
public class RefundLeaveMessage extends TakePhotoActivity implements View.OnClickListener {

    /**
     * Maps container view id to uploaded photo address; an entry exists only after an upload
     * success for that id and is removed by a later failure.
     */
    Map<Integer, String> tagUrlMap;
    /**
     * Maps shop type name to shop type for the selected channel; it is cleared on each channel
     * response, and a later duplicate name overwrites an earlier one.
     */
    Map<String, String> shopTypeMap;

    //加载中弹窗
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_leave_message);
        tagUrlMap = new HashMap<Integer, String>();
        shopTypeMap = new ArrayMap<String, String>();
        initView();
        loadChannels();
    }

    private void loadChannels() {
        String tallorReviewUrl = AppConstants.baseUrl+"channel/getChannelsAndShopTypes";
        OkHttpUtils.get(tallorReviewUrl).execute(new DialogApiBeanCallback<ChannelsAndShopTypes>(context, ChannelsAndShopTypes.class) {
            @Override
            public void onSuccess(ChannelsAndShopTypes result, Call call, Response response) {
                // A null response shows an error toast and closes the screen.
                if (result == null || result == null) {
                    showToast("服务器发生错误");
                    RefundLeaveMessage.this.finish();
                    return;
                }

                List<Channels> shopTypeList = result.getShopTypes();

                // Stays empty when no channel matches; when several channels match, the last one
                // wins.
                String channelId = "";
                List<PrimaryBusiness> primaryBusinessList = result.getChannels();
                for(PrimaryBusiness item : primaryBusinessList){
                    String channelName = item.getCategoryName();
                    if(channelName != null && channelName.equals("内衣")){
                        // 内衣频道ID
                        channelId = item.getCategoryId();
                    }
                }

                shopTypeMap.clear();
                for(Channels item : shopTypeList){
                    // Only shop types of the selected channel are kept; with no matching channel,
                    // only shop types whose channel id is empty would match.
                    if(item.getChannelId().equals(channelId)){
                        shopTypeMap.put(item.getShopTypeName(),
                                item.getShopType());
                    }
                }
            }
        });
    }

    private void showToast(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id=view.getId();
        // The photo dialog receives the clicked view's id; other ids only reach the analytics
        // report.
        if (id == R.id.favorites_back) {
            finish();
        }else if(id==R.id.photographic){
            //拍照
            showPhotoDialog(id).show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initView(){
    }

    /**
     * 处理拍照与上传结果, 更新界面
     */
    @Override
    public void onEventMainThread(UpLoadFinishEvent event) {
        if(event.code == UpLoadFinishEvent.TAKE_PHOTO_OK){
            // event.tag is used as a view id: the container's first child is treated as the
            // placeholder and user_img as the preview.
            ViewGroup parent = (ViewGroup) findViewById(event.tag);
            ImageView iv = (ImageView) parent.findViewById(R.id.user_img);
            View frontView = parent.getChildAt(0);
            frontView.setVisibility(View.INVISIBLE);
            iv.setVisibility(View.VISIBLE);
            // The dialog shown after a photo is taken stays up until an UPLOAD_SUCCESS or
            // UPLOAD_FAIL event dismisses it.
            loadingHelper.show(RefundLeaveMessage.this);
        } else if(event.code == UpLoadFinishEvent.UPLOAD_FAIL) {
            showToast("上传照片失败,点击重新上传照片");
            loadingHelper.dismiss();
            ViewGroup parent = (ViewGroup) findViewById(event.tag);
            ImageView iv = (ImageView) parent.findViewById(R.id.user_img);
            View frontView = parent.getChildAt(0);
            frontView.setVisibility(View.VISIBLE);
            iv.setVisibility(View.INVISIBLE);

            // 把存储的url移除
            tagUrlMap.remove(event.tag);
        } else if(event.code == UpLoadFinishEvent.UPLOAD_SUCCESS) {
            // Stores the address under the container id, replacing any earlier upload for that id.
            tagUrlMap.put(event.tag, event.url);
            loadingHelper.dismiss();
        }
    }
}
