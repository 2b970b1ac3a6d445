/*
 * Attaches the views of a video item layout to the fields of a FunVideoItemFragment, and detaches
 * them again. bind looks up each id through the ButterKnife Finder in the given source. Where a
 * field is narrower than View it casts the found view to that type, then stores the result on the
 * target. unbind sets the same fields back to null. bind must run after the layout holding these
 * ids exists, and unbind releases the fragment's hold on those views.
 */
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
 * The bound type parameter lets subclasses of FunVideoItemFragment reuse this binder. Every
 * assignment writes fields declared on that class directly, so those fields cannot be private.
 */
public class FunVideoItemFragment$$ViewBinder<T extends FunVideoItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One View local is reused for every lookup, and each value is held only until it is stored or
    // cast into its field.
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from source. A
    // layout missing any of these ids therefore stops binding at the first gap, leaving the
    // earlier fields set and the later ones untouched.
    view = finder.findRequiredView(source, R.id.mVideoPlayer, "field 'mVideoPlayer'");
    // castView converts the found view to the field's declared type, here the player view. If the
    // layout element does not match the field type, it raises an error that carries the same
    // description string.
    target.mVideoPlayer = finder.castView(view, R.id.mVideoPlayer, "field 'mVideoPlayer'");
    view = finder.findRequiredView(source, R.id.mIvCover, "field 'mIvCover'");
    target.mIvCover = finder.castView(view, R.id.mIvCover, "field 'mIvCover'");
    view = finder.findRequiredView(source, R.id.mHeaderAnimView, "field 'mHeaderAnimView'");
    // Fields like this one take the found view without a cast, so they are typed as View or a
    // supertype, and the layout may use any view class for that id.
    target.mHeaderAnimView = view;
    view = finder.findRequiredView(source, R.id.mIvHeader, "field 'mIvHeader'");
    target.mIvHeader = finder.castView(view, R.id.mIvHeader, "field 'mIvHeader'");
    view = finder.findRequiredView(source, R.id.mLayoutCare, "field 'mLayoutCare'");
    target.mLayoutCare = view;
    view = finder.findRequiredView(source, R.id.mIvCare, "field 'mIvCare'");
    target.mIvCare = finder.castView(view, R.id.mIvCare, "field 'mIvCare'");
    view = finder.findRequiredView(source, R.id.mLayoutPrize, "field 'mLayoutPrize'");
    target.mLayoutPrize = view;
    view = finder.findRequiredView(source, R.id.mIvPrize, "field 'mIvPrize'");
    target.mIvPrize = finder.castView(view, R.id.mIvPrize, "field 'mIvPrize'");
    view = finder.findRequiredView(source, R.id.mTvPrize, "field 'mTvPrize'");
    target.mTvPrize = finder.castView(view, R.id.mTvPrize, "field 'mTvPrize'");
    view = finder.findRequiredView(source, R.id.mLayoutComment, "field 'mLayoutComment'");
    target.mLayoutComment = view;
    view = finder.findRequiredView(source, R.id.mTvComment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.mTvComment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.mLayoutShare, "field 'mLayoutShare'");
    target.mLayoutShare = view;
    view = finder.findRequiredView(source, R.id.mTvShare, "field 'mTvShare'");
    target.mTvShare = finder.castView(view, R.id.mTvShare, "field 'mTvShare'");
    view = finder.findRequiredView(source, R.id.mLayoutMore, "field 'mLayoutMore'");
    target.mLayoutMore = view;
    view = finder.findRequiredView(source, R.id.mBottomView, "field 'mBottomView'");
    target.mBottomView = view;
    view = finder.findRequiredView(source, R.id.mLayoutCart, "field 'mLayoutCart'");
    target.mLayoutCart = view;
    view = finder.findRequiredView(source, R.id.mTvDesc, "field 'mTvDesc'");
    // The description, input, price and money fields are all cast, so each layout element must
    // match its field's declared type or binding fails at that line.
    target.mTvDesc = finder.castView(view, R.id.mTvDesc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.mTvInput, "field 'mTvInput'");
    target.mTvInput = finder.castView(view, R.id.mTvInput, "field 'mTvInput'");
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.mProgressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.mLayoutGoods, "field 'mLayoutGoods'");
    target.mLayoutGoods = view;
    view = finder.findRequiredView(source, R.id.mIvGoodsImage, "field 'mIvGoodsImage'");
    target.mIvGoodsImage = finder.castView(view, R.id.mIvGoodsImage, "field 'mIvGoodsImage'");
    view = finder.findRequiredView(source, R.id.mTvGoodsName, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.mTvGoodsName, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.mTvPrice, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.mTvPrice, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.mTvMoney, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.mTvMoney, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.mLayoutClose, "field 'mLayoutClose'");
    target.mLayoutClose = view;
    view = finder.findRequiredView(source, R.id.mLayoutRedEnvelope, "field 'mLayoutRedEnvelope'");
    target.mLayoutRedEnvelope = view;
    // The circular progress widget is a custom view, so its layout element must be that class or a
    // subclass for the cast to pass.
    view = finder.findRequiredView(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'");
    target.mCircleProgressBar = finder.castView(view, R.id.mCircleProgressBar, "field 'mCircleProgressBar'");
    view = finder.findRequiredView(source, R.id.mIvRedEnvelope, "field 'mIvRedEnvelope'");
    target.mIvRedEnvelope = finder.castView(view, R.id.mIvRedEnvelope, "field 'mIvRedEnvelope'");
    view = finder.findRequiredView(source, R.id.mIvRedEnvelopeBack, "field 'mIvRedEnvelopeBack'");
    target.mIvRedEnvelopeBack = finder.castView(view, R.id.mIvRedEnvelopeBack, "field 'mIvRedEnvelopeBack'");
    view = finder.findRequiredView(source, R.id.mTvPrizeMoney, "field 'mTvPrizeMoney'");
    target.mTvPrizeMoney = finder.castView(view, R.id.mTvPrizeMoney, "field 'mTvPrizeMoney'");
    // Both hint views are stored uncast, like the layout containers, so any view class works for
    // these ids.
    view = finder.findRequiredView(source, R.id.mHintView1, "field 'mHintView1'");
    target.mHintView1 = view;
    view = finder.findRequiredView(source, R.id.mHintView2, "field 'mHintView2'");
    target.mHintView2 = view;
    // Unlike most mLayout fields, mLayoutHeader goes through castView, so its field has a type
    // narrower than View and the layout element must match it.
    view = finder.findRequiredView(source, R.id.mLayoutHeader, "field 'mLayoutHeader'");
    target.mLayoutHeader = finder.castView(view, R.id.mLayoutHeader, "field 'mLayoutHeader'");
    view = finder.findRequiredView(source, R.id.mIvLiveTag, "field 'mIvLiveTag'");
    target.mIvLiveTag = finder.castView(view, R.id.mIvLiveTag, "field 'mIvLiveTag'");
  }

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
