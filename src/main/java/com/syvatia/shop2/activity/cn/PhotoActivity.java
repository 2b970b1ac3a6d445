/*
 * Full-screen image viewer that shows either URL strings or resource ids in a pager. onCreate
 * reads a start position and one image source from the launching Intent, fills the pager, and
 * keeps a "current/total" counter in step as pages change. initData picks the source and finishes
 * the activity when no source extra is given, and onCreate checks for that before touching the
 * lists. click handles going back and saving the current image by its pager index.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.adapter.cn.ImagePagerAdapter;
import com.syvatia.shop2.customview.cn.HackyViewPager;
import com.syvatia.shop2.model.syvatiaBean.ProductDtlImgBean;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.image.ImageSaver;

import java.util.List;

public class PhotoActivity extends ActivityBase {
    private ProductDtlImgBean productImgBean;
    /**
     * initData sets at most one of imageUrls and resIds; onCreate and click test imageUrls for
     * null to decide which list to read.
     */
    private List<String> imageUrls;
    private List<Integer> resIds;

    @Bind(R.id.view_pager)
    HackyViewPager viewPager;

    @Bind(R.id.num1_tx)
    TextView num1Tx;
    @Bind(R.id.num2_tx)
    TextView num2Tx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        int pos;
        int maxSize;
        {//数据
            pos = getIntent().getIntExtra("list_pos", 0);
            initData();
            // initData may have called finish because no source extra was present; returning here
            // keeps the code below from reading the still-null resIds.
            if (isFinishing()) {
                return;
            }
        }
        {
            ImagePagerAdapter imagePagerAdapter;
            if (imageUrls != null) {
                imagePagerAdapter = new ImagePagerAdapter(this, imageUrls);
                maxSize = imageUrls.size();
            } else {
                imagePagerAdapter = new ImagePagerAdapter(resIds, this);
                maxSize = resIds.size();
            }
            viewPager.setAdapter(imagePagerAdapter);
            viewPager.setCurrentItem(pos);

            // Pager positions start at 0 and the counter at 1: for pos 2 of 5 images, num1Tx shows
            // "3" and num2Tx shows "/5".
            num1Tx.setText("" + (pos + 1));

            String maxSizeStr = "/" + maxSize;

            num2Tx.setText(maxSizeStr);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    num1Tx.setText("" + (position + 1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void initData() {
        Intent it = getIntent();
        // Extras are checked in a fixed order, so when several are present list_img wins over
        // list_bean, and list_bean wins over list_res.
        if (it.hasExtra("list_img")) {
            imageUrls = getIntent().getStringArrayListExtra("list_img");
        } else if (it.hasExtra("list_bean")) {
            productImgBean = (ProductDtlImgBean) getIntent().getSerializableExtra("list_bean");
            imageUrls = productImgBean.getList();
        } else if (it.hasExtra("list_res")) {
            resIds = getIntent().getIntegerArrayListExtra("list_res");
        } else {
            finish();
        }
    }

    @OnClick({R.id.btn_back, R.id.ll_photo_save_image})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
            }
            break;
            case R.id.ll_photo_save_image: {
                int pos = viewPager.getCurrentItem();
                String imgUrl;
                if (imageUrls != null) {
                    imgUrl = imageUrls.get(pos);
                } else {
                    imgUrl = "drawable://" + resIds.get(pos);
                }
                ImageSaver.saveImageWithIndex(this, imgUrl, pos);
                ImageLoaderHelper.showToast("保存成功");


            }
        }
    }
}
