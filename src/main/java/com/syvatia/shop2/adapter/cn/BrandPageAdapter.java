/*
 * Supplies a list widget with one row per BrandPage, each row showing that page's brandLookImg
 * image. getView inflates the row layout only when no recycled view is given and keeps its image
 * view in a holder stored as the view's tag. A reused view reads that holder back instead of
 * looking the image view up again. The image is reloaded through ImageLoader2 on every call, so a
 * recycled row always shows its current page.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.BrandPage;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

/**
 * 品牌分页数据适配器
 */
public class BrandPageAdapter extends BaseAdapter {
    /**
     * 适配器上下文
     */
    private Context context;
    private List<BrandPage> brandPages;

    public BrandPageAdapter(Context context, List<BrandPage> brandPages) {
        super();
        this.context = context;
        this.brandPages = brandPages;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows and getView is not reached.
        return brandPages == null ? 0 : brandPages.size();
    }

    @Override
    public Object getItem(int position) {
        return brandPages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //获取布局并加载
        BrandPageViewHolder brandPageViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recyclerview_brandpage_item, null);
            brandPageViewHolder = new BrandPageViewHolder();
            // 获取视图中的控件
            brandPageViewHolder.brandImage = (MyImageView) convertView.findViewById(R.id.brandpage_imv);
            // 把值存入标签
            convertView.setTag(brandPageViewHolder);
        } else {
            // 重用加载好的视图
            brandPageViewHolder = (BrandPageViewHolder) convertView.getTag();
        }

        // 解析视图数据，把数据赋予相应控件
        ImageLoader2.loadImage(brandPages.get(position).brandLookImg,brandPageViewHolder.brandImage);
        return convertView;
    }

    /**
     * Holds the row's image view so that a recycled row skips findViewById.
     */
    public static class BrandPageViewHolder {
        public MyImageView brandImage;
    }
}
