package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.CircleProgressBar2;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.tencent.player.SuperPlayerView;

/**
 * Binds the views of a FunVideoItemFragment's layout to its fields and clears them again. bind and
 * unbind must list the same fields, so a field added to one belongs in the other.
 */
public class FunVideoItemFragment$$ViewBinder<T extends FunVideoItemFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. ButterKnife throws if the id is missing from source and uses the
   * description string to name the field, so a layout without any of these ids fails here rather
   * than leaving a null field. Fields assigned before a failing lookup stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Reused for every lookup. It only carries the result of findRequiredView to the assignment
    // that follows.
    View view;
    view = finder.findRequiredView(source, R.ViewId.mVideoPlayer, "field 'mVideoPlayer'");
    // A view of another widget class under this id fails with a cast error here rather than at its
    // first use in the fragment.
    target.mVideoPlayer = finder.castView(view, R.ViewId.mVideoPlayer, "field 'mVideoPlayer'");
    view = finder.findRequiredView(source, R.ViewId.mIvCover, "field 'mIvCover'");
    target.mIvCover = finder.castView(view, R.ViewId.mIvCover, "field 'mIvCover'");
    view = finder.findRequiredView(source, R.ViewId.mHeaderAnimView, "field 'mHeaderAnimView'");
    // Assigned without castView because this field is a plain View, so any widget class under the
    // id fits.
    target.mHeaderAnimView = view;
    view = finder.findRequiredView(source, R.ViewId.mIvHeader, "field 'mIvHeader'");
    target.mIvHeader = finder.castView(view, R.ViewId.mIvHeader, "field 'mIvHeader'");
    view = finder.findRequiredView(source, R.ViewId.mLayoutCare, "field 'mLayoutCare'");
    target.mLayoutCare = view;
    view = finder.findRequiredView(source, R.ViewId.mIvCare, "field 'mIvCare'");
    target.mIvCare = finder.castView(view, R.ViewId.mIvCare, "field 'mIvCare'");
    view = finder.findRequiredView(source, R.ViewId.mLayoutPrize, "field 'mLayoutPrize'");
    target.mLayoutPrize = view;
    view = finder.findRequiredView(source, R.ViewId.mIvPrize, "field 'mIvPrize'");
    target.mIvPrize = finder.castView(view, R.ViewId.mIvPrize, "field 'mIvPrize'");
    view = finder.findRequiredView(source, R.ViewId.mTvPrize, "field 'mTvPrize'");
    target.mTvPrize = finder.castView(view, R.ViewId.mTvPrize, "field 'mTvPrize'");
    view = finder.findRequiredView(source, R.ViewId.mLayoutComment, "field 'mLayoutComment'");
    target.mLayoutComment = view;
    view = finder.findRequiredView(source, R.ViewId.mTvComment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.ViewId.mTvComment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.ViewId.mLayoutShare, "field 'mLayoutShare'");
    target.mLayoutShare = view;
    view = finder.findRequiredView(source, R.ViewId.mTvShare, "field 'mTvShare'");
    target.mTvShare = finder.castView(view, R.ViewId.mTvShare, "field 'mTvShare'");
    view = finder.findRequiredView(source, R.ViewId.mLayoutMore, "field 'mLayoutMore'");
    target.mLayoutMore = view;
    view = finder.findRequiredView(source, R.ViewId.mBottomView, "field 'mBottomView'");
    target.mBottomView = view;
    view = finder.findRequiredView(source, R.ViewId.mLayoutCart, "field 'mLayoutCart'");
    target.mLayoutCart = view;
    view = finder.findRequiredView(source, R.ViewId.mTvDesc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.ViewId.mTvDesc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.ViewId.mTvInput, "field 'mTvInput'");
    target.mTvInput = finder.castView(view, R.ViewId.mTvInput, "field 'mTvInput'");
    view = finder.findRequiredView(source, R.ViewId.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.ViewId.mProgressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.ViewId.mLayoutGoods, "field 'mLayoutGoods'");
    target.mLayoutGoods = view;
    view = finder.findRequiredView(source, R.ViewId.mIvGoodsImage, "field 'mIvGoodsImage'");
    target.mIvGoodsImage = finder.castView(view, R.ViewId.mIvGoodsImage, "field 'mIvGoodsImage'");
    view = finder.findRequiredView(source, R.ViewId.mTvGoodsName, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.ViewId.mTvGoodsName, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.ViewId.mTvPrice, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.ViewId.mTvPrice, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.ViewId.mTvMoney, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.ViewId.mTvMoney, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.ViewId.mLayoutClose, "field 'mLayoutClose'");
    target.mLayoutClose = view;
    view = finder.findRequiredView(source, R.ViewId.mLayoutRedEnvelope, "field 'mLayoutRedEnvelope'");
    target.mLayoutRedEnvelope = view;
    view = finder.findRequiredView(source, R.ViewId.mCircleProgressBar, "field 'mCircleProgressBar'");
    target.mCircleProgressBar = finder.castView(view, R.ViewId.mCircleProgressBar, "field 'mCircleProgressBar'");
    view = finder.findRequiredView(source, R.ViewId.mIvRedEnvelope, "field 'mIvRedEnvelope'");
    target.mIvRedEnvelope = finder.castView(view, R.ViewId.mIvRedEnvelope, "field 'mIvRedEnvelope'");
    view = finder.findRequiredView(source, R.ViewId.mIvRedEnvelopeBack, "field 'mIvRedEnvelopeBack'");
    target.mIvRedEnvelopeBack = finder.castView(view, R.ViewId.mIvRedEnvelopeBack, "field 'mIvRedEnvelopeBack'");
    view = finder.findRequiredView(source, R.ViewId.mTvPrizeMoney, "field 'mTvPrizeMoney'");
    target.mTvPrizeMoney = finder.castView(view, R.ViewId.mTvPrizeMoney, "field 'mTvPrizeMoney'");
    view = finder.findRequiredView(source, R.ViewId.mHintView1, "field 'mHintView1'");
    target.mHintView1 = view;
    view = finder.findRequiredView(source, R.ViewId.mHintView2, "field 'mHintView2'");
    target.mHintView2 = view;
    view = finder.findRequiredView(source, R.ViewId.mLayoutHeader, "field 'mLayoutHeader'");
    target.mLayoutHeader = finder.castView(view, R.ViewId.mLayoutHeader, "field 'mLayoutHeader'");
    view = finder.findRequiredView(source, R.ViewId.mIvLiveTag, "field 'mIvLiveTag'");
    target.mIvLiveTag = finder.castView(view, R.ViewId.mIvLiveTag, "field 'mIvLiveTag'");
  }

  /**
   * Drops every view reference so the fragment holds no views once its layout is gone. All these
   * fields are null afterwards, so code that reads them after unbind must expect null.
   */
  @Override
  public void unbind(T target) {
    target.mVideoPlayer = null;
    target.mIvCover = null;
    target.mHeaderAnimView = null;
    target.mIvHeader = null;
    target.mLayoutCare = null;
    target.mIvCare = null;
    target.mLayoutPrize = null;
    target.mIvPrize = null;
    target.mTvPrize = null;
    target.mLayoutComment = null;
    target.mTvComment = null;
    target.mLayoutShare = null;
    target.mTvShare = null;
    target.mLayoutMore = null;
    target.mBottomView = null;
    target.mLayoutCart = null;
    target.mTvDesc = null;
    target.mTvInput = null;
    target.mProgressBar = null;
    target.mLayoutGoods = null;
    target.mIvGoodsImage = null;
    target.mTvGoodsName = null;
    target.mTvPrice = null;
    target.mTvMoney = null;
    target.mLayoutClose = null;
    target.mLayoutRedEnvelope = null;
    target.mCircleProgressBar = null;
    target.mIvRedEnvelope = null;
    target.mIvRedEnvelopeBack = null;
    target.mTvPrizeMoney = null;
    target.mHintView1 = null;
    target.mHintView2 = null;
    target.mLayoutHeader = null;
    target.mIvLiveTag = null;
  }
}
