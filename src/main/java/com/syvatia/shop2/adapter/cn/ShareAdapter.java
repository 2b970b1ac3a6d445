/*
 * Fills share options into a list through the base adapter: each row gets the option's name as
 * text and its SharePhotos value as an image.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.ShareAll;

import java.util.List;

public class ShareAdapter extends BaseRecyclerAdapter<ShareAll> {

    public ShareAdapter(Context context,int layoutResId, List mData) {
        super(context,layoutResId, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareAll item) {
         helper.setText(R.id.commonbase_textview, item.shareName);
         // SharePhotos is used as a drawable resource id, not a URL.
         helper.setImageResource(R.id.commonbase_line, item.SharePhotos);
    }
}
