/*
 * Binds each annotated view field of LiveAnchorFinishFragment to the view with the matching id,
 * and clears those fields again. bind looks up each id through the finder and, where the field is
 * narrower than View, casts the result to the field's type; the quoted field text is what the
 * finder reports if a view is missing or of the wrong type. unbind sets the same fifteen fields
 * back to null so the fragment stops holding views. ButterKnife.bind and ButterKnife.unbind in the
 * fragment find this class through its name, the target class name followed by $$ViewBinder.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.Live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The type bound to LiveAnchorFinishFragment lets bind and unbind set the fragment's
 * package-visible fields directly.
 */
public class LiveAnchorFinishFragment$$ViewBinder<T extends LiveAnchorFinishFragment>
    implements ButterKnife.ViewBinder<T>
{

    /**
     * The fragment passes its inflated root view as obj, so every id is resolved under that view.
     */
    public void bind(ButterKnife.Finder finder, T target, Object obj)
    {
        // Fields declared as plain View need only findRequiredView, with no castView step;
        // mLayoutSex is handled the same way.
        target.mBackView = (View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.mBackView, "field 'mBackView'");
        // castView checks that the found view fits TextView and reports the id and field text if
        // it does not.
        target.mTvStatusDesc = (TextView)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.tv_status_desc, "field 'mTvStatusDesc'"), com.syvatia.shop2.R.id.tv_status_desc, "field 'mTvStatusDesc'");
        target.mIvHeader = (ImageView)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.iv_header, "field 'mIvHeader'"), com.syvatia.shop2.R.id.iv_header, "field 'mIvHeader'");
        target.mTvNickname = (TextView)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.tv_nickname, "field 'mTvNickname'"), com.syvatia.shop2.R.id.tv_nickname, "field 'mTvNickname'");
        target.mLayoutSex = (View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.layout_sex, "field 'mLayoutSex'");
        target.mIvSex = (ImageView)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.iv_sex, "field 'mIvSex'"), com.syvatia.shop2.R.id.iv_sex, "field 'mIvSex'");
        target.mTvLiveDuration = (TextView)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.tv_live_duration, "field 'mTvLiveDuration'"), com.syvatia.shop2.R.id.tv_live_duration, "field 'mTvLiveDuration'");
        target.mTvViewCount = (TextView)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.tv_view_count, "field 'mTvViewCount'"), com.syvatia.shop2.R.id.tv_view_count, "field 'mTvViewCount'");
        target.mTvLikeNum = (TextView)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.tv_like_num, "field 'mTvLikeNum'"), com.syvatia.shop2.R.id.tv_like_num, "field 'mTvLikeNum'");
        target.mTvFollowNum = (TextView)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.tv_follow_num, "field 'mTvFollowNum'"), com.syvatia.shop2.R.id.tv_follow_num, "field 'mTvFollowNum'");
        target.mTvSaleProfit = (TextView)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.tv_sale_profit, "field 'mTvSaleProfit'"), com.syvatia.shop2.R.id.tv_sale_profit, "field 'mTvSaleProfit'");
        target.mTvSaleMoney = (TextView)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.tv_sale_money, "field 'mTvSaleMoney'"), com.syvatia.shop2.R.id.tv_sale_money, "field 'mTvSaleMoney'");
        target.mTvSaleNum = (TextView)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.tv_sale_num, "field 'mTvSaleNum'"), com.syvatia.shop2.R.id.tv_sale_num, "field 'mTvSaleNum'");
        target.mBtnLiveIntroduction = (Button)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.btn_live_introduction, "field 'mBtnLiveIntroduction'"), com.syvatia.shop2.R.id.btn_live_introduction, "field 'mBtnLiveIntroduction'");
        // Last binding; the fifteen fields set here match, one for one, those cleared in unbind.
        target.mBtnMyWallet = (Button)finder.castView((View)finder.findRequiredView(obj, com.syvatia.shop2.R.id.btn_my_wallet, "field 'mBtnMyWallet'"), com.syvatia.shop2.R.id.btn_my_wallet, "field 'mBtnMyWallet'");
    }

    /**
     * Called from ButterKnife.unbind in the fragment's onDestroy; afterwards every bound field is
     * null, which the reply handler in the fragment checks through mIvHeader.
     */
    public void unbind(T target)
    {
        target.mBackView = null;
        target.mTvStatusDesc = null;
        target.mIvHeader = null;
        target.mTvNickname = null;
        target.mLayoutSex = null;
        target.mIvSex = null;
        target.mTvLiveDuration = null;
        target.mTvViewCount = null;
        target.mTvLikeNum = null;
        target.mTvFollowNum = null;
        target.mTvSaleProfit = null;
        target.mTvSaleMoney = null;
        target.mTvSaleNum = null;
        target.mBtnLiveIntroduction = null;
        target.mBtnMyWallet = null;
    }
}
