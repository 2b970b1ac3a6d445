/*
 * Binds each ExcellentReferee to a row whose layout the caller picks, filling a name label and an
 * image from the item's public fields.
 */
package com.syvatia.shop2.referee;

import android.content.Context;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.login.ExcellentReferee;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class ExcellentRefereeAdapter extends BaseRecyclerAdapter<ExcellentReferee> {
    /**
     * The layout passed as itemLayoutId must contain itemExcellentTextView and
     * itemExcellentImageView, because convert looks both up on every bind.
     */
    public ExcellentRefereeAdapter(Context context, int itemLayoutId, List<ExcellentReferee> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExcellentReferee item) {
        holder.setText(R.id.itemExcellentTextView, item.excellentName);
        ImageLoader2.loadImage(item.excellentUrl, ((ImageView) holder.getView(R.id.itemExcellentImageView)));
    }
}
