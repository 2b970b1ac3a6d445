/*
 * Feeds a grid of emoji icons from a list of entries pairing emoji text with a drawable resource
 * id, reusing item views through a holder stored as the view tag. A tap on a cell reports its
 * position, text and resource id to OnEmojiClickListener.
 */
package com.syvatia.shop2.adapter.home.fun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表情适配器
 */
public class EmojiGridAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference.
     */
    private List<Map.Entry<String ,Integer>> emojis = new ArrayList<>();
    private LayoutInflater inflater;
    private OnEmojiClickListener listener;

    public EmojiGridAdapter(Context context,List<Map.Entry<String ,Integer>> emojis, OnEmojiClickListener listener){
        this.emojis = emojis;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Map.Entry<String,Integer> entry = emojis.get(position);
        EmojiViewHolder holder;
        // A new view is inflated and its holder stored as the tag only when no recycled view is
        // given; otherwise the cached holder is reused.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.adapter_fun_grid_emoji,parent,false);
            holder = new EmojiViewHolder();
            holder.clickView = convertView.findViewById(R.id.mClickView);
            holder.emojiImage = convertView.findViewById(R.id.mIvEmoji);
            convertView.setTag(holder);
        }else{
            holder = (EmojiViewHolder) convertView.getTag();
        }

        holder.emojiImage.setImageResource(entry.getValue());
        // The listener is set again on every call because a recycled view may previously have
        // shown another entry.
        holder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(position,entry.getKey(),entry.getValue());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }
    private static class EmojiViewHolder {
        View clickView;
        ImageView emojiImage;
    }
    public interface OnEmojiClickListener{
        void onClick(int position,String text, Integer value);
    }
}
