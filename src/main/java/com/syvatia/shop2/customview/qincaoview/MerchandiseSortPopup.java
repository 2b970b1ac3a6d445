/*
 * Shows a popup that fills its parent and lists quality options in a RecyclerView. The adapter and
 * this class share goodQualityList, so addData appends to it and refreshes the list. Tapping a row
 * other than the selected one marks it selected, reports its quality id to the LoadCallback and
 * dismisses the popup. A touch-down that reaches the content view also dismisses it. Callers add
 * data, may preset the selection, and then call show with an anchor view.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.home2.GoodQualityAdapter;
import com.syvatia.shop2.model.syvatiaBean.homeBean.GoodQualityBean;
import com.syvatia.shop2.utils.common.PopupHelper;
import com.syvatia.shop2.utils.syvatiaUtils.callback.LoadCallback;

import java.util.ArrayList;
import java.util.List;

public class MerchandiseSortPopup {

    /**
     * The adapter holds this same list, so changes made here are what the adapter shows once it is
     * notified.
     */
    private List<GoodQualityBean> goodQualityList=new ArrayList<>();
    private LoadCallback qualityListener;
    private GoodQualityAdapter adapter;
    private PopupHelper popupHelper;

    public void setQualityListener(LoadCallback qualityListener) {
        this.qualityListener = qualityListener;
    }
    public MerchandiseSortPopup(Context context) {
        initView(context);
    }

    private void initView(Context context){
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_merchandise_recycler_view, null);
        RecyclerView sortRecyclerView=contentView.findViewById(R.id.sortRecyclerView);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter=new GoodQualityAdapter(context,goodQualityList);
        sortRecyclerView.setAdapter(adapter);

        PopupHelper.PopupBuilder popupBuilder=new PopupHelper.PopupBuilder(context);
        popupBuilder.setContentView(contentView);
        popupBuilder.setSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Without focus and with outside touches allowed, the screen behind the popup can still
        // take input.
        popupBuilder.setFocusable(false);
        popupBuilder.setOutsideTouchable(true);
        popupBuilder.setTouchable(true);
        popupHelper=popupBuilder.build();

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the row that is already selected does nothing and the popup stays open.
                // With row 2 selected, tapping 2 is ignored, while tapping 0 selects it, reports
                // it and dismisses.
                if (adapter.getSelectedPosition()!=position){
                    adapter.setSelectedPosition(position);
                    if (qualityListener!=null){
                        // The chosen quality id is delivered through the callback's onError
                        // method.
                        qualityListener.onError(goodQualityList.get(position).getQualityId());
                    }
                    if (popupHelper!=null){
                        popupHelper.dismiss();
                    }
                }
            }
        });

        // Returning false leaves the event unconsumed, so the popup closes without swallowing the
        // touch.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(popupHelper!=null){
                        popupHelper.dismiss();
                    }
                }
                return false;
            }
        });
    }

    public void show(View view){
        if (popupHelper!=null){
            // PopupHelper places the popup relative to the given anchor view.
            popupHelper.show(view);
        }
    }

    public PopupWindow getPopupWindow(){
        return popupHelper.getPopupWindow();
    }

    public void setSelectedPosition(int curPosition){
        adapter.setSelectedPosition(curPosition);
    }

    /**
     * New items go after the existing ones with no check for duplicates, and positions used for
     * selection index into the combined list.
     */
    public void addData(List<GoodQualityBean> data){
        goodQualityList.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
