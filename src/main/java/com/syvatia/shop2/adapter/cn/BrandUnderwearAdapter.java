/*
 * Shows a grid of brand images built from a list of BrandUnderwear entries, one cell per entry.
 * getCount treats a null list as empty, and getView inflates the cell layout and hands the entry's
 * categoryListImg to ImageLoader2 to load into the cell's MyImageView.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.BrandUnderwear;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

/**
 * @描述 内衣专区品牌adapter
 */
public class BrandUnderwearAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Overwritten on each getView call, so it refers to the image view of the cell built most
     * recently.
     */
    MyImageView imageView;
    List<BrandUnderwear> brandList ;

    public BrandUnderwearAdapter(Context context, List<BrandUnderwear> brandList) {
        inflater = LayoutInflater.from(context);
        context.getSharedPreferences("config", Context.MODE_PRIVATE);
        this.brandList = brandList ;
    }

    @Override
    public int getCount() {
        return brandList == null ? 0 : brandList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a null parent, the layout_ attributes on the item layout's root element are not
        // applied to the inflated cell.
        final View view = inflater.inflate(R.layout.gridview_underwearseries_item, null);

        imageView = (MyImageView)view.findViewById(R.id.underwear_imv);
        ImageLoader2.loadImage(brandList.get(position).categoryListImg, imageView);
        return view;
    }
}
