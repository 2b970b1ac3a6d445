// Stand-in for ConvenientBanner's page holder (com.bigkoo.convenientbanner, obfuscated name): a RecyclerView holder that shows one item.
package com.bigkoo.convenientbanner.c;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class b_2<T> extends RecyclerView.ViewHolder {

    public b_2(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
