/*
 * Shows the products of an order as list rows. Each row has an image, name, price, quantity,
 * attribute, an icon for the order type and, for imported goods, a national flag. getView inflates
 * item_orders_managment_s only when no recycled row is given and caches its views in an
 * OrderHolder tag. It then fills every field from the product at the position. products must be
 * non-null, since getCount calls size on it directly.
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
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.NewOrdersManagmentList2;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

/**
 * 订单管理ListView
 */
public class OrdersManagementAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private int accent;
    private List<NewOrdersManagmentList2.OrderProductlistBean> products;
    /**
     * Shared by all getView calls; each call reassigns it, from a new holder or from the row's
     * tag, before using it.
     */
    private OrderHolder holder;

    public OrdersManagementAdapter(Context context,List<NewOrdersManagmentList2.OrderProductlistBean> products)
    {
        this.products = products;
        this.accent = accent;
        // The inflater is fetched once here, so getView does not need a Context.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount()
    {
        return products.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent)
    {

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_orders_managment_s,
                    null);

            holder = new  OrderHolder();
            holder.image = (MyImageView) convertView.findViewById(R.id.listView_orders_new_imageView);
            holder.describe = (TextView) convertView.findViewById(R.id.listView_orders_new_describe);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.listView_orders_new_state_item);
            holder.num = (TextView) convertView.findViewById(R.id.listView_orders_new_num);
            holder.price = (TextView) convertView.findViewById(R.id.listView_orders_new_price);
            holder.flagImage = (MyImageView) convertView.findViewById(R.id.national_flag);
            holder.attribute =  (TextView) convertView.findViewById(R.id.product_attribute);
            convertView.setTag(holder);
        } else
        {
            holder = ( OrderHolder)convertView.getTag();
        }
        // Concatenating with an empty string turns the value into a String before it is passed on.
        ImageLoader2.loadImage("" + products.get(position).productImg,  holder.image);
        holder.describe.setText(products.get(position).productName);
        String childProductName = "childproductName=" + products.get(position).productName;
        holder.price.setText(products.get(position).productPrice);
        // The same conversion is used for quantity and attribute, so setText always receives text.
        holder.num.setText(products.get(position).productNumber + "");
        holder.attribute.setText(products.get(position).productAttribute + "");
        String orderType = products.get(position).orderType;
        String ordertype = "ordertype=" + orderType;
        // orderType must be non-null because equals is called on it. Types 1 and 5 hide the icon,
        // 2, 3, 4 and 6 each show their own icon, and any other value changes nothing here.
        if(orderType.equals("1") || orderType.equals("5"))
        {
            holder.stateIcon.setVisibility(View.GONE);
        }else if(orderType.equals("2")){
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setBackgroundResource(R.mipmap.nav_icon_reservations_nor);
        }else if(orderType.equals("3")){
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setBackgroundResource(R.mipmap.nav_icon_group_nor);
        }else if(orderType.equals("4")){
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setBackgroundResource(R.mipmap.members_hyzx_ms);
        }else if(orderType.equals("6")){
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setBackgroundResource(R.mipmap.sample_label_img);
        }
        // A nonzero importGoods marks an imported product, so the flag image is shown and loaded
        // from nationalFlagImage.
        if(products.get(position).importGoods != 0)
        {
            holder.flagImage.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage("" + products.get(position).nationalFlagImage,holder.flagImage );
        }
        else
        {
            // a recycled row may still show the flag of an imported product
            holder.flagImage.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Caches the row's child views, so a recycled row skips the findViewById lookups.
     */
    public class OrderHolder
    {
        public MyImageView image;
        public TextView describe;
        public ImageView stateIcon;
        public TextView num;
        public TextView price;
        public MyImageView flagImage;
        public TextView attribute;
    }
}
