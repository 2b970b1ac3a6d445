/*
 * Binds one banner page: the constructor finds the image view inside the inflated item once, and
 * each updateUI call passes the page's string to ImageLoader2 to load into that view.
 */
package com.syvatia.shop2.utils.syvatiaUtils.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.Holder;
import com.syvatia.shop2.R;

public class BannerViewHolder extends Holder<String> {

    private ImageView imageView;

    public BannerViewHolder(Context context, View itemView) {
        super(itemView);
        imageView = (ImageView) ButterKnife.findById(itemView, R.id.banner_content_iv);
    }

    @Override
    protected void initView(View itemView) { }

    @Override
    public void updateUI(String data) {
        com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2.loadImage(data,imageView);
    }
}
