/*
 * Backs a RecyclerView of image thumbnails counted four positions to a row, fed by addAllData and
 * emptied by clearData. Each bind draws the checked state with a checkbox drawable and the item's
 * number, and loads a round thumbnail of the media path through the BoxingMediaLoader singleton.
 * It also shows a bottom spacer on items in the last row. Each item has two click targets: the
 * check view calls onChecked and the click view calls onPreview. Both work only while the current
 * BoxingManager config is in MULTI_IMG mode, and every tap is reported to the analytics tracker.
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

import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BoxingImageAdapter extends RecyclerView.Adapter {
    public static final int NORMAL_TYPE = 1;

    private List<BaseMedia> mMedias;//该集合保存当前文件夹的所有图片信息
    /**
     * This is the very list the caller passed to the constructor, so setSelectedMedias rewrites it
     * for the caller as well.
     */
    private List<BaseMedia> mSelectedMedias;
    private LayoutInflater mInflater;
    private OnMediaCheckedListener mOnCheckedListener;
    private View.OnClickListener mOnMediaClickListener;
    private boolean mMultiImageMode;
    private OnCheckListener mOnCheckListener;
    private Context context;


    public BoxingImageAdapter(Context context, List<BaseMedia> selectedMedias) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mMedias = new ArrayList<>();
        mSelectedMedias = selectedMedias;
    }

    //增加更多数据
    public void addAllData(List<BaseMedia> data) {
        // The start index is read before appending so the insert notice names only the new items.
        // With 8 items and 4 new ones, positions 8 to 11 are reported.
        int startPos = mMedias.size();
        mMedias.addAll(data);
        notifyItemRangeInserted(startPos, data.size());
    }

    public void clearData() {
        // The count is taken before clearing; after clear the size is 0.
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

    /**
     * Returns the same live list as getAllMedias.
     */
    public List<BaseMedia> getMedias() {
        return mMedias;
    }

    public List<BaseMedia> getSelectedMedias() {
        return mSelectedMedias;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, not tied to a particular media item.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int i) {
        // The list must hold only ImageMedia or this cast throws. The holder is always a
        // MediaViewHolder from onCreateViewHolder.
        final ImageMedia media = (ImageMedia) mMedias.get(i);
        MediaViewHolder holder = (MediaViewHolder) baseHolder;
        // Fresh listeners on every bind make a recycled holder report the media now shown in it.
        holder.mCheckedView.setOnClickListener(new OnCheckListener(media));
        holder.mClickView.setOnClickListener(new OnPreviewListener(media));

        // Rows are counted as groups of four positions: positions 0 to 3 form row 0, and 4 to 7
        // form row 1.
        int currentRow = i / 4;
        // The spacer is reset first because holders are recycled. A holder that showed it for a
        // last-row item would otherwise keep it.
        holder.mEmptyView.setVisibility(View.GONE);

        String item = "数据条数->" + mMedias.size();
        String currentItem = "当前行->" + currentRow;
        String allItem = "总行数->" + mMedias.size() / 4;

        // 最后一行显示底部留白
        if (currentRow == (int) Math.ceil(mMedias.size() / 4f) - 1) {
            // The last row is ceil(size / 4) - 1, and float division keeps a partial row. With 10
            // items ceil(2.5) is 3, so row 2 (positions 8 and 9) gets the spacer; with 8 items,
            // row 1 (positions 4 to 7) gets it.
            holder.mEmptyView.setVisibility(View.VISIBLE);
        }

        //是否被选中
        boolean check = media.isChecked();
        if (check) {
            // Concatenating with "" makes sure setText receives text rather than a number it could
            // take as a resource id.
            holder.mIvChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_boxing_media_checkbox_checked));
            holder.mTvChecked.setText("" + media.getNum());
            holder.mTvChecked.setVisibility(View.VISIBLE);
        } else {
            // The number is cleared and hidden with GONE so a recycled holder drops the previous
            // item's value.
            holder.mIvChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_boxing_media_checkbox_normal));
            holder.mTvChecked.setText("");
            holder.mTvChecked.setVisibility(View.GONE);
        }
        // The thumbnail is requested on every bind so a recycled image view shows this item's
        // file.
        BoxingMediaLoader.getInstance().displayRoundThumbnail(holder.mIvImage, media.getPath(), 4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.layout_boxing_recycleview_image_item, viewGroup, false);
        return new MediaViewHolder(view);
    }

    private class OnCheckListener implements View.OnClickListener {
        private ImageMedia media;

        public OnCheckListener(ImageMedia media) {
            this.media = media;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The mode is read from the singleton at tap time, so a config change applies to rows
            // that are already bound.
            BoxingConfig.Mode mode = BoxingManager.getInstance().getBoxingConfig().getMode();
            if (mode == BoxingConfig.Mode.MULTI_IMG) {
                if (mOnCheckedListener != null) {
                    mOnCheckedListener.onChecked(v, media);
                }
            }
            // This runs for every tap, whether or not the listener was reached.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private class OnPreviewListener implements View.OnClickListener {
        private ImageMedia media;

        public OnPreviewListener(ImageMedia media) {
            this.media = media;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // This follows the same MULTI_IMG gate as the check listener, but calls onPreview
            // instead.
            BoxingConfig.Mode mode = BoxingManager.getInstance().getBoxingConfig().getMode();
            if (mode == BoxingConfig.Mode.MULTI_IMG) {
                if (mOnCheckedListener != null) {
                    mOnCheckedListener.onPreview(v, media);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setSelectedMedias(List<BaseMedia> medias) {
        // A null argument leaves the current selection untouched and skips the refresh.
        if (medias == null) {
            return;
        }
        mSelectedMedias.clear();
        mSelectedMedias.addAll(medias);
        // Asks the RecyclerView to rebind every visible row.
        notifyDataSetChanged();
    }

    public void setOnCheckedListener(OnMediaCheckedListener onCheckedListener) {
        this.mOnCheckedListener = onCheckedListener;
    }

    public void setOnMediaClickListener(View.OnClickListener onMediaClickListener) {
        this.mOnMediaClickListener = onMediaClickListener;
    }

    /**
     * Looks up the item's child views once at creation, so binding does no view searches.
     */
    private static class MediaViewHolder extends RecyclerView.ViewHolder {
        View mClickView;
        ImageView mIvImage;
        View mCheckedView;
        ImageView mIvChecked;
        TextView mTvChecked;
        TextView mTvRatio;
        View mEmptyView;

        MediaViewHolder(View view) {
            super(view);
            mClickView = view.findViewById(R.id.mClickView);
            mIvImage = (ImageView) view.findViewById(R.id.mIvImage);
            mCheckedView = view.findViewById(R.id.mCheckedView);
            mIvChecked = (ImageView) view.findViewById(R.id.mIvChecked);
            mTvChecked = (TextView) view.findViewById(R.id.mTvChecked);
            mTvRatio = (TextView) view.findViewById(R.id.mTvRatio);
            mEmptyView = view.findViewById(R.id.mEmptyView);
        }
    }

    /**
     * Callbacks for the check view and the click view of an image item; neither fires outside
     * MULTI_IMG mode.
     */
    public interface OnMediaCheckedListener {
        void onChecked(View checkView, ImageMedia media);

        void onPreview(View checkView, ImageMedia media);
    }

}
