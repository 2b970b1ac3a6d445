/*
 * Lists news items with a row layout chosen by the caller. Each Information_List entry shows its
 * title, read, comment and like counts, an image, and a pinned icon when getTop() is "true".
 * Tapping a row opens News_DetailsActinity with the item's id, image URL and title as extras, then
 * reports the click to the analytics helper. The list is held by reference from the constructor.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.News_DetailsActinity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Information_List;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 类的作用:资讯列表adapter
 */

public class InformationAdapter extends BaseAdapter {
    private Context context;
    /**
     * Inflated for each new row, so it must contain the six view ids looked up in getView.
     */
    private int layoutId;
    private ArrayList<Information_List> infoList;

    public InformationAdapter(Context context, int layoutId, ArrayList<Information_List> infoList) {
        super();
        this.context = context;
        this.layoutId = layoutId;
        this.infoList = infoList;
    }

    @Override
    public int getCount() {
        if (infoList == null) {
            return 0;
        } else {
            return infoList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        final InformationViewHolder holder;
        // Only a freshly inflated view builds a holder; a recycled one supplies it through its
        // tag.
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new InformationViewHolder((MyImageView) v.findViewById(R.id.information_list_imv),
                    (TextView) v.findViewById(R.id.information_list_text),
                    (TextView) v.findViewById(R.id.information_list_tv),
                    (TextView) v.findViewById(R.id.information_list_tv1),
                    (TextView) v.findViewById(R.id.information_list_tv2),
                    (ImageView) v.findViewById(R.id.information_zhiding_iv));
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (InformationViewHolder) v.getTag();
        }

        holder.titleView.setText(infoList.get(position).getTitle());
        // Each count is joined to its unit label; a read count of 15, for example, shows "15阅读".
        holder.readCountView.setText(infoList.get(position).getReadNum() + "阅读");
        holder.commentCountView.setText(infoList.get(position).getReviewNum() + "评论");
        holder.likeCountView.setText(infoList.get(position).getGoodNum() + "赞");
        final MyImageView imageView = holder.image;
        // The image load is posted to run later on the UI thread, and the runnable reads the list
        // entry at that later time rather than when it was posted.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                ImageLoader2.loadImage(infoList.get(position).getImgUrl(), imageView);
            }
        });
        // Only the exact string "true" shows the pinned icon, and any other value hides it; a null
        // getTop() throws, since equals is called on it.
        if (infoList.get(position).getTop().equals("true")) {
            holder.topIcon.setVisibility(View.VISIBLE);
        } else {
            holder.topIcon.setVisibility(View.GONE);
        }
        // A new listener replaces the previous one on every bind, so a recycled row opens the item
        // now at its position.
        v.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, News_DetailsActinity.class);
                // The extras are keyed by these strings, and the receiving activity reads them by
                // the same keys.
                intent.putExtra("Information_details_id", infoList.get(position).getInfoId());
                intent.putExtra("Information_details_img", infoList.get(position).getImgUrl());
                intent.putExtra("Information_details_title", infoList.get(position).getTitle());
                Logger.logError("dddddddd", infoList.get(position).getTitle());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return v;
    }

    /**
     * Holds the six views found when a row is inflated and is reused through the row's tag.
     */
    private final class InformationViewHolder {

        public MyImageView image;//图片

        public TextView titleView;//题目

        public ImageView topIcon;//置顶图标


        public TextView readCountView;

        public TextView commentCountView;

        public TextView likeCountView;

        public InformationViewHolder(MyImageView image, TextView titleView, TextView readCountView, TextView commentCountView, TextView likeCountView, ImageView topIcon) {
            super();
            this.image = image;
            this.topIcon = topIcon;
            this.titleView = titleView;
            this.readCountView = readCountView;
            this.commentCountView = commentCountView;
            this.likeCountView = likeCountView;
        }
    }

}
