/*
 * Renders category tabs from LivePageNavigation, showing the selected tab with 16 sp text and its
 * underline, and every other tab with 15 sp text and no underline.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageNavigation;

import java.util.List;

public class LiveTabAdapter extends BaseRecyclerAdapter<LivePageNavigation> {
    /**
     * Starts at 0, so the first tab is selected until setSelectPosition is called.
     */
    private int selectPosition = 0;

    public LiveTabAdapter(Context context, List<LivePageNavigation> data) {
        super(context, R.layout.view_live_tablayout_item, data);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds all rows so the old tab loses the selected style and the new one gains it.
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final LivePageNavigation bean) {
        TextView textView = holder.getView(R.id.live_item_textView);
        textView.setText(bean.getCategoryName());
        // Compared with the adapter position, which counts any header rows of the base adapter.
        if (selectPosition == holder.getAdapterPosition()){
            textView.setTextSize(16);
            holder.setVisible(R.id.live_item_line,true);
        } else {
            textView.setTextSize(15);
            holder.setVisible(R.id.live_item_line,false);
        }
    }
}
