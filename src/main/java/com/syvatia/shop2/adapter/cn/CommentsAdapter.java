/*
 * Supplies a ListView with one row per Comments entry, inflating the layout id passed to the
 * constructor and filling one image and three text fields from the entry at each position.
 * getCount treats a null list as empty. getView keeps the row's child views in a ViewHolder stored
 * as the row's tag, so a recycled row skips the findViewById lookups. The list is kept by
 * reference, so changes made to it by the caller reach the screen only after notifyDataSetChanged.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Comments;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.ArrayList;

public class CommentsAdapter extends BaseAdapter {

    private Context context;
    private int layoutResId;
    private ArrayList<Comments> comments;

    public CommentsAdapter(Context context, int layoutResId, ArrayList<Comments> comments){

        this.context = context;
        this.layoutResId = layoutResId;
        this.comments = comments;

    }

    @Override
    public int getCount() {
        return (comments == null ? 0 : comments.size());
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null guard; positions come from the list view in the range
        // 0 to getCount() - 1.
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            convertView=LayoutInflater.from(context).inflate(layoutResId,null);

            MyImageView imageView = (MyImageView) convertView.findViewById(R.id.comment_iv);
            TextView storeName = (TextView) convertView.findViewById(R.id.comment_content);
            TextView commentDate = (TextView) convertView.findViewById(R.id.comment_time);
            TextView commentText = (TextView) convertView.findViewById(R.id.comment_contents);

            holder = new ViewHolder(imageView,storeName,commentDate,commentText);
            convertView.setTag(holder);

        }else{
            // Reuses the holder attached when the row was first inflated; the cast relies on every
            // recycled row having been created by this adapter.
            holder =(ViewHolder) convertView.getTag();
        }

        MyImageView imageView = holder.imageView;
        TextView storeName = holder.storeName;
        TextView commentDate = holder.commentDate;
        TextView commentText = holder.commentText;

        // Every field is rewritten on each call, because a recycled row still shows the values of
        // the position it displayed before.
        storeName.setText(comments.get(position).getStoreName());
        commentDate.setText(comments.get(position).getCommentDate());
        commentText.setText(comments.get(position).getCommentText());
        ImageLoader2.loadImage(comments.get(position).getUserImg(),imageView);

        return convertView;

    }

    private final class ViewHolder{
        public MyImageView imageView;
        public TextView storeName;
        public TextView commentDate;
        public TextView commentText;
        ViewHolder(MyImageView imageView, TextView storeName, TextView commentDate, TextView commentText) {
            this.imageView = imageView;
            this.storeName = storeName;
            this.commentDate = commentDate;
            this.commentText = commentText;
        }
    }
}
