/*
 * Shows one brand logo per grid cell, passing each BrandClassifyHome.Item's brandLogo URL and the
 * cell's MyImageView to ImageLoader2. The item count follows the list given to the constructor,
 * and a null list counts as empty.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.BrandClassifyHome;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class BrandLogoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    List<BrandClassifyHome.Item> items;

    MyImageView logoView ;
    public BrandLogoAdapter (Context context, List<BrandClassifyHome.Item> items){
        inflater = LayoutInflater.from(context);
        context.getSharedPreferences("config", Context.MODE_PRIVATE);
        this.items = items;
    }
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and never reuses convertView; logoView holds only the
        // most recently bound image view.
        View view = inflater.inflate(R.layout.gridview_underwear_item, null);

        logoView = (MyImageView) view.findViewById(R.id.underwear_logio);

        ImageLoader2.loadImage(items.get(position).brandLogo,logoView);

        return view;
    }
}
