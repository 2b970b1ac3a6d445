/*
 * Binds NewBrand rows into the caller's layout by setting the productName view to a fixed label
 * icon followed by fixed text, the same for every item regardless of the NewBrand passed in.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.model.cn.NewBrand;

import java.util.List;

public class NewBrandAdapter extends BaseRecyclerAdapter<NewBrand>{


    public NewBrandAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewBrand o) {
        // The row layout must contain a MyTextView with id productName, or this cast fails.
        MyTextView productName = (MyTextView) holder.getView(R.id.productName);
        productName.setResImageLefttText(R.mipmap.thepresaielabelicon,"万妮娇女装春装潮短外套开衫女小外套薄百搭春夏外搭 5153");
    }
}
