/*
 * Lists supplier product categories by name and marks at most one row, the selected position, with
 * a check image. The selection is kept as a row index in the adapter and applied as each row is
 * bound.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.SupplierListBusiness;

import java.util.List;

/**
 * 功能：供货商-商品分类的适配器
 *
 */

public class SupplierListAdapter2 extends BaseAdapter {
    private Context context;				//运行上下文
    private List<SupplierListBusiness> items;		//商品分类信息集合
    private int layoutResId;				//Item的布局文件
    /**
     * -1 matches no position, so no row is checked until a selection is set.
     */
    private int selectedPosition = -1;
    /**
     * Only stores the index; visible rows change when they are next bound, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int pos){

        this.selectedPosition= pos;
    }

    public SupplierListAdapter2(Context context, int resource, List<SupplierListBusiness> items){
        this.context=context;
        this.layoutResId=resource;
        this.items = items;
    }



    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position,  View convertView,  ViewGroup parent) {
        SupplierHolder aa = null;
        TextView number;
        ImageView checkImage;
        if(convertView==null)
        {
            convertView= LayoutInflater.from(context).inflate(layoutResId, null);
            number=(TextView) convertView.findViewById(R.id.supplier_list_business_textView);
            checkImage = (ImageView)convertView.findViewById(R.id.check_gou);
            aa = new SupplierHolder(number, checkImage);
            convertView.setTag(aa);

        }
        else {
            aa=(SupplierHolder) convertView.getTag();
            number=aa.textView;
            checkImage=aa.checkView;
        }
        // The check is hidden on every other row because a recycled row may still show it from its
        // previous position.
        if(selectedPosition == position){
            checkImage.setVisibility(View.VISIBLE);
        }else{
            checkImage.setVisibility(View.GONE);
        }
        // Each item's categoryName is read directly, so items must not contain null entries.
        number.setText(items.get(position).categoryName);


        return convertView;
    }
    private final class SupplierHolder {
        public TextView textView;
        public ImageView checkView;

        public SupplierHolder(TextView textView, ImageView checkView) {
            this.textView = textView;
            this.checkView = checkView;
        }
    }



}
