/*
 * Shows saved FactoryGoods in list rows with image, country flag, tagged name, minimum order,
 * price, quality label and a buy button whose state follows the goods status. Holders are cached
 * in the row view's tag and record their row position on each bind. The buy and more buttons pass
 * that position to the OnGoodsActionListener set through setListener. getGoods and removeGoods
 * read and delete entries by that position, and removal refreshes the rows.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.model.cn.FactoryGoods;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class CollectionGoodsAdapter extends BaseAdapter {
    List<FactoryGoods> goods;

    OnGoodsActionListener listener;
    public static final String TAG = CollectionGoodsAdapter.class.getSimpleName();

    /**
     * context is not kept; getView inflates from the parent's context instead.
     */
    public CollectionGoodsAdapter(Context context, List<FactoryGoods> goods) {
        this.goods = goods;
    }

    /**
     * Returns null for a null list or a position at or past the end; a negative position still
     * reaches List.get.
     */
    public FactoryGoods getGoods(int position) {
        if (goods != null && goods.size() > position) {
            return goods.get(position);
        }
        return null;
    }

    /**
     * Removes from the caller's list in place and asks the view to rebuild its rows.
     */
    public void removeGoods(int position) {
        goods.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null list; getGoods is the only method here that checks for null.
     */
    public int getCount() {
        return goods.size();
    }

    public Object getItem(int position) {
        return goods.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_collection_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Stored on every bind so a recycled holder reports the row it now shows.
        holder.position = position;
        FactoryGoods good = goods.get(position);
        // A null entry returns before any view is set, so the row keeps whatever it showed last.
        if (good == null) {
            return convertView;
        }
        holder.nameTv.setResImageLefttText(
                ProductTagUtils.getTagIconRes(good.supplyType),
                good.goodsName);
        if (!TextUtils.isEmpty(good.countryImgUrl)) {
            holder.flag_imageView.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(good.countryImgUrl, holder.flag_imageView);
            // The 5 px left padding makes room after the flag; resetting it to 0 in the other
            // branch keeps recycled rows consistent.
            holder.nameTv.setPadding(5, 0, 0, 0);
        } else {
            holder.flag_imageView.setVisibility(View.GONE);
            holder.nameTv.setPadding(0, 0, 0, 0);
        }

        ImageLoader2.loadImage(good.goodsImg, holder.icon);
        String measurementUnit = good.measurementUnit;
        // Example: singleMinNum 20 and unit kg give 20kg起订.
        holder.wholesaleTv.setText(good.singleMinNum + measurementUnit + "起订");
        // Example: a minPrice of 12.5 shows as ￥12.50.
        holder.picTv.setText("￥" + String.format("%.2f", good.minPrice));
        holder.quality_rate.setText(good.qualityName);
        Logger.logError("fdfdfgfddf",good.qualityName);

        // Buying is disabled only when the status is not 6 and ifDelete is 0. For example, status
        // 3 with ifDelete 0 disables it, while status 3 with ifDelete 1, or any status 6, enables
        // it.
        if (good.goodStatus !=6 && good.ifDelete==0) {
            holder.buyBtn.setEnabled(false);
            holder.buyBtn.setText("商品已下架");
        } else {
            holder.buyBtn.setEnabled(true);
            holder.buyBtn.setText("购买商品");
        }

        return convertView;
    }

    public class ViewHolder {
        int position;
        @Bind(R.id.icon)
        MyImageView icon;
        @Bind(R.id.flag_imageView)
        MyImageView flag_imageView;
        @Bind(R.id.name_tv)
        MyTextView nameTv;
        @Bind(R.id.wholesale_tv)
        TextView wholesaleTv;
        @Bind(R.id.type_image)
        ImageView typeImage;
        @Bind(R.id.pic_tv)
        TextView picTv;
        @Bind(R.id.more_btn)
        ImageButton moreBtn;
        @Bind(R.id.buy_btn)
        Button buyBtn;
        //质检率
        @Bind(R.id.quality_rate)
        TextView quality_rate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.buy_btn, R.id.more_btn})
        void clickBtn(View v) {
            // Clicks made before setListener is called are logged and ignored.
            if (listener == null) {
                Log.e(TAG, "你没有CollectionGoodsAdapterListener" + "" + " 没有设置");
                return;
            }
            switch (v.getId()) {
                case R.id.more_btn:
                    listener.onMore(position);
                    break;
                case R.id.buy_btn:
                    listener.onBuy(position);
                    break;
            }
        }
    }

    public void setListener(OnGoodsActionListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsActionListener {
        void onMore(int position);

        void onBuy(int position);
    }
}
