/*
 * Shows the picture grid of a report form with two card kinds: type 0 is the add-picture tile and
 * type 1 is a chosen picture with a delete button. Every clickable view carries its
 * LiveReportAlbumBean as a tag and shares the one listener passed in. The handler can therefore
 * tell actions apart by the tapped view and find the item with getTag.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseMultiItemAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.SelectableRoundedImageView;
import com.syvatia.shop2.customview.qincaoview.RatioRelativeLayout;
import com.syvatia.shop2.model.syvatiaBean.live.LiveReportAlbumBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.List;

public class LiveReportAlbumAdapter extends BaseMultiItemAdapter<LiveReportAlbumBean> {
    private View.OnClickListener listener;

    public LiveReportAlbumAdapter(Context context, List<LiveReportAlbumBean> data, View.OnClickListener listener) {
        super(context, data);
        this.listener = listener;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int spacingWidth = screenWidth / 2;
        // 添加图片
        addItemType(0, R.layout.adapter_livereport_pic_item);
        // 查看图片
        addItemType(1, R.layout.adapter_livereport_picselect_item);

    }

    @Override
    protected void convert(BaseViewHolder holder, LiveReportAlbumBean item) {
        // Types other than 0 and 1 fall to default and are left unbound.
        switch (item.getItemType()) {
            case 0:
                bindPic(holder, item);
                break;
            case 1:
                bindSelectPic(holder, item);
                break;
            default:
                break;
        }
    }

    public void bindPic(BaseViewHolder holder, LiveReportAlbumBean item) {
        RelativeLayout ratioRelativeLayout = (RatioRelativeLayout) holder.getView(R.id.ratioReLiveReportPic);
        ImageView ivliveReportPic = (ImageView) holder.getView(R.id.ivliveReportPic);
        // The tag lets the shared listener find which bean the tapped tile belongs to.
        ratioRelativeLayout.setTag(item);
        ratioRelativeLayout.setOnClickListener(listener);
    }

    public void bindSelectPic(BaseViewHolder holder, LiveReportAlbumBean item) {
        RelativeLayout ratioRelativeLayout = (RatioRelativeLayout) holder.getView(R.id.ratioReLiveReportSelectPic);
        SelectableRoundedImageView ivliveReportSelectPic = (SelectableRoundedImageView) holder.getView(R.id.ivliveReportSelectPic);
        TextView tvliveReportSelectPicDelect = (TextView) holder.getView(R.id.tvliveReportSelectPicDelect);
        // The delete text and the picture tile carry the same bean, so the listener tells delete
        // from open only by which view was tapped.
        tvliveReportSelectPicDelect.setTag(item);
        tvliveReportSelectPicDelect.setOnClickListener(listener);
        ratioRelativeLayout.setTag(item);
        ratioRelativeLayout.setOnClickListener(listener);
        // An empty or null originUrl falls back to a bundled drawable, so a recycled card never
        // keeps an earlier picture.
        if (!TextUtils.isEmpty(item.getOriginUrl())) {
            ImageLoader2.loadImage(item.getOriginUrl(), ivliveReportSelectPic);
        } else {
            ImageLoader2.loadResource(R.drawable.image, ivliveReportSelectPic);
        }
    }
}
