/*
 * Renders each row item, a list of category beans, as one LinearLayout filled with a MidImageView
 * per bean. Each cell gets an equal share of the screen width. Column count and text color are
 * plain fields read during binding, so changing them only affects rows bound afterwards.
 */
package com.syvatia.shop2.adapter.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.qincaoview.MidImageView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ClassFicationBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.List;

public class HomeCategoryAdapter extends BaseRecyclerAdapter<List<ClassFicationBean>> {

    private Context context;
    private int columnCount = 5;
    private String textColor = "#323232";

    public HomeCategoryAdapter(Context context, List<List<ClassFicationBean>> data) {
        super(context, R.layout.view_linerlayout, data);
        this.context = context;
    }

    /**
     * Takes effect only for rows bound after this call, since convert reads it at bind time; it
     * must stay positive because it divides the width.
     */
    public void setColumnCount(int count) {
        this.columnCount = count;
    }

    @Override
    protected void convert(BaseViewHolder holder, List<ClassFicationBean> bean) {
        LinearLayout layout = holder.getView(R.id.linearlayout);
        int padding = ScreenUtils.dp2px(super.context, 12f);
        int paddingBottom = ScreenUtils.dp2px(super.context, 15f);
        layout.setPadding(padding, 0, padding, paddingBottom);
        layout.removeAllViews();//移除所有view，有view复用的可能
        for (int i = 0; i < bean.size(); i++) {
            // Views are rebuilt for every bind rather than reused, which is why the layout is
            // cleared first.
            FrameLayout frameLayout = new MidImageView(context, bean.get(i), textColor);
            // Screen width minus both side paddings, split evenly across columns. For example, a
            // 1080px screen with 36px padding and 5 columns gives (1080 - 72) / 5 = 201px per
            // cell.
            int width = (ScreenUtils.getScreenWidth(super.context) - (padding * 2)) / columnCount;
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.addView(frameLayout);
        }
    }

    public void setTextColor(String color) {
        this.textColor = color;

    }

}
