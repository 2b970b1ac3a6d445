/*
 * Feeds a RecyclerView with one row per audio item from an internal list that addAllData appends
 * to and clearData empties. Each bind shows the item's checked state as a pause or play icon plus
 * a visible or gone use label, and fills in title, artist and duration. A tap on a row reaches the
 * registered OnMediaCheckedListener with the position and item captured at bind time. This happens
 * only while the config object fetched at construction reports AUDIO mode, and every tap is also
 * passed to the analytics click tracker.
 */
package com.bilibili.boxing_impl.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.AudioMedia;
import com.bilibili.boxing_impl.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BoxingAudioAdapter extends RecyclerView.Adapter {
    private static final int NORMAL_TYPE = 1;

    private List<BaseMedia> mMedias;//该集合保存当前文件夹的所有音频信息
    /**
     * Owned by the adapter; the initial capacity of nine is not a limit. getSelectedMedias hands
     * out this live list, and setSelectedMedias rewrites its contents.
     */
    private List<BaseMedia> mSelectedMedias;
    private LayoutInflater mInflater;
    private OnMediaCheckedListener mOnCheckedListener;
    private View.OnClickListener mOnMediaClickListener;
    private boolean mMultiImageMode;
    private OnCheckListener mOnCheckListener;
    /**
     * Fetched once from the BoxingManager singleton, and onClick asks it for the mode at tap time.
     * A config object later replaced inside BoxingManager would not be seen here.
     */
    private BoxingConfig mMediaConfig;
    private Context context;


    public BoxingAudioAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mMedias = new ArrayList<>();
        mSelectedMedias = new ArrayList<>(9);
        mMediaConfig = BoxingManager.getInstance().getBoxingConfig();
    }

    //增加更多数据
    public void addAllData(List<BaseMedia> data) {
        // The start index is read before appending so the notice covers exactly the new rows. With
        // 20 items and 10 new ones, positions 20 to 29 are reported; a null list fails at addAll.
        int startPos = mMedias.size();
        mMedias.addAll(data);
        notifyItemRangeInserted(startPos, data.size());
    }

    public void clearData() {
        // The count is taken before clearing, because afterwards size is 0 and the removal notice
        // would cover nothing.
        int itemCount = mMedias.size();
        mMedias.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public List<BaseMedia> getAllMedias() {
        return mMedias;
    }

    @Override
    public int getItemCount() {
        return mMedias.size();
    }

    public List<BaseMedia> getSelectedMedias() {
        return mSelectedMedias;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it belongs to the slot rather than to a media item.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int i) {
        // The list must hold only AudioMedia or this cast throws. The holder cast holds because
        // onCreateViewHolder only creates AudioViewHolder.
        final AudioMedia media = (AudioMedia) mMedias.get(i);
        AudioViewHolder holder = (AudioViewHolder) baseHolder;
        // A new listener on every bind makes a recycled row report the position and item now bound
        // to it.
        holder.mClickView.setOnClickListener(new OnCheckListener(i, media));
        //是否选中
        if (media.isChecked()) {
            // Both branches set the icon and the label, because a recycled holder still carries
            // the state of its previous item.
            holder.mIvImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_fun_music_pause));
            holder.mTvUse.setVisibility(View.VISIBLE);
        } else {
            holder.mIvImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_fun_music_play));
            holder.mTvUse.setVisibility(View.GONE);
        }
        //设置数据
        if ("<unknown>".equals(media.getArtist())) {
            // An artist equal to the literal "<unknown>" is shown as empty text instead.
            holder.mTvName.setText("");
        } else {
            holder.mTvName.setText(media.getArtist());
        }
        holder.mTvTitle.setText(media.getTitle());
        holder.mTvDuration.setText(media.getDuration());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.layout_boxing_recycleview_audio_item, viewGroup, false);
        return new AudioViewHolder(view);
    }

    private class OnCheckListener implements View.OnClickListener {
        // 音乐的位置
        private int position;
        // 音乐的实体类
        private AudioMedia media;

        public OnCheckListener(int position, AudioMedia media) {
            this.position = position;
            this.media = media;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Outside AUDIO mode, or with no listener set, the tap is only tracked.
            if (mMediaConfig.getMode() == BoxingConfig.Mode.AUDIO) {
                if (mOnCheckedListener != null) {
                    mOnCheckedListener.onChecked(v, position, media);
                }
            }
            // This runs on every tap, whether or not the listener was called.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setSelectedMedias(List<BaseMedia> media) {
        // A null argument keeps the current selection and skips the refresh.
        if (media == null) {
            return;
        }
        mSelectedMedias.clear();
        mSelectedMedias.addAll(media);
        notifyDataSetChanged();
    }

    public void setOnCheckedListener(OnMediaCheckedListener mOnCheckedListener) {
        this.mOnCheckedListener = mOnCheckedListener;
    }

    public void setOnMediaClickListener(View.OnClickListener mOnMediaClickListener) {
        this.mOnMediaClickListener = mOnMediaClickListener;
    }

    /**
     * Looks up the row's child views once at creation, so binding does no view searches.
     */
    private static class AudioViewHolder extends RecyclerView.ViewHolder {
        //点击效果View
        View mClickView;
        //播放状态
        ImageView mIvImage;
        //音乐名字
        TextView mTvTitle;
        //所属人
        TextView mTvName;
        //音时长
        TextView mTvDuration;
        //使用状态
        TextView mTvUse;

        AudioViewHolder(View view) {
            super(view);
            mClickView = view.findViewById(R.id.mClickView);
            mIvImage = (ImageView) view.findViewById(R.id.mIvImage);
            mTvTitle = (TextView) view.findViewById(R.id.mTvTitle);
            mTvName = (TextView) view.findViewById(R.id.mTvName);
            mTvDuration = (TextView) view.findViewById(R.id.mTvDuration);
            mTvUse = (TextView) view.findViewById(R.id.mTvUse);
        }
    }

    public interface OnMediaCheckedListener {
        /**
         * Fired by a row tap in AUDIO mode with the bind-time position and item.
         */
        void onChecked(View checkView, int position, AudioMedia media);
    }

}
