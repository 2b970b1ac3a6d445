/*
 * Shows category names in a list where one selected row is highlighted with a visible underline
 * and darker text.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.Category;

import java.util.List;

public class CategoryAdapter2 extends BaseRecyclerAdapter<Category>
{

    /**
     * Adapter position of the highlighted row; -1, the starting value, matches no row.
     */
    private int selectedPosition = -1;

    public CategoryAdapter2(Context context,List<Category> category)
    {
        super(context,R.layout.fragment_hlb_home_listview,category);
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // Every row is rebound, so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    @Override protected void convert(BaseViewHolder ViewHolder,Category category)
    {
        TextView categoryName = (TextView) ViewHolder.getView(R.id.sideSlip_tv_item);
        View line = ViewHolder.getView(R.id.sideSlip_line);
       categoryName.setText(category.getCategoryName());
        // Both branches set the line and the colour, so a recycled row never keeps a stale
        // highlight.
        if(selectedPosition == ViewHolder.getAdapterPosition()){
            line.setVisibility(View.VISIBLE);
            categoryName.setTextColor(context.getResources().getColor(R.color.color_grey_333333));
        }else{
            line.setVisibility(View.GONE);
            categoryName.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
         }
    }
}
