/*
 * Binds UserSetUp rows of a settings list, showing title and titleValue, with layout fixed by
 * adapter position. Position 1 shows a portrait image loaded from titleValue in place of the value
 * text. Position 4 hides the right-hand arrow, position 3 shows it only when titleValue is "去绑定",
 * and every other row shows it.
 */
package com.syvatia.shop2.adapter.collection;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.Personal.UserSetUp;

import java.util.List;

public class UserSetUpAdapter extends BaseRecyclerAdapter<UserSetUp> {

    public UserSetUpAdapter(Context context, int layoutId, List<UserSetUp> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserSetUp userSetUp) {
        holder.setText(R.id.user_set_listView_text, userSetUp.title);
        holder.setText(R.id.user_set_listView_monitor, userSetUp.titleValue);
        // 头像
        holder.setVisible(R.id.user_set_portrait, holder.getAdapterPosition() == 1);
        // 文字
        holder.setVisible(R.id.user_set_listView_monitor, holder.getAdapterPosition() != 1);
        // The portrait URL is loaded only when titleValue is non-empty; with an empty value the
        // portrait stays visible but no new image is requested.
        if (holder.getAdapterPosition() == 1 && !TextUtils.isEmpty(userSetUp.titleValue)) {
            holder.setImageUrl(R.id.user_set_portrait, userSetUp.titleValue);//加载头像
        }
        ImageView switchImageView = holder.getView(R.id.user_set_listView_right);
        // INVISIBLE rather than GONE keeps the arrow's space, so text stays aligned with rows that
        // show it.
        if (holder.getAdapterPosition() == 3 || holder.getAdapterPosition() == 4) {
            if (holder.getAdapterPosition() == 4) {
                switchImageView.setVisibility(View.INVISIBLE);
            } else {
                if ("去绑定".equals(userSetUp.titleValue)) {
                    switchImageView.setVisibility(View.VISIBLE);
                } else {
                    switchImageView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            switchImageView.setVisibility(View.VISIBLE);
        }


    }
}
