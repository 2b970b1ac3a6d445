/*
 * Lists audio media as selectable rows that show title and duration. Each row's border and title
 * colour reflect the AudioMedia's checked flag. A tap on the border hands that media to
 * MusicSelectListener2. The adapter does not change the checked flag itself, so the listener's
 * owner must update the items and notify the adapter for the highlight to move. Every item is cast
 * to AudioMedia during binding.
 */
package com.syvatia.shop2.adapter.home.fun;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.AudioMedia;
import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FunMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BaseMedia> medias;

    /**
     * Kept so that colours can be resolved through ContextCompat on each bind.
     */
    private Context context;

    private MusicSelectListener2 listener;

    private LayoutInflater inflater;

    public FunMusicAdapter(Context context, List<BaseMedia> medias, MusicSelectListener2 listener) {
        this.context = context;
        this.medias = medias;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a ClassCastException when an item is not an
        // AudioMedia, is printed. The row then keeps whatever a recycled view showed before.
        try {
            final AudioMedia media = (AudioMedia) medias.get(position);
            final MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
            boolean checked = media.isChecked();
            // A checked item gets the checked border and the orange title. Otherwise it gets the
            // normal border and a white title. Both branches set both values because holders are
            // reused across items.
            if (checked) {
                musicViewHolder.border.setBackgroundResource(R.drawable.shape_video_face_filter_box_checked);
                musicViewHolder.title.setTextColor(ContextCompat.getColor(context,R.color.video_orange));

            } else {
                musicViewHolder.border.setBackgroundResource(R.drawable.shape_video_face_filter_box_normal);
                musicViewHolder.title.setTextColor(ContextCompat.getColor(context,R.color.white));
            }
            musicViewHolder.duration.setText(media.getDuration());
            musicViewHolder.title.setText(media.getTitle());
            // The click listener captures this row's media object rather than its position, so it
            // keeps pointing at the same item even if the list shifts.
            musicViewHolder.border.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMediaSelected(media);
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
        // A single layout serves every row, because getItemViewType is not overridden.
        View view = inflater.inflate(R.layout.adapter_fun_music_item, parent, false);
        return new MusicViewHolder(view);
    }

    /**
     * Holds the border that takes both the click and the checked background, plus the duration and
     * title text views.
     */
    public class MusicViewHolder extends RecyclerView.ViewHolder {

        public View border;

        public TextView duration;

        public TextView title;

        public MusicViewHolder(View view) {
            super(view);
            border = view.findViewById(R.id.mBorderView);
            duration = (TextView) view.findViewById(R.id.mTvTime);
            title = (TextView) view.findViewById(R.id.name);
        }
    }

    /**
     * Called with the tapped media only. The implementer decides what becomes checked and must
     * notify the adapter.
     */
    public interface MusicSelectListener2 {
        // 选择了某音乐
        void onMediaSelected(BaseMedia media);
    }

}
