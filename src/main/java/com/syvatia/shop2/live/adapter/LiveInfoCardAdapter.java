/*
 * Shows activity cards in fixed-size cells. Each cell draws its card through LiveThemeView and
 * offers edit and delete buttons, which report the card and its adapter position to an optional
 * OnCardClickListener.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveThemeView;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LiveInfoCardAdapter extends BaseRecyclerAdapter<LiveRoomInfo.ActivityCardBean> {

    /**
     * Cell size in pixels, fixed in the constructor. Width is a third of the screen and height
     * adds 21 dp to it, e.g. a 1080-pixel screen at density 3 gives 360 by 423.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;

    private OnCardClickListener listener;

    public LiveInfoCardAdapter(Context context, List<LiveRoomInfo.ActivityCardBean> data, OnCardClickListener listener) {
        super(context, R.layout.adapter_live_info_card_item, data);
        itemWidth = ScreenUtils.getScreenWidth(context) / 3;
        itemHeight = itemWidth + ScreenUtils.dp2px(context, 21);

        this.listener = listener;
    }


    @Override
    protected void convert(final BaseViewHolder holder, final LiveRoomInfo.ActivityCardBean card) {
        View mContentView = holder.getView(R.id.mContentView);
        ViewGroup.LayoutParams mContentViewLayoutParams = mContentView.getLayoutParams();
        mContentViewLayoutParams.width = itemWidth;
        mContentViewLayoutParams.height = itemHeight;
        // The params object is changed in place rather than set again, so requestLayout is what
        // makes the new size take effect.
        mContentView.requestLayout();

        LiveThemeView mLiveThemeView = (LiveThemeView) holder.getView(R.id.mLiveThemeView);
        mLiveThemeView.updateData(card);
        TextView tv_edit = holder.getView(R.id.tv_edit);
        TextView tv_del = holder.getView(R.id.tv_del);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener may be null, in which case taps only reach the click tracker. The
                // position is read at tap time and counts any header rows of the base adapter.
                if (listener != null){
                    listener.onEdit(v,holder.getAdapterPosition(),card);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null){
                    listener.onDelete(v,holder.getAdapterPosition(),card);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Both callbacks receive the tapped view, the adapter position at tap time and the bound card.
     */
    public interface OnCardClickListener {
        void onDelete(View v, int position, LiveRoomInfo.ActivityCardBean card);

        void onEdit(View v, int position, LiveRoomInfo.ActivityCardBean card);
    }


}
