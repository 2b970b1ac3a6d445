/*
 * Renders option rows for a pop-up list. The row at selectPosition is marked selected, with its
 * text selected and its indicator image visible; the other rows are unselected, and their image is
 * kept invisible so it still holds its space.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodSelectPopViewItemBean;

import java.util.List;

public class LivePopViewAdapter extends BaseRecyclerAdapter<LiveGoodSelectPopViewItemBean> {
    /**
     * Starts at 0, so the first row is highlighted until told otherwise; it is compared with the
     * holder's adapter position, which counts any header rows.
     */
    private int selectPosition = 0;
    public LivePopViewAdapter(Context context, List<LiveGoodSelectPopViewItemBean> data) {
        super(context, R.layout.item_live_select_popview,data);
    }

    /**
     * Only stores the value; rows change their look once the caller notifies the adapter.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
    public int getSelectPosition() {
        return selectPosition;
    }
    @Override
    protected void convert(final BaseViewHolder holder, final LiveGoodSelectPopViewItemBean bean) {
        TextView textView = holder.getView(R.id.popTitle);
        ImageView imageView = holder.getView(R.id.popTitleImg);
        textView.setText(bean.getTextStr());
        if (selectPosition == holder.getAdapterPosition()){
            textView.setSelected(true);
            imageView.setVisibility(View.VISIBLE);
        } else{
            textView.setSelected(false);
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
