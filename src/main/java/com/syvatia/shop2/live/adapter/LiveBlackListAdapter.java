/*
 * Shows a RecyclerView list of blacklisted audience members, one row per LiveBlackListBean, with
 * avatar, nickname, update time and the operator's nickname. onCreateViewHolder inflates a row,
 * and BlackListViewHolder looks up its child views once per row. onBindViewHolder fills those
 * views from the list and sends taps on the row's click view to the supplied OnItemClickListener
 * with the bound position and bean.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.live.LiveBlackListBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LiveBlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is the caller's own instance, kept by reference. getItemCount reads its size
     * directly, so changes made by the caller appear once the adapter is notified.
     */
    private List<LiveBlackListBean> items;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public LiveBlackListAdapter(Context context, List<LiveBlackListBean> items, LiveBlackListAdapter.OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is printed and leaves the row partly filled instead of
        // crashing the list. One example is a holder that fails the BlackListViewHolder cast.
        try {
            final LiveBlackListBean bean = items.get(position);
            BlackListViewHolder viewHolder = (BlackListViewHolder) holder;
            // An empty icon URL skips loading and clears the avatar a recycled row showed
            // before, with any load still pending for it.
            if (!TextUtils.isEmpty(bean.getAudienceUserIcon())) {

                ImageLoader2.loadImage(bean.getAudienceUserIcon(), viewHolder.avatarImage);
            } else {
                Glide.with(viewHolder.avatarImage.getContext()).clear(viewHolder.avatarImage);
            }
            viewHolder.nameText.setText(bean.getAudienceNickName());
            viewHolder.timeText.setText("直播时间 " + bean.getUpdatedTime());
            viewHolder.managerText.setText("管理员：" + bean.getOperatorNickName());
            viewHolder.clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(final View v) {
                    // Disabling the view and re-enabling it 300 ms later drops repeated taps
                    // within that window. The listener therefore fires at most once per 300 ms for
                    // a given row.
                    v.setEnabled(false);
                    v.postDelayed(() -> v.setEnabled(true), 300);
                    if (listener != null) {
                        // position is the value captured when this row was bound, not the holder's
                        // current adapter position.
                        listener.onItemClick(v, position, bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row layout params from the
        // RecyclerView without adding it; RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.adapter_live_black_list_item, parent, false);
        return new BlackListViewHolder(view);
    }

    /**
     * Callback for row taps. The adapter accepts a null listener, and then a tap only re-enables
     * after the delay and records the click for analytics.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, LiveBlackListBean bean);
    }

    /**
     * ViewHolder
     */
    public class BlackListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Tap target for the row; click handling is set on this view, not on the whole item view.
         */
        View clickView;
        ImageView avatarImage;
        TextView nameText;
        TextView timeText;
        TextView managerText;

        public BlackListViewHolder(View itemView) {
            super(itemView);
            clickView = itemView.findViewById(R.id.mClickView);
            avatarImage = itemView.findViewById(R.id.mIvHeader);
            nameText = itemView.findViewById(R.id.mTvName);
            timeText = itemView.findViewById(R.id.mTvTime);
            managerText = itemView.findViewById(R.id.mTvManagerName);
            TextView removeText = itemView.findViewById(R.id.mTvRemove);
        }
    }
}
