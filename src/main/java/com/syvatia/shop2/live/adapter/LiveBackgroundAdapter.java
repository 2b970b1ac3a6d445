/*
 * Shows each CreditCard as a selectable theme card. Each card gets an image, three texts and
 * optional text colors, and its button is marked selected. In mode 0 one adapter-wide position
 * decides which row is selected, and setSelectedPosition changes that position and redraws the
 * list. In any other mode each item's own isLiveType flag decides, so several rows can be selected
 * at once.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.live.CreditCard;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class LiveBackgroundAdapter extends BaseRecyclerAdapter<CreditCard> {

    /**
     * Row marked selected in mode 0. It is compared with holder.getAdapterPosition(), so it uses
     * the RecyclerView's numbering of rows.
     */
    int selectedPosition;
    /**
     * 0 selects rows by selectedPosition; any other value takes selection from each item's
     * isLiveType.
     */
    int mode;

    public LiveBackgroundAdapter(Context mContext, List<CreditCard> mData, int selectedPosition, int mode) {
        super(mContext, R.layout.adapter_live_create_background, mData);
        this.selectedPosition = selectedPosition;
        this.mode = mode;
    }

    /**
     * Redraws every row, so the old row is cleared as well as the new one marked. It changes what
     * is shown only in mode 0.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CreditCard c) {
        // The close icon inside the theme view is hidden on every row of this list.
        ImageView ivLiveThemeClose = holder.getView(R.id.itemLiveLiveThemeView).findViewById(R.id.ivLiveThemeClose);
        ivLiveThemeClose.setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.itemLiveChoose)).setText("选择");

        ImageView ivLiveTheme = holder.getView(R.id.itemLiveLiveThemeView).findViewById(R.id.ivLiveTheme);
        ImageLoader2.loadImage(c.imgUrl, ivLiveTheme);

        TextView tvLiveThemeTitle = holder.getView(R.id.itemLiveLiveThemeView).findViewById(R.id.tvLiveThemeTitle);
        tvLiveThemeTitle.setText(c.title);
        // Each color is applied only when it is set; otherwise the layout's default color
        // stays. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (c.firstColor != null)
            tvLiveThemeTitle.setTextColor(Color.parseColor(c.firstColor));

        TextView tvLiveThemeContent = holder.getView(R.id.itemLiveLiveThemeView).findViewById(R.id.tvLiveThemeContent);
        tvLiveThemeContent.setText(c.subTitle);
        if (c.secondColor != null)
            tvLiveThemeContent.setTextColor(Color.parseColor(c.secondColor));

        TextView tvLiveThemeAction = holder.getView(R.id.itemLiveLiveThemeView).findViewById(R.id.tvLiveThemeAction);
        tvLiveThemeAction.setText(c.content);
        if (c.thirdColor != null)
            tvLiveThemeAction.setTextColor(Color.parseColor(c.thirdColor));
        Logger.logError("dssdasddadsa2",selectedPosition);

        // Both branches set the selected state explicitly because recycled holders keep their
        // earlier state. For example, with selectedPosition 2 only the row at adapter position 2
        // is selected and all others are cleared.
        if (mode == 0) {
            if (selectedPosition == holder.getAdapterPosition()) {
                holder.getView(R.id.orderCreateBt).setSelected(true);
            } else {
                holder.getView(R.id.orderCreateBt).setSelected(false);
            }
        } else {
            Logger.logError("qqqqqqqqqqqqqqqq",c.isLiveType);
            // The selected state follows the bean's own flag, independent of selectedPosition.
            holder.getView(R.id.orderCreateBt).setSelected(c.isLiveType);
        }

    }


}
