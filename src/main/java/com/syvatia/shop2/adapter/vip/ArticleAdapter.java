/*
 * Binds each article item to a row: the cover URL goes to ImageLoader2 with the image view, and
 * the title and summary go straight into their text views. The caller passes in the layout, so it
 * must contain all four view ids used here.
 */
package com.syvatia.shop2.adapter.vip;

import android.content.Context;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.vip.college.ArticleItemBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class ArticleAdapter extends BaseRecyclerAdapter<ArticleItemBean> {
    public ArticleAdapter(Context context, int layoutId, List<ArticleItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleItemBean itemBean) {
        ImageView image = holder.getView(R.id.iv_article_item_img);
        ImageLoader2.loadImage(itemBean.getCoverUrl(), image);
        holder.setText(R.id.tv_article_item_title,itemBean.getTitle());
        holder.setText(R.id.tv_article_item_sum,itemBean.getSummary());
        // The read count is joined to a suffix meaning people have studied it, so 120 shows as
        // 120人已学.
        holder.setText(R.id.tv_article_item_count,itemBean.getReadNum() + "人已学");
    }
}
