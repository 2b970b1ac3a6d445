/*
 * Lists an order's goods and lets runs of the same goods expand or collapse. start passes the full
 * list as a serializable extra. onCreate reads that list into goodsList and copies it into
 * visibleGoods, the list the adapter displays. On each footer tap the listener rebuilds
 * visibleGoods from goodsList and then refreshes the adapter.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.adapter.cn.OrderGoodsAdapter;
import com.syvatia.shop2.model.cn.Goods_Kind;
import com.syvatia.shop2.model.cn.Goods_orderBean;

import java.util.ArrayList;

/**
 * 我的订单 货品清单 页面
 */

public class MyOrderGoodsListActivity extends ActivityBase {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The full list from the intent; clicks change its items' flags but never its contents.
     */
    ArrayList<Goods_orderBean> goodsList;
    /**
     * The adapter keeps this same reference, which is why the list is cleared and refilled in
     * place rather than replaced.
     */
    ArrayList<Goods_orderBean> visibleGoods = new ArrayList<>();
    OrderGoodsAdapter adapter;

    public static void start(Context context, ArrayList<Goods_orderBean> goodsList) {
        Intent intent = new Intent(context, MyOrderGoodsListActivity.class);
        intent.putExtra("MyOrder_Good_LIST", goodsList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_goods_list);
        ButterKnife.bind(this);
        initTitleBar("货品清单");
        // The extra must be present, because addAll on a null list throws NullPointerException.
        goodsList = (ArrayList<Goods_orderBean>) getIntent().getSerializableExtra("MyOrder_Good_LIST");
        visibleGoods.addAll(goodsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter=new OrderGoodsAdapter(context,visibleGoods);
        recyclerView.setAdapter(adapter);
        adapter.setOnGoodsClickListener(new OrderGoodsAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(Goods_orderBean goods) {
                //0.先清除可见商品列表
                visibleGoods.clear();
                //1.判断当前商品操作是 打开/收起  when  点击了footView按钮
                boolean isOpen=goods.isFootShow==Goods_Kind.FootOpen;
                isOpen=goods.isFootShow==Goods_Kind.FootClose?false:isOpen;
                //2.遍历全部商品goodsList,如果同款商品id相同
                int count=0;
                // Items keep their goodsList order, and count numbers the items with the tapped
                // goodsId 1, 2, 3 and so on. Expanding shows every such item and gives the second
                // one NoneVisble. Collapsing shows the first two, gives the second FootOpen and
                // hides the rest. For example, with A, A, A, B: expanding shows all four, and
                // collapsing shows A, A and then B if its isShowAll is true.
                for(Goods_orderBean goodsItem:goodsList){
                    if(goods.goodsId.equals(goodsItem.goodsId)){
                        count++;
                        //2.1 如果同款商品id相同,则遍历到点击元素goods,设置该元素对应的footView
                        //2.1.1 如果点击的是打开按钮,则将所有同款商品加上显示栏目
                        if(isOpen){
                            goodsItem.isShowAll=true;
                            if(count==2){
                                goodsItem.isFootShow=Goods_Kind.NoneVisble;
                            }
                            visibleGoods.add(goodsItem);
                        }else
                            //2.1.2 如果点击的是收起按钮
                            if(count>2){
                                goodsItem.isShowAll=false;//将其余所有同款商品被隐藏
                            }else {
                                goodsItem.isShowAll=true;
                                if(count==2) {
                                    goodsItem.isFootShow = Goods_Kind.FootOpen;
                                }
                                visibleGoods.add(goodsItem);
                            }
                    }else {
                        // Items of other goods keep their earlier isShowAll state, so collapsing
                        // one group leaves any other group as it was.
                        if(goodsItem.isShowAll) {
                            visibleGoods.add(goodsItem);
                        }
                    }
                }
                // A full refresh is used because items can be added or removed anywhere in the
                // list.
                adapter.notifyDataSetChanged();
            }
        });
    }

}
