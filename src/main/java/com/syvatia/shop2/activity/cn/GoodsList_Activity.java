/*
 * Shows a "货品清单" list made of fifty default-constructed NewBrand entries, drawn by NewBrandAdapter
 * with the recyclerview_goodlist_item layout. No data is loaded. initRecyclerView has to run after
 * ButterKnife.bind, because it uses the bound RecyclerView.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.adapter.cn.NewBrandAdapter;
import com.syvatia.shop2.model.cn.NewBrand;

import java.util.ArrayList;
import java.util.List;

public class GoodsList_Activity extends ActivityBase {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    NewBrandAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodslist);
        ButterKnife.bind(this);

        initTitleBar("货品清单");

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Tells RecyclerView that adapter changes do not resize the list itself, so it can skip a
        // full relayout when items change.
        recyclerView.setHasFixedSize(true);
        goodsAdapter = new NewBrandAdapter(context, R.layout.recyclerview_goodlist_item, createPlaceholderBrands());
        recyclerView.setAdapter(goodsAdapter);
    }

    /**
     * Builds fifty entries with NewBrand's no-argument constructor, so each row shows whatever
     * defaults that class has.
     */
    public List<NewBrand> createPlaceholderBrands() {
        List<NewBrand> list = new ArrayList<>();

        for (int i = 0; i < 50; i++) {
            NewBrand b = new NewBrand();
            list.add(b);
        }

        return list;
    }
}
