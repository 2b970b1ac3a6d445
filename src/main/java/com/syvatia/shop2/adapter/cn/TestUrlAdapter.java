/*
 * Lists url@name entries in a RecyclerView, showing each URL and name and marking the row whose
 * URL equals the selected one.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;

import java.util.List;

public class TestUrlAdapter extends BaseRecyclerAdapter<String> {
    String selectedUrl;

    public TestUrlAdapter(Context context, List list) {
        super(context, R.layout.item_test_url, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        // each entry is "url@name"
        String[] s = data.split("@");
        // split returns the pieces around each @, so hostA@Dev gives hostA and Dev. An entry
        // without @ throws ArrayIndexOutOfBoundsException at s[1].
        String url = s[0];
        String name = s[1];
        holder.setText(R.id.url_tv, s[0]);
        holder.setText(R.id.name_tv, s[1]);
        holder.setVisible(R.id.setlect_tv, selectedUrl!=null&& url.equals(selectedUrl));
    }

    /**
     * Redraws every row, because the marker must change on both the old and the new selection.
     */
    public void setSelectedUrl(String selectedUrl) {
        this.selectedUrl = selectedUrl;
        notifyDataSetChanged();
    }
}
