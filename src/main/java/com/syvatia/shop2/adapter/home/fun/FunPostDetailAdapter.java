/*
 * Adds a header row type on top of CommentAdapter. The view type of each position is read from its
 * FunMultiBean. Type 2 inflates the header layout, and every other type is created by
 * CommentAdapter. Binding for every position, the header included, is passed straight to
 * CommentAdapter.
 */
package com.syvatia.shop2.adapter.home.fun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.fun.FunMultiBean;

import java.util.List;

public class FunPostDetailAdapter extends CommentAdapter {

    public FunPostDetailAdapter(Context context, List<FunMultiBean> items, OnCommentActionListener listener) {
        super(context, items, listener);
    }

    @Override
    public int getItemCount() {
        // Counts every bean in the shared items list, header entries included.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean itself decides its row type, so the header appears wherever a bean with type 2
        // sits in the list.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 2: header view
        if (viewType == 2) {
            // The header layout is inflated as it is. Nothing in it is bound by this class.
            View view = inflater.inflate(R.layout.adapter_fun_post_detail_header_item, parent, false);
            return new HeaderViewHolder(view);

        } else {
            return super.onCreateViewHolder(parent,viewType);
        }
    }

    /**
     * Keeps no child view references, so this class fills nothing in the header per position.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }
    }
}
