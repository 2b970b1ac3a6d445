/*
 * Supplies one keyword TextView per FunKeywordEntity to a list-style container; in this package,
 * FunUserAdapter's history row uses it through a WrapwordLayout. getView reuses a recycled view
 * through the holder kept in its tag, writes the keyword text and sets a click listener. That
 * listener reports the tapped view and entity to OnKeywordClickListener.
 */
package com.syvatia.shop2.adapter.home.fun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.fun.FunKeywordEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class KeywordHistoryAdapter extends BaseAdapter {

    /**
     * Read directly by every count, item and view lookup. The list is not copied.
     */
    private List<FunKeywordEntity> keywords;

    private LayoutInflater inflater;

    private OnKeywordClickListener listener;

    public KeywordHistoryAdapter(Context context, List<FunKeywordEntity> keywords, OnKeywordClickListener listener) {
        this.keywords = keywords;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeywordViewHolder keywordViewHolder;
        // A new view is inflated only when none is recycled, and its holder is stored in the tag.
        // A recycled view returns its holder from the tag. Inflating with a null parent means the
        // item root's layout parameters are not applied from any parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_fun_search_item, null);
            keywordViewHolder = new KeywordViewHolder();
            keywordViewHolder.keywordView = (TextView) convertView.findViewById(R.id.mTvKeyword);
            convertView.setTag(keywordViewHolder);
        } else {
            keywordViewHolder = (KeywordViewHolder) convertView.getTag();
        }

        final FunKeywordEntity keyword = keywords.get(position);
        keywordViewHolder.keywordView.setText(keyword.getKeywords());

        // The listener is replaced on each call, so a recycled view always reports the keyword it
        // currently shows, not the one it showed before.
        keywordViewHolder.keywordView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKeywordClick(v, keyword);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    /**
     * Caches the keyword text view, so a recycled row does not search for it again.
     */
    private static class KeywordViewHolder {
        private TextView keywordView;
    }

    /**
     * Receives the tapped text view and the entity it shows.
     */
    public interface OnKeywordClickListener {

        /**
         * 历史关键字点击
         *
         * @param view
         * @param entity
         */
        void onKeywordClick(View view, FunKeywordEntity entity);
    }
}
