/*
 * Shows the sensitive words as rows with the word text and a delete icon. getView reuses a
 * recycled row through the ShieldWordHolder kept in its tag and binds the word at that position. A
 * click on the icon only reports the view, position and bean to the optional
 * OnShieldWordDeleteListener. The adapter never removes the word itself, so the listener has to
 * change the list and notify the adapter.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.live.LiveShieldWordBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 类功能：敏感词
 */
public class LiveShieldWordAdapter extends BaseAdapter {

    private List<LiveShieldWordBean> shieldWords;
    private OnShieldWordDeleteListener listener;

    private LayoutInflater inflater;

    public LiveShieldWordAdapter(Context context, List<LiveShieldWordBean> shieldWords, OnShieldWordDeleteListener listener) {
        this.shieldWords = shieldWords;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shieldWords.size();
    }

    @Override
    public Object getItem(int i) {
        return shieldWords.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids follow the row order rather than the word.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final LiveShieldWordBean word = shieldWords.get(position);
        ShieldWordHolder holder;
        if (null == view) {
            holder = new ShieldWordHolder();
            view = inflater.inflate(R.layout.adapter_live_shield_word_item, null);
            holder.text = (TextView) view.findViewById(R.id.mTvName);
            holder.deleteIcon = (ImageView) view.findViewById(R.id.mIvDelete);
            view.setTag(holder);
        } else {
            holder = (ShieldWordHolder) view.getTag();
        }
        holder.text.setText(word.getContent());
        // A new click handler is attached on every bind, so a recycled row reports its current
        // position and word, not those it was first built with.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without a listener the click is still tracked but nothing is deleted.
                if (null != listener) {
                    listener.onDeleteClick(view, position, word);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    private static class ShieldWordHolder {
        TextView text;
        ImageView deleteIcon;
    }

    /**
     * Called with the tapped icon view, the row's position and its bean. Deleting the word and
     * refreshing the adapter are up to the implementer.
     */
    public interface OnShieldWordDeleteListener {
        void onDeleteClick(View view, int position, LiveShieldWordBean word);
    }
}
