/*
 * Lists search keywords, one TextView row per Keyword showing its keyword text; a null list counts
 * as empty.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.Keyword;

import java.util.List;

public class KeywordAdapter extends BaseAdapter {


    private Context context;
    private List<Keyword> keywords;//关键词集合

    public KeywordAdapter(Context context,List<Keyword> keywords) {
        this.context = context;
        this.keywords = keywords;
    }


    @Override
    public int getCount() {
        return keywords == null ? 0: keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call instead of reusing convertView, and because the parent
        // is null the layout's root layout params are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.search_listview_item, null);
        //绑定数据
        ((TextView) view.findViewById(R.id.search_listview_text)).setText(keywords.get(position).getKeyword());

        return view;
    }
}
