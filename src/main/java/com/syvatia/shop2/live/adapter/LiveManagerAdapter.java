/*
 * Lists live-room managers with avatar, nickname and authorisation time in a plain
 * RecyclerView.Adapter of one view type. onCreateViewHolder inflates a ManagerViewHolder that
 * caches the row views. onBindViewHolder fills those views from the bean at that position and
 * forwards taps on the row's click area to an optional OnManagerClickListener.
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

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.live.LiveManagerBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LiveManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveManagerBean> data;
    private OnManagerClickListener listener;
    private LayoutInflater inflater;

    public LiveManagerAdapter(Context context, List<LiveManagerBean> data, OnManagerClickListener listener) {
        this.data = data;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor is read directly, so it must not be null, and changes
        // to it show only after a notify call.
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Any exception during binding is printed and swallowed, leaving the row with whatever it
        // showed before.
        try {
            final LiveManagerBean liveManagerBean = data.get(position);
            // The cast holds because onCreateViewHolder only ever creates ManagerViewHolder.
            ManagerViewHolder holder = (ManagerViewHolder) viewHolder;
            //头像
            if (!TextUtils.isEmpty(liveManagerBean.getManagerUserIcon())) {
                // With an empty icon URL nothing is loaded, so a reused holder keeps the previous
                // avatar.
                ImageLoader2.loadImage(liveManagerBean.getManagerUserIcon(), holder.headerImage);
            }
            //昵称
            holder.nameText.setText(liveManagerBean.getManagerNickName());
            holder.descText.setText("授权时间 " + liveManagerBean.getUpdatedTime());
            holder.clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The view is disabled for 300 ms and re-enabled by a posted runnable, so a
                    // quick second tap is ignored.
                    v.setEnabled(false);
                    v.postDelayed(() -> v.setEnabled(true), 300);
                    if (listener != null) {
                        // The position passed is the one captured when the row was bound.
                        listener.onManagerClick(v, position, liveManagerBean);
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
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params and RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.adapter_live_my_manager_item, parent, false);
        ManagerViewHolder holder = new ManagerViewHolder(view);
        return holder;
    }

    public class ManagerViewHolder extends RecyclerView.ViewHolder {
        View clickView;
        ImageView headerImage;
        TextView nameText;
        TextView descText;

        public ManagerViewHolder(View itemView) {
            super(itemView);
            this.clickView = itemView.findViewById(R.id.mClickView);
            this.headerImage = itemView.findViewById(R.id.mIvHeader);
            this.nameText = itemView.findViewById(R.id.mTvName);
            this.descText = itemView.findViewById(R.id.mTvDesc);
            TextView removeView = itemView.findViewById(R.id.mTvRemove);
        }
    }

    public interface OnManagerClickListener {
        void onManagerClick(View view, int index, LiveManagerBean bean);
    }
}
