/*
 * Shows a pager of product images passed in by intent, with a position counter, and lets the user
 * save the pager as an image or request a share poster for the product. onCreate reads the extras
 * and runs initData to check the list and ask for storage permission. It then fills the pager and
 * the poster panel with the avatar, the current image and the product title. Page changes update
 * both the counter and the poster's product image. The stopped flag, set in onStop and cleared in
 * onStart, keeps a late network reply from saving a poster while the screen is not visible.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.adapter.cn.ImagePagerAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.cn.HackyViewPager;
import com.syvatia.shop2.customview.qincaoview.NiceImageView;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.model.syvatiaBean.qrcode.CommonQRCodeBean;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.permission.PermissionUtils2;
import com.syvatia.shop2.utils.syvatiaUtils.image.BitmapUtil2;
import com.syvatia.shop2.utils.syvatiaUtils.image.ImageSaver;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MaterialPhotoActivity extends ActivityBase {
    @Bind(R.id.view_pager)
    HackyViewPager viewPager;
    @Bind(R.id.num1_tx)
    TextView num1Tx;
    @Bind(R.id.num2_tx)
    TextView num2Tx;
    @Bind(R.id.ll_material_poster)
    LinearLayout ll_material_poster;
    @Bind(R.id.iv_material_avatar)
    CircleImageView iv_material_avatar;
    @Bind(R.id.niv_material_product_alb_img)
    NiceImageView niv_material_product_alb_img;
    @Bind(R.id.tv_material_product_name)
    TextView tv_material_product_name;
    @Bind(R.id.iv_material_qrcode)
    ImageView iv_material_qrcode;
    /**
     * Holds the image URLs from the list_img extra. onCreate uses the list only when it is
     * non-empty, and the page listener indexes it by pager position, so its size must match the
     * adapter's page count.
     */
    private List<String> imageList;
    /**
     * The poster callback reads this when the reply arrives; it is true between onStop and the
     * next onStart.
     */
    private boolean stopped = false;
    private String goodsId;
    private String goodsTitle;

    /**
     * For an empty or missing list this shows the resource-lost toast and calls finish. finish
     * only schedules the close, so execution continues to the permission check. 118 is the request
     * code handed to the permission helper.
     */
    private void initData() {
        imageList = getIntent().getStringArrayListExtra("list_img");
        if (imageList == null || imageList.size() == 0) {
            ImageLoaderHelper.showToast(R.string.resource_lost);
            finish();
        }
        if (!PermissionUtils2.hasPermissions(this, PermissionUtils2.storagePermissions)) {
            PermissionUtils2.requestPermissions(this, "为了正常使用，请允许读写权限!", 118,
                    PermissionUtils2.storagePermissions);
        }
    }

    /**
     * Posts goodsId and the stored user id to the share-picture endpoint. On a non-null reply
     * while the screen is visible, the bean's miniqr URL is saved with the pager's current index,
     * which is read when the reply arrives, not when the button was clicked.
     */
    private void loadSharePoster(String goodsId) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithSecondaryBase("mini/qrnew/getShareFriendPic", map,
                new DialogApiBeanCallback<CommonQRCodeBean>(MaterialPhotoActivity.this, CommonQRCodeBean.class) {
                    @Override
                    public void onAfter(CommonQRCodeBean commonQrCodeBean, Exception e) {
                        super.onAfter(commonQrCodeBean, e);
                    }

                    @Override
                    public void onSuccess(CommonQRCodeBean commonQrCodeBean, Call call, Response response) {
                        if (commonQrCodeBean != null) {
                            if (stopped) {
                                return;
                            }
                            String small_poster = commonQrCodeBean.getMiniqrUrl();
                            ImageSaver.saveImageWithIndex(context, small_poster, viewPager.getCurrentItem());
                        }
                    }
                }, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_photo);
        ButterKnife.bind(this);
        // pos defaults to 0 and is shown one-based. For example, pos 2 with five images gives the
        // counter texts 3 and /5.
        int pos = getIntent().getIntExtra("list_pos", 0);
        getIntent().getBooleanExtra("material", false);
        goodsId = getIntent().getStringExtra("goods_id");
        goodsTitle = getIntent().getStringExtra("goods_title");
        initData();
        if (imageList != null && imageList.size() > 0) {
            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, imageList);
            int count = imageList.size();
            viewPager.setAdapter(imagePagerAdapter);
            viewPager.setCurrentItem(pos);
            num1Tx.setText("" + (pos + 1));
            num2Tx.setText("/" + count);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    num1Tx.setText("" + (position + 1));
                    ImageLoader2.loadImage(imageList.get(position), niv_material_product_alb_img);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            ImageLoader2.loadImage(UserPreferences.getAvatarUrl(), iv_material_avatar);
            ImageLoader2.loadImage("", iv_material_qrcode);
            // The current item is read after setCurrentItem(pos), so the poster starts on the same
            // image as the pager.
            ImageLoader2.loadImage(imageList.get(viewPager.getCurrentItem()), niv_material_product_alb_img);
            tv_material_product_name.setText(goodsTitle);
        } else {
            ImageLoaderHelper.showToast(R.string.resource_lost);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any share-poster reply that arrives from now until onStart is discarded.
        stopped = true;
    }

    @OnClick({R.id.ll_album_save_image, R.id.iv_album_back, R.id.ll_album_save_poster})
    void operate(View v) {
        // The save-image branch names its file from this 14-digit timestamp and goodsId, giving
        // poster<timestamp>_<goodsId>.jpg under the external cache dir. A null goodsId is
        // concatenated as the text null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date now = new Date();
        switch (v.getId()) {
            case R.id.ll_album_save_image:
                String path = context.getExternalCacheDir() + "/poster" + sdf.format(now) + "_" + goodsId + ".jpg";
                // Writes the pager's current drawing to path, and the next call copies that same
                // path into the gallery.
                BitmapUtil2.saveViewBitmap(path, viewPager);
                ImageSaver.copyFileToGallery(context, path);
                break;
            case R.id.iv_album_back:
                finish();
                break;
            case R.id.ll_album_save_poster:
                // Without a goods id no poster can be requested, so the user gets the
                // resource-lost toast instead of a network call.
                if (TextUtils.isEmpty(goodsId)) {
                    ImageLoaderHelper.showToast(R.string.resource_lost);
                    return;
                }
                loadSharePoster(goodsId);
                break;

            default:
                break;
        }
    }

}
