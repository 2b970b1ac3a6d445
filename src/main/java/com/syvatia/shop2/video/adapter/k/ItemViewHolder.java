/*
 * Caches the border, icon and name child views of one list row, so a RecyclerView adapter can bind
 * data without looking them up again.
 */
package com.syvatia.shop2.video.adapter.k;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;

public class ItemViewHolder extends RecyclerView.ViewHolder{

    public View borderView;
    public ImageView iconView;
    public TextView nameView;

    /**
     * The row layout must contain all three ids; a missing id leaves its field null.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        borderView = itemView.findViewById(R.id.mBorderView);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        nameView = (TextView) itemView.findViewById(R.id.name);
    }
}
