/*
 * Binds the views of FunPostDetailHeaderFragment for ButterKnife: bind looks up each required view
 * by resource id under source, casts it to the field's type and stores it in the matching field of
 * target, and unbind clears those same fields. bind must run before the fragment touches any of
 * the bound fields.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.youth.banner.Banner;

public class FunPostDetailHeaderFragment$$ViewBinder<T extends com.syvatia.shop2.fragment.syvatiaFragment.fun.FunPostDetailHeaderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks the id, so every
    // id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.mIvMusic, "field 'mIvMusic'");
    target.mIvMusic = finder.castView(view, R.id.mIvMusic, "field 'mIvMusic'");
    view = finder.findRequiredView(source, R.id.mTvCoverNum, "field 'mTvCoverNum'");
    target.mTvCoverNum = finder.castView(view, R.id.mTvCoverNum, "field 'mTvCoverNum'");
    view = finder.findRequiredView(source, R.id.mIvHeader, "field 'mIvHeader'");
    target.mIvHeader = finder.castView(view, R.id.mIvHeader, "field 'mIvHeader'");
    view = finder.findRequiredView(source, R.id.mTvUserName, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.mTvUserName, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.mTvCare, "field 'mTvCare'");
    target.mTvCare = finder.castView(view, R.id.mTvCare, "field 'mTvCare'");
    view = finder.findRequiredView(source, R.id.mTvContent, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.mTvContent, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.mTvSeeNum, "field 'mTvSeeNum'");
    target.mTvSeeNum = finder.castView(view, R.id.mTvSeeNum, "field 'mTvSeeNum'");
    // The field is mRecyclerView but its view id is mRecyclerViewGoods; the quoted description
    // names the field so binding errors point at the Java member.
    view = finder.findRequiredView(source, R.id.mRecyclerViewGoods, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerViewGoods, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the fragment keeps no reference to its old view tree
    // after unbinding.
    target.banner = null;
    target.mIvMusic = null;
    target.mTvCoverNum = null;
    target.mIvHeader = null;
    target.mTvUserName = null;
    target.mTvCare = null;
    target.mTvContent = null;
    target.mTvSeeNum = null;
    target.mRecyclerView = null;
  }
}
