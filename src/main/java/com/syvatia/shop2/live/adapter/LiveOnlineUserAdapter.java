/*
 * Binds audience rows with an avatar, a nickname, a manager badge and a pull-black button whose
 * presence depends on the mode. A single View.OnClickListener serves both the avatar and the
 * pull-black button. Each of those views carries its bean as a tag, so the listener can tell which
 * user was tapped.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.model.syvatiaBean.live.LiveOnlineUserBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class LiveOnlineUserAdapter extends BaseRecyclerAdapter<LiveOnlineUserBean.AudiencesBean> {
    /**
     * Mode 0 hides the pull-black button for everyone, mode 2 hides it for user type 1 only, and
     * any other mode shows it for all.
     */
    private int mode;
    private View.OnClickListener listener;

    public LiveOnlineUserAdapter(Context context, Integer layoutResId, List<LiveOnlineUserBean.AudiencesBean> data, int mode, View.OnClickListener listener) {
        super(context, layoutResId, data);
        this.mode = mode;
        this.listener = listener;
    }


    /**
     * Rebinds every row so the new mode applies at once.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final LiveOnlineUserBean.AudiencesBean onlineBean) {
        bindItem(holder, onlineBean);
    }

    private void bindItem(BaseViewHolder holder, LiveOnlineUserBean.AudiencesBean onlineBean) {
        CircleImageView ivOnlineUserIcon = holder.getView(R.id.ivOnlineUserIcon);
        TextView tvOnlineUserName = holder.getView(R.id.tvOnlineUserName);
        TextView tvOnlineUserPullBlack = holder.getView(R.id.tvOnlineUserPullBlack);
        TextView tvOnlineUserManager = holder.getView(R.id.tvOnlineUserManager);
        tvOnlineUserName.setText(onlineBean.getNickName());
        // Names longer than five characters are cut to their first five plus an ellipsis, e.g. a
        // seven-character name shows five characters and "…".
        if (!TextUtils.isEmpty(onlineBean.getNickName()) && onlineBean.getNickName().length() > 5) {
            tvOnlineUserName.setText(onlineBean.getNickName().substring(0, 5) + "…");
        }

        ivOnlineUserIcon.setTag(onlineBean);
        ImageLoader2.loadWithPlaceholder(onlineBean.getHeadImgUrl(), R.mipmap.myportraiticon, ivOnlineUserIcon);
        ivOnlineUserIcon.setOnClickListener(listener);
        // Reset to hidden before the check, because reused rows may still show the badge.
        tvOnlineUserManager.setVisibility(View.GONE);
        if (onlineBean.getUserType() == 1) {
            tvOnlineUserManager.setVisibility(View.VISIBLE);
        }
        if (this.mode == 0) {
            tvOnlineUserPullBlack.setVisibility(View.GONE);
        } else if (this.mode == 2 && onlineBean.getUserType() == 1) {
            tvOnlineUserPullBlack.setVisibility(View.GONE);
        } else {
            // Tag and listener are set only when the button is shown.
            tvOnlineUserPullBlack.setTag(onlineBean);
            tvOnlineUserPullBlack.setOnClickListener(listener);
            tvOnlineUserPullBlack.setVisibility(View.VISIBLE);
        }
    }
}
