/*
 * Shows a list of picked media, each either a video or an image, as rows that display a thumbnail
 * loaded from the local file path, a duration label, a remove button, and an add button that is
 * hidden on the last row. Taps on the thumbnail and on the remove button go to a
 * MediaPickerListener along with the bound position and bean. The adapter never changes the medias
 * list itself, so the caller must edit the list and notify the adapter, so that rows and the
 * positions they hold are bound again.
 */
package com.syvatia.shop2.adapter.home.fun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.fun.FunMediaBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FunMediaPickerAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private MediaPickerListener listener;

    /**
     * Kept by reference, so getItemCount and onBindViewHolder always read the caller's current
     * list.
     */
    private List<FunMediaBean> medias;

    public FunMediaPickerAdapter(Context context, List<FunMediaBean> medias, MediaPickerListener listener) {
        this.medias = medias;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MediaItemViewHolder viewHolder = (MediaItemViewHolder) holder;

        // The close button is made visible on every bind, so no row can keep a hidden state from
        // an earlier use of the view.
        viewHolder.closeButton.setVisibility(View.VISIBLE);

        // Only the last row hides the add button. With three items, position 2 hides it and
        // positions 0 and 1 show it. Both branches set visibility because holders are recycled.
        if (position == medias.size() - 1) {
            viewHolder.addButton.setVisibility(View.GONE);
        } else {
            viewHolder.addButton.setVisibility(View.VISIBLE);
        }
        String url;
        // 说明是视频
        if (medias.get(position).viewType == 0) {
            url = "file://" + medias.get(position).videoMedia.getPath();
            String formatTime = VideoMedia.formatTimeWithMin(medias.get(position).mediaInfo.duration);
            viewHolder.timeView.setText(formatTime);
        } else {
            url = "file://" + medias.get(position).imageMedia.getPath();
            viewHolder.timeView.setText("0:03");
        }

        ImageLoader2.loadImage(url, viewHolder.imageView);

        // Both listeners capture the position passed to this bind and look the bean up again on
        // click. After removing items, the caller must notify the adapter so that each row
        // captures its new position.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPreviewClick(v, position, medias.get(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveClick(v, position, medias.get(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout, whatever the viewType, because getItemViewType is not
        // overridden.
        View view = inflater.inflate(R.layout.adapter_fun_video_picker_item, parent, false);
        return new MediaItemViewHolder(view);
    }

    /**
     * Looks up the four child views once per inflated row, so later binds reuse them without
     * searching again.
     */
    private static class MediaItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        private TextView timeView;

        private ImageView closeButton;

        private ImageView addButton;

        MediaItemViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.mIvImage);
            timeView = (TextView) view.findViewById(R.id.mTvTime);
            closeButton = (ImageView) view.findViewById(R.id.mIvClose);
            addButton = (ImageView) view.findViewById(R.id.mIvAdd);
        }
    }

    /**
     * Callbacks for the row's thumbnail and close button. Each receives the clicked view, the
     * row's position at bind time and the bean at that position.
     */
    public interface MediaPickerListener {

        /**
         * 预览点击
         *
         * @param view
         * @param position
         * @param bean
         */
        void onPreviewClick(View view, int position, FunMediaBean bean);

        /**
         * 关闭点击
         *
         * @param view
         * @param position
         * @param bean
         */
        void onRemoveClick(View view, int position, FunMediaBean bean);
    }


}
