/*
 * Collects a store's profile after login (shop type, floor area, trading zone, main brand, annual
 * turnover and two optional photos) and posts it to the server. onCreate binds the rows and
 * fetches the shop types into shopTypeMap. Each picker row opens a bottom dialog whose choice
 * writes both the row's value text and a field of shopInfo. Photo rows open the inherited photo
 * dialog, and upload progress comes back as events that update the preview and photoUrls. Save
 * checks the fields in a fixed order, then submitShopInfo sends shopInfo with any photo URLs; on
 * success it flags the user as set up and moves on to ThemeActivity.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.customview.cn.BaseBottomDialog;
import com.syvatia.shop2.customview.cn.DialogBottomCheckOptions;
import com.syvatia.shop2.model.cn.Channels;
import com.syvatia.shop2.model.cn.ChannelsAndShopTypes;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.model.cn.LoginPerfectShopInfo;
import com.syvatia.shop2.model.cn.PrimaryBusiness;
import com.syvatia.shop2.model.cn.UpLoadFinishEvent;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.JsonUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 需要完善用户门店信息的页面
 */
public class LoginPerfectActivity extends TakePhotoActivity implements View.OnClickListener {
    public static final String TAG = LoginPerfectActivity.class.getName();
    /**
     * 店铺类型
     */
    ViewGroup typeLayout;

    /**
     * 营业面积
     */
    ViewGroup sizeLayout;

    /**
     * 店铺商圈
     */
    ViewGroup zoneLayout;

    ViewGroup yearTurnoverLayout;

    EditText brandEditText;

    ViewGroup signPhotoLayout;

    /**
     * 上样图片
     */
    ViewGroup lookPhotoLayout;

    TextView helpTextView;

    Button saveButton;

    /**
     * Holds the picker choices as they are made; mainBrand is filled only when saving, so until
     * then it does not reflect the edit text.
     */
    LoginPerfectShopInfo shopInfo;

    /**
     * Maps a photo row's view id (add_photo_sign_layout or add_photo_look_layout) to its uploaded
     * URL; an entry exists only after an upload succeeds and is removed again if a later upload
     * for that row fails.
     */
    Map<Integer, String> photoUrls;

    /**
     * Maps a shop type's display name to its id, so the type picker can show names while shopInfo
     * stores the id; a repeated name keeps only the id put last.
     */
    Map<String, String> shopTypeMap;

    /**
     * Loading dialog that stays up from the moment a photo is taken until its upload either
     * succeeds or fails.
     */
    private LoadingDialogHelper photoHelper = new LoadingDialogHelper();


    /**
     * Asynchronous: the picker list stays empty until this callback runs, so tapping the type row
     * early shows no options.
     */
    private void loadShopTypes() {
        // 只保留“内衣”频道下的店铺类型
        String url = AppConstants.baseUrl + "channel/getChannelsAndShopTypes";

        OkHttpUtils.get(url)
                .execute(new DialogApiBeanCallback<ChannelsAndShopTypes>(context, ChannelsAndShopTypes.class) {
                    @Override
                    public void onSuccess(ChannelsAndShopTypes content, Call call, Response response) {
                        List<Channels> shopTypes = content.getShopTypes();

                        String useChannelId = "";
                        List<PrimaryBusiness> channels = content.getChannels();
                        // The loop does not stop at a match, so if several channels share the "内衣"
                        // name, the last one's id is used.
                        for (PrimaryBusiness channel : channels) {
                            String categoryName = channel.getCategoryName();
                            if (categoryName != null && categoryName.equals("内衣")) {
                                useChannelId = channel.getCategoryId();
                            }
                        }

                        // Clears first so a repeated load replaces the entries instead of merging
                        // them.
                        shopTypeMap.clear();
                        for (Channels shopType : shopTypes) {
                            String channelId = shopType.getChannelId();
                            if (channelId.equals(useChannelId)) {
                                String shopTypeName = shopType.getShopTypeName();
                                String shopTypeId = shopType.getShopType();
                                shopTypeMap.put(shopTypeName, shopTypeId);
                            }
                        }
                    }
                });
    }

    private void submitShopInfo() {
        Map<String, String> paraMap = new HashMap<>();
        List<String> urls = new ArrayList<>();
        // shopImages is sent only when at least one upload has succeeded; otherwise the request
        // carries shopInfo alone.
        if (!photoUrls.isEmpty()) {
            String signPhoto = "";
            if (photoUrls.containsKey(R.id.add_photo_sign_layout)) {
                signPhoto = photoUrls.get(R.id.add_photo_sign_layout);
            }

            String lookPhoto = "";
            if (photoUrls.containsKey(R.id.add_photo_look_layout)) {
                lookPhoto = photoUrls.get(R.id.add_photo_look_layout);
            }

            // Order is fixed, with the sign photo first and the look photo second, and a row
            // without an upload keeps an empty slot; for example, with only the look photo
            // uploaded the array is ["", lookUrl].
            urls.add(signPhoto);
            urls.add(lookPhoto);

            String jsonArray = JsonUtils.toJsonArray(urls);
            paraMap.put("shopImages", jsonArray);
            String jsonArrayLog = "jsonArray = " + jsonArray;
        }

        String shopInfoJson = JsonUtils.toJson(shopInfo);
        String shopInfoLog = "shopInfoJson=" + " " + shopInfoJson;
        paraMap.put("shopInfo", shopInfoJson);

        String url = AppConstants.baseUrl + "users/replenishShopInfo";
        BaseRequest request = OkHttpUtils.post(url);
        request.params(paraMap);
        ((PostRequest) request)
                .execute(new DialogStringCallback(context) {
                    @Override
                    public void onSuccess(String content, Call call, Response response) {
                        Gson gson = new Gson();
                        Information_Date_Top bean = gson.fromJson(content, Information_Date_Top.class);
                        // Only the exact code "SUCCESS" counts; any other code shows the server's
                        // return_msg and leaves the user on this page to retry.
                        if (bean.getReturn_code() != null && bean.getReturn_code().equals("SUCCESS")) {
                            SharedPreferences settings = LoginPerfectActivity.this.getSharedPreferences("shareData", MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("userLoading", true);
                            // commit writes synchronously, so the userLoading flag is stored
                            // before the next screen starts.
                            editor.commit();
                            Intent intent = new Intent(LoginPerfectActivity.this.context, ThemeActivity.class);
                            LoginPerfectActivity.this.startActivity(intent);
                            // Finishing removes this page from the back stack, so Back from
                            // ThemeActivity does not return to the form.
                            LoginPerfectActivity.this.finish();
                        } else {
                            LoginPerfectActivity.this.showToast(bean.getReturn_msg());
                        }
                    }
                });
    }

    /**
     * Each row layout contains a value_tv child that shows the current choice (and a name_tv child
     * that shows its label); this writes the value child.
     */
    private void setValueText(ViewGroup viewGroup, String text) {
        TextView valueTextView = (TextView) viewGroup.findViewById(R.id.value_tv);
        valueTextView.setText(text);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.back_btn:
                finish();
                break;
            // Checks run in this order (type, area size, zone, brand, turnover), and only the
            // first missing one is reported.
            case R.id.save_btn:
                if (TextUtils.isEmpty(shopInfo.shopTypeId)) {
                    showToast("请填写店铺类型");
                    // Each early return skips the tracking call at the end of the method, so the
                    // click is recorded here before leaving.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (TextUtils.isEmpty(shopInfo.shopSize)) {
                    showToast("请填写营业面积");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (TextUtils.isEmpty(shopInfo.shopArea)) {
                    showToast("请填写店铺商圈");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The brand is typed rather than picked, so it is read from the edit text;
                // whitespace-only input counts as empty.
                if (brandEditText.getText().toString().trim().length() == 0) {
                    showToast("请填写主营品牌");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (TextUtils.isEmpty(shopInfo.yearTurnover)) {
                    showToast("请填写年营业额");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Copied only after every check passes, trimmed the same way as in the check
                // above.
                shopInfo.mainBrand = brandEditText.getText().toString().trim();

                submitShopInfo();

                break;

            case R.id.type_layout:
                // Built at click time from the map's key order, so it reflects whatever the latest
                // shop-type load stored.
                List<String> names = new ArrayList<>(shopTypeMap.keySet());
                DialogBottomCheckOptions.show(context, names, new BaseBottomDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String name) {
                        setValueText(typeLayout, name);
                        // Stores the id, not the name; the name shown in the row comes from the
                        // same map key.
                        shopInfo.shopTypeId = shopTypeMap.get(name);
                    }
                }).show();
                break;
            case R.id.size_layout:
                DialogBottomCheckOptions.show(context, AppConstants.areaRanges, new BaseBottomDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String area) {
                        setValueText(sizeLayout, area);
                        shopInfo.shopSize = area;
                    }
                }).show();
                break;

            case R.id.zone_layout:
                DialogBottomCheckOptions.show(context, AppConstants.locationTypes, new BaseBottomDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String shopArea) {
                        setValueText(zoneLayout, shopArea);
                        shopInfo.shopArea = shopArea;
                    }
                }).show();
                break;
            case R.id.yearTurnover_layout:
                DialogBottomCheckOptions.show(context, AppConstants.amountRanges, new BaseBottomDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String turnover) {
                        setValueText(yearTurnoverLayout, turnover);
                        shopInfo.yearTurnover = turnover;
                    }
                }).show();
                break;

            case R.id.add_photo_look_layout:
            // Both photo rows share one handler; the view id passed in is what later returns as
            // event.tag to identify the row.
            case R.id.add_photo_sign_layout:
                showPhotoDialog(viewId).show();
                break;

            case R.id.helpText:
                Intent intent = new Intent(context, Home_webActivity.class);
                intent.putExtra("html", "http://www.store.example/jsp/web/appExample.jsp");
                intent.putExtra("title", "店铺形象实例");
                startActivity(intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_perfect);

        initTitleBar("完善门店基本信息");

        ImageButton backBtn = (ImageButton) ButterKnife.findById(this, R.id.back_btn);
        typeLayout = (ViewGroup) ButterKnife.findById(this, R.id.type_layout);
        sizeLayout = (ViewGroup) ButterKnife.findById(this, R.id.size_layout);
        zoneLayout = (ViewGroup) ButterKnife.findById(this, R.id.zone_layout);

        brandEditText = (EditText) ButterKnife.findById(this, R.id.brand_value_tv);

        yearTurnoverLayout = (ViewGroup) ButterKnife.findById(this, R.id.yearTurnover_layout);

        signPhotoLayout = (ViewGroup) ButterKnife.findById(this, R.id.add_photo_sign_layout);
        lookPhotoLayout = (ViewGroup) ButterKnife.findById(this, R.id.add_photo_look_layout);

        helpTextView = (TextView) ButterKnife.findById(this, R.id.helpText);

        saveButton = (Button) ButterKnife.findById(this, R.id.save_btn);


        // Every listener here points to onClick, which tells the views apart by id.
        typeLayout.setOnClickListener(this);
        sizeLayout.setOnClickListener(this);
        zoneLayout.setOnClickListener(this);
        yearTurnoverLayout.setOnClickListener(this);

        signPhotoLayout.setOnClickListener(this);
        lookPhotoLayout.setOnClickListener(this);
        helpTextView.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Sets the fixed label of each picker row; the value part is filled only when a choice is
        // made.
        setNameText(typeLayout, "店铺类型");
        setNameText(sizeLayout, "营业面积");
        setNameText(zoneLayout, "店铺商圈");
        setNameText(yearTurnoverLayout, "年营业额");

        // These must exist before loadShopTypes, whose callback clears and fills
        // shopTypeMap, and before any click handler reads them.
        photoUrls = new HashMap<>();

        // Starts with all fields unset, so the save checks fail until each picker has been used.
        shopInfo = new LoginPerfectShopInfo();

        shopTypeMap = new ArrayMap<>();

        loadShopTypes();

    }

    /**
     * Handles photo events for either photo row: event.tag is the row's view id, used both to find
     * the row and as the key into photoUrls.
     */
    @Override
    public void onEventMainThread(UpLoadFinishEvent event) {
        String eventLog = "event = " + event.toString();

        int code = event.code;
        // The photo is previewed locally at once by hiding the placeholder (child 0) and showing
        // the image, while the loading dialog covers the upload still under way.
        if (code == UpLoadFinishEvent.TAKE_PHOTO_OK) {
            ViewGroup addPhotoLayout = (ViewGroup) findViewById(event.tag);
            ImageView showImageView = (ImageView) addPhotoLayout.findViewById(R.id.user_img);

            addPhotoLayout.getChildAt(0).setVisibility(View.INVISIBLE);
            showImageView.setVisibility(View.VISIBLE);

            showImage(showImageView, event.url);

            photoHelper.show(this);

        } else if (code == UpLoadFinishEvent.UPLOAD_FAIL) {
            showToast("上传照片失败,点击重新上传照片");
            photoHelper.dismiss();

            // Restores the placeholder so the row looks empty again and can be tapped to retry.
            ViewGroup addPhotoLayout = (ViewGroup) findViewById(event.tag);
            ImageView showImageView = (ImageView) addPhotoLayout.findViewById(R.id.user_img);
            addPhotoLayout.getChildAt(0).setVisibility(View.VISIBLE);
            showImageView.setVisibility(View.INVISIBLE);

            // Dropping the URL keeps an earlier successful upload for this row from being
            // submitted after a failed replacement.
            photoUrls.remove(event.tag);

        } else if (code == UpLoadFinishEvent.UPLOAD_SUCCESS) {

            // Overwrites any earlier URL for the same row, so only the latest upload is sent.
            photoUrls.put(event.tag, event.url);

            photoHelper.dismiss();
        }
    }

    /**
     * Writes a row's name_tv child, which holds the fixed label rather than the chosen value.
     */
    private void setNameText(ViewGroup viewGroup, String text) {
        TextView nameTextView = (TextView) viewGroup.findViewById(R.id.name_tv);
        nameTextView.setText(text);
    }

    /**
     * Shows a toast using the activity's context field, with no other processing.
     */
    private void showToast(String message) {
        ToastUtils.showToast(context, message);
    }
}
