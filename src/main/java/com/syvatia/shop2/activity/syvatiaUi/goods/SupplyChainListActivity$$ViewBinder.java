/*
 * Attaches the views of SupplyChainListActivity's layout to its annotated fields and routes the
 * clicks of two of them to its onClick, then detaches them again. bind must run after the layout
 * is inflated, because every lookup is required; for each id it finds the view in source, casts it
 * to the field's type and stores it on target. unbind clears the same ten fields so the activity
 * no longer holds the views.
 */
package com.syvatia.shop2.activity.syvatiaUi.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;

public class SupplyChainListActivity$$ViewBinder<T extends SupplyChainListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs findRequiredView with castView; the quoted text names the field, and the
    // method where there is one, in the error ButterKnife raises when the id is absent or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.supplyListHeard, "field 'supplyListHeard'");
    target.supplyListHeard = finder.castView(view, R.id.supplyListHeard, "field 'supplyListHeard'");
    view = finder.findRequiredView(source, R.id.supplyRecyclerView, "field 'supplyRecyclerView'");
    target.supplyRecyclerView = finder.castView(view, R.id.supplyRecyclerView, "field 'supplyRecyclerView'");
    view = finder.findRequiredView(source, R.id.supplyRecyclerViewList, "field 'supplyRecyclerViewList'");
    target.supplyRecyclerViewList = finder.castView(view, R.id.supplyRecyclerViewList, "field 'supplyRecyclerViewList'");
    // The id here is rootView rather than one matching the field name, so renaming either the
    // layout id or the field must keep this pairing.
    view = finder.findRequiredView(source, R.id.rootView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.rootView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.personal_avatar_white_image, "field 'personalAvatarWhiteImage' and method 'onClick'");
    target.personalAvatarWhiteImage = finder.castView(view, R.id.personal_avatar_white_image, "field 'personalAvatarWhiteImage'");
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a
    // double tap reaches onClick once; for this id onClick finishes the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scroll_head, "field 'scrollHead'");
    target.scrollHead = finder.castView(view, R.id.scroll_head, "field 'scrollHead'");
    view = finder.findRequiredView(source, R.id.supply_chain_list_text, "field 'supply_chain_list_text'");
    target.supply_chain_list_text = finder.castView(view, R.id.supply_chain_list_text, "field 'supply_chain_list_text'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    // topView is declared as a plain View, so it is stored without a castView call.
    target.topView = view;
    view = finder.findRequiredView(source, R.id.mTitleView1, "field 'mTitleView1'");
    target.mTitleView1 = finder.castView(view, R.id.mTitleView1, "field 'mTitleView1'");
    view = finder.findRequiredView(source, R.id.mLayoutBack, "field 'mLayoutBack' and method 'onClick'");
    target.mLayoutBack = finder.castView(view, R.id.mLayoutBack, "field 'mLayoutBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned; the click listeners stay attached to the views
    // themselves.
    target.supplyListHeard = null;
    target.supplyRecyclerView = null;
    target.supplyRecyclerViewList = null;
    target.pullToRefreshScrollView = null;
    target.personalAvatarWhiteImage = null;
    target.scrollHead = null;
    target.supply_chain_list_text = null;
    target.topView = null;
    target.mTitleView1 = null;
    target.mLayoutBack = null;
  }
}
