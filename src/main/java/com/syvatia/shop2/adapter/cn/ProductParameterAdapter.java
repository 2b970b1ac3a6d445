/*
 * Serves two kinds of product-detail list from one class, chosen by the type field: 0 shows
 * full-width images from Detail_Image.Parameter_imga, and 1 shows name/value rows from
 * Detail_Parameter.property. The two constructors differ only in argument order, and each fills
 * only the list for its own kind. If a type is passed that does not match the constructor used,
 * getCount sees a null list and reports zero rows. getView looks up views only for the chosen kind
 * and leaves the other holder fields null.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Detail_Image;
import com.syvatia.shop2.model.cn.Detail_Parameter;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class ProductParameterAdapter extends BaseAdapter {

    private Context context;
    private int layoutResId;
    private int type;
    private List<Detail_Image.Parameter_imga> images;
    private List<Detail_Parameter.property> properties;

    public ProductParameterAdapter(Context context, int layoutResId, List<Detail_Parameter.property> properties,int type){

        this.context = context;
        this.layoutResId = layoutResId;
        this.type = type;
        this.properties = properties;

    }

    public ProductParameterAdapter(Context context, int layoutResId, int type, List<Detail_Image.Parameter_imga> images){

        this.context = context;
        this.layoutResId = layoutResId;
        this.images = images;
        this.type = type;

    }

    @Override
    public int getCount() {
        // type 0 counts images, and every other value counts properties.
        if (type == 0) {
            return (images == null ? 0 : images.size());
        }else  {
            return (properties == null ? 0 : properties.size());
        }
    }


    @Override
    public Object getItem(int position) {
        if (type == 0) {
            // Returns null rather than throwing when the list for the active type is missing.
            return (images == null ? null : images.get(position));
        }else {
            return (properties == null ? null : properties.get(position));
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            convertView=LayoutInflater.from(context).inflate(layoutResId,null);

            MyImageView imageView = null;
            TextView nameView = null;
            TextView valueView = null;

            if (type == 1) {

                nameView  = (TextView) convertView.findViewById(R.id.product_name);

                valueView = (TextView) convertView.findViewById(R.id.product_value);

            }else if (type == 0) {

                imageView = (MyImageView)convertView.findViewById(R.id.text_image);
                //设置宽高
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.width = ScreenUtils.getScreenWidth(context);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageView.setLayoutParams(params);
            }

            // Fields for the kind not in use stay null; the binding below reads only the ones that
            // match type.
            holder = new ViewHolder(imageView,nameView,valueView);
            convertView.setTag(holder);

        }else{
            holder =(ViewHolder) convertView.getTag();
        }

        // Uses the same type test as getCount, so the list read here is the one whose size was
        // reported.
        if (type == 0) {

            ImageLoader2.loadImage(images.get(position).getImage(), holder.imageView);

        }else {

            holder.nameView.setText(properties.get(position).getPropertyName());
            holder.valueView.setText(properties.get(position).getPropertyVaule());

        }

        return convertView;

    }

    private final class ViewHolder{
        public MyImageView imageView;
        public TextView nameView;
        public TextView valueView;
        ViewHolder(MyImageView imageView, TextView nameView, TextView valueView) {
            this.imageView = imageView;
            this.nameView = nameView;
            this.valueView = valueView;
        }
    }
}
