/*
 * Lists the wallet options in item_my_wallet_option and turns the base adapter's row click into an
 * OnOptionClickListener call that also carries the tapped OptionBean.
 */
package com.syvatia.shop2.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.Personal.MyUser;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

/**
 * The wallet's option entries (icon, title, subtitle); a tap reports the entry to the listener.
 */
public class MyWalletOptionAdapter extends BaseRecyclerAdapter<MyUser.OptionBean> {

    public interface OnOptionClickListener {
        void onOptionClick(View view, int position, MyUser.OptionBean optionBean);
    }

    public MyWalletOptionAdapter(Context context, List<MyUser.OptionBean> data, final OnOptionClickListener listener) {
        super(context, R.layout.item_my_wallet_option, data);
        // The base adapter has already subtracted the header row, so position indexes the data
        // list and getItem returns the tapped option; with a null listener, taps are ignored.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    listener.onOptionClick(view, position, getItem(position));
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MyUser.OptionBean item) {
        ImageView icon = holder.getView(R.id.optionIcon);
        // imgUrl is handed to ImageLoader2 to fill the icon.
        ImageLoader2.loadImage(item.imgUrl, icon);
        holder.setText(R.id.optionTitle, item.title);
        holder.setText(R.id.optionSubTitle, item.subTitle);
    }
}
