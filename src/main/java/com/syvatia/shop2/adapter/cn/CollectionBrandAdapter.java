/*
 * Lists saved brands or factories from a list of BrandApp, and the type given at construction
 * chooses the mode. Type 1 shows the brand name, brand certification icons and 逛逛品牌; any other
 * value shows the company name, factory icons and 逛逛工厂. Each holder records its row position on
 * every bind, and its look and more buttons pass that position to the OnBrandActionListener given
 * to setListener. removeBrand deletes from the list passed in and refreshes the rows.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.BrandApp;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class CollectionBrandAdapter extends BaseAdapter {
    private List<BrandApp> brands;
    private Context context;
    OnBrandActionListener listener;
    public static final String TAG = CollectionBrandAdapter.class.getName();
    private int type;

    public CollectionBrandAdapter(Context context, List<BrandApp> brands, int type) {
        this.brands = brands;
        this.type = type;
        this.context = context;
    }

    /**
     * Returns null for a position at or past the end; a negative position still reaches List.get
     * and throws.
     */
    public BrandApp getBrand(int position) {
        if (brands.size() > position) {
            return brands.get(position);
        }
        return null;
    }

    /**
     * The list passed to the constructor is changed in place, so its owner sees the removal;
     * notifyDataSetChanged makes the view ask for the count and rows again.
     */
    public void removeBrand(int position) {
        brands.remove(position);
        notifyDataSetChanged();
    }

    public int getCount() {
        return brands.size();
    }

    public Object getItem(int position) {
        return brands.get(position);
    }

    public long getItemId(int position) {
        // Ids equal positions, so they shift after removeBrand.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_collection_business, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Saved on every bind because a recycled holder would otherwise keep the position of the
        // row it was created for, and clicks would report the wrong item.
        holder.position = position;
        BrandApp brand = brands.get(position);
        ImageLoader2.loadImage(brand.logoImg, holder.icon);
        if (type == 1) {
            holder.nameTv.setText(brand.brandName);
            holder.lookBtn.setText("逛逛品牌");
        } else {
            holder.nameTv.setText(brand.companyName);
            holder.lookBtn.setText("逛逛工厂");
        }
        // Example: an approved brand with type 1 shows 官方认证 with the brand icon, while an
        // unapproved entry with type 2 shows 未认证 with the non-factory icon.
        if (type == 1) {
            if (brand.approve) {
                holder.provingTv.setText("官方认证");
                Drawable d = context.getResources().getDrawable(R.mipmap.brandcertification);
                // setCompoundDrawables draws with the bounds already on the drawable, so they are
                // set to its minimum size first.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                holder.provingTv.setCompoundDrawables(d, null, null, null);
            } else {
                holder.provingTv.setText("未认证");
                Drawable d = context.getResources().getDrawable(R.mipmap.nonbrandcertification);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                holder.provingTv.setCompoundDrawables(d, null, null, null);
            }
        } else {
            if (brand.approve) {
                holder.provingTv.setText("官方认证");
                Drawable d = context.getResources().getDrawable(R.mipmap.factorycertification);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                holder.provingTv.setCompoundDrawables(d, null, null, null);
            } else {
                holder.provingTv.setText("未认证");
                Drawable d = context.getResources().getDrawable(R.mipmap.nonfactorycertification);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                holder.provingTv.setCompoundDrawables(d, null, null, null);
            }
        }
        // Example: goodsQuantity 12 gives 共12件商品.
        holder.numberTv.setText("共" + brand.goodsQuantity + "件商品");
        return convertView;
    }

    /**
     * Inner rather than static, so clickBtn can read the adapter's listener field.
     */
    class ViewHolder {
        int position;
        @Bind(R.id.icon)
        MyImageView icon;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.proving_tv)
        TextView provingTv;
        @Bind(R.id.number_tv)
        TextView numberTv;
        @Bind(R.id.look_btn)
        Button lookBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.look_btn, R.id.more_btn})
        void clickBtn(View v) {
            // Clicks made before setListener is called are logged and dropped.
            if (listener == null) {
                Log.e(TAG, "你没有CollectionGoodsAdapterListener" + "" + " 没有设置");
                return;
            }
            switch (v.getId()) {
                case R.id.more_btn:
                    listener.onMore(position);
                    break;
                case R.id.look_btn:
                    listener.onLook(position);
                    break;
            }
        }
    }


    public void setListener(OnBrandActionListener listener) {
        this.listener = listener;
    }

    public interface OnBrandActionListener {
        void onMore(int position);

        void onLook(int position);
    }

}
