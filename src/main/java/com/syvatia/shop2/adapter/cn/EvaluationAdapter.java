/*
 * Binds store reviews into a caller-chosen row layout, showing store name, comment date, comment
 * text, a score and the store image. An empty comment falls back to a fixed "no comment" message,
 * and an empty level shows "0分".
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Evalution;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class EvaluationAdapter extends BaseRecyclerAdapter<Evalution> {
	public EvaluationAdapter(Context context, int layoutId, List<Evalution> mDatas) {
		super(context, layoutId, mDatas);
	}

	@Override
	protected void convert(BaseViewHolder holder, Evalution item) {
		holder.setText(R.id.evaluation_business_name, item.getStoreName());
		holder.setText(R.id.evaluation_date, item.getCommentDate());
		MyImageView imageView = holder.getView(R.id.evaluation_user_image);
		// Only an empty string triggers the placeholder. A null comment throws
		// `NullPointerException` on `equals`.
		if (item.getCommentContent().equals("")) {
			holder.setText(R.id.evaluation_description, "此用户没有填写评论！");
		} else {
			holder.setText(R.id.evaluation_description, item.getCommentContent());
		}
		// A level of "4" is shown as "4分" (4 points). Null is not handled and throws.
		if (item.getCommentLevel().equals("")) {
			holder.setText(R.id.evaluation_goods_count, "0分");
		} else {
			holder.setText(R.id.evaluation_goods_count, item.getCommentLevel() + "分");
		}
		ImageLoader2.loadImage(item.getStoreImg(), imageView);
	}

}
