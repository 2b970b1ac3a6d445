/*
 * Shows category cells that each display either a named category picture or a brand picture,
 * chosen by one flag shared by every row. A cell is inflated once, sized from the screen width and
 * kept in a holder stored as the view tag; getView then fills that holder for the row's position.
 * Tapping the name-and-picture block opens the merchandise list for that row's category id.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseListActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Category;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 商品分类-2级分类适配器
 *
 */

public class CategoryAdapter4 extends BaseAdapter {

    /**
     * Backing list; getCount treats null as empty, but getItem and getView index it directly, so
     * positions must be in range.
     */
    List<Category> categories;
    Context context;
    /**
     * When true, every row shows only the brand picture; it is read on each getView, so a change
     * reaches rows only as they are next bound.
     */
    boolean showBrand;

    public CategoryAdapter4(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setShowBrand(boolean showBrand) {
        this.showBrand = showBrand;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryHolder categoryHolder = null;
        if (convertView == null) {
            // Sizing happens only on this first inflation; a recycled cell keeps the sizes set
            // here.
            convertView = LayoutInflater.from(context).inflate(R.layout.expandablelistview_classification_two_child, null);
            categoryHolder = new CategoryHolder();
            //获取控件
            categoryHolder.layoutView=( LinearLayout) convertView.findViewById(R.id.layout_category);
            categoryHolder.nameView = (TextView) convertView.findViewById(R.id.textView_name);
            categoryHolder.brandImageView = (MyImageView) convertView.findViewById(R.id.imageView_brand);
            categoryHolder.categoryImageView = (MyImageView) convertView.findViewById(R.id.imageView_category);
            // The category picture is a square a fifth of the screen width, e.g. 216 x 216 px on a
            // 1080 px wide screen; this cast needs the picture's parent in the layout to be a
            // LinearLayout.
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) categoryHolder.categoryImageView.getLayoutParams();
            params.height= ScreenUtils.getScreenWidth(context)/5;
            params.width=ScreenUtils.getScreenWidth(context)/5;
            categoryHolder.categoryImageView.setLayoutParams(params);
            // The brand picture is a quarter of the screen width wide and an eighth high, e.g. 270
            // x 135 px at 1080 px; this cast needs a RelativeLayout parent.
            RelativeLayout.LayoutParams params2= (RelativeLayout.LayoutParams) categoryHolder.brandImageView.getLayoutParams();
            params2.height= ScreenUtils.getScreenWidth(context)/8;
            params2.width=ScreenUtils.getScreenWidth(context)/4;
            categoryHolder.brandImageView.setLayoutParams(params2);
            convertView.setTag(categoryHolder);
        }else {
            categoryHolder = (CategoryHolder) convertView.getTag();
        }

        // Both branches set both visibilities because a recycled cell may still carry the other
        // mode's state.
        if (showBrand) {
            categoryHolder.layoutView.setVisibility(View.GONE);
            categoryHolder.brandImageView.setVisibility(View.VISIBLE);
            //加载图片
            ImageLoader2.loadImage(categories.get(position).getBrandImg(),categoryHolder.brandImageView);
        }
        else {
            categoryHolder.layoutView.setVisibility(View.VISIBLE);
            categoryHolder.brandImageView.setVisibility(View.GONE);
            //设置数据
            categoryHolder.nameView.setText(categories.get(position).getCategoryName());
            //加载图片
            ImageLoader2.loadImage(categories.get(position).getUploadImgPath(),categoryHolder.categoryImageView);
        }

        //点击事件
        categoryHolder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //跳转到商品列表页面
                MerchandiseListActivity.start(context, 10088,categories.get(position).getCategoryId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }
    /**
     *内部类 ViewHolder 作为所有控件的容器 类似于创建了一个Object 通过convertView获得
     */
    public static class CategoryHolder {
        public TextView nameView;
        public MyImageView brandImageView;
        public MyImageView categoryImageView;
        public LinearLayout layoutView;
    }

}
