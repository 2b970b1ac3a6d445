/*
 * Attaches a BrandFragment to the views of its inflated layout and detaches them again. bind looks
 * up each view by resource id through the ButterKnife finder, casts it to the type of the matching
 * field and stores it on the target. Six of those views also get a click listener that forwards to
 * target.onClick. unbind sets to null the same sixteen fields that bind filled, so a callback that
 * tests one of them for null can tell the view is gone. bind has to run before any of these fields
 * is read.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.MyImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The bound type is a type parameter with an upper bound of BrandFragment, so a subclass instance
 * is filled through the same sixteen fields; those fields are package-private, which is why this
 * class sits in the fragment's package.
 */
public class BrandFragment$$ViewBinder<T extends BrandFragment> implements ButterKnife.ViewBinder<T>
{
  /**
   * source is the object the finder searches in, here the fragment's root view. findRequiredView
   * fails with the given description instead of returning null when an id is absent, so every
   * field is non-null once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // One local holds each view that needs both a field assignment and a listener, so the lookup
    // is done once and the same instance gets both.
    View view;
    view = (View)finder.findRequiredView(source, R.id.layout_searbrand, "field 'layoutSearbrand' and method 'onClick'");
    target.layoutSearbrand = (LinearLayout)finder.castView(view, R.id.layout_searbrand,
        "field 'layoutSearbrand'");
    // Clicks pass through ButterKnife's debouncing listener, which drops a further click that
    // arrives before the previous one has finished being handled, so a double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The clicked view itself is passed on, because BrandFragment.onClick picks its action by
        // switching on the view's id.
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.brand_imvleft, "field 'brandImvleft' and method 'onClick'");
    target.brandImvleft = (MyImageView)finder.castView(view, R.id.brand_imvleft,
        "field 'brandImvleft'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.brand_imvright, "field 'brandImvright' and method 'onClick'");
    target.brandImvright = (MyImageView)finder.castView(view, R.id.brand_imvright,
        "field 'brandImvright'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.relativeLayout_more, "field 'relativeLayoutMore' and method 'onClick'");
    target.relativeLayoutMore = (RelativeLayout)finder.castView(view, R.id.relativeLayout_more,
        "field 'relativeLayoutMore'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // Views that need no listener are looked up and cast in one expression; the description string
    // appears in both calls so a failure names the field either way.
    target.brandGridview = (Custom_gridView)finder.castView(
        finder.findRequiredView(source, R.id.brand_gridview, "field 'brandGridview'"),
        R.id.brand_gridview, "field 'brandGridview'");
    target.page_Gridview = (Custom_gridView)finder.castView(
        finder.findRequiredView(source, R.id.page_gridview, "field 'page_Gridview'"),
        R.id.page_gridview, "field 'page_Gridview'");
    target.brand_Preference_text = (TextView)finder.castView(
        finder.findRequiredView(source, R.id.brand_preference_text, "field 'brand_Preference_text'"),
        R.id.brand_preference_text, "field 'brand_Preference_text'");
    view = (View)finder.findRequiredView(source, R.id.brandpreference_imv, "field 'brandpreferenceImv' and method 'onClick'");
    target.brandpreferenceImv = (MyImageView)finder.castView(view, R.id.brandpreference_imv,
        "field 'brandpreferenceImv'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.brandScrollview = (ScrollView)finder.castView(
        finder.findRequiredView(source, R.id.brand_scrollview, "field 'brandScrollview'"),
        R.id.brand_scrollview, "field 'brandScrollview'");
    // The pull-to-refresh container; BrandFragment installs its refresh handler and header on it
    // only after this assignment.
    target.brandClassicFrameLayout = (PtrClassicFrameLayout)finder.castView(
        finder.findRequiredView(source, R.id.brand_ClassicFrameLayout, "field 'brandClassicFrameLayout'"),
        R.id.brand_ClassicFrameLayout, "field 'brandClassicFrameLayout'");
    target.gridViewstateLogo = (Custom_gridView)finder.castView(
        finder.findRequiredView(source, R.id.gridView_stateLogo, "field 'gridViewstateLogo'"),
        R.id.gridView_stateLogo, "field 'gridViewstateLogo'");
    target.countrylogo_Layout = (LinearLayout)finder.castView(
        finder.findRequiredView(source, R.id.countrylogo_Layout, "field 'countrylogo_Layout'"),
        R.id.countrylogo_Layout, "field 'countrylogo_Layout'");
    view = (View)finder.findRequiredView(source, R.id.home_message_btn, "field 'homeMessageBtn' and method 'onClick'");
    target.homeMessageBtn = (TextView)finder.castView(view, R.id.home_message_btn, "field 'homeMessageBtn'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.newMessageIcon = (ImageView)finder.castView(
        finder.findRequiredView(source, R.id.new_message_icon, "field 'newMessageIcon'"),
        R.id.new_message_icon, "field 'newMessageIcon'");
    target.brandTitle = (TextView)finder.castView(
        finder.findRequiredView(source, R.id.brand_title, "field 'brandTitle'"),
        R.id.brand_title, "field 'brandTitle'");
    target.brandFragment = (LinearLayout)finder.castView(
        finder.findRequiredView(source, R.id.brandFragment, "field 'brandFragment'"),
        R.id.brandFragment, "field 'brandFragment'");
  }

  /**
   * Clears only the field references, in the same order bind set them; the click listeners stay on
   * the views. After this call the fragment's network callbacks see null fields and return without
   * touching the layout.
   */
  @Override public void unbind(T target)
  {
    target.layoutSearbrand = null;
    target.brandImvleft = null;
    target.brandImvright = null;
    target.relativeLayoutMore = null;
    target.brandGridview = null;
    target.page_Gridview = null;
    target.brand_Preference_text = null;
    target.brandpreferenceImv = null;
    target.brandScrollview = null;
    target.brandClassicFrameLayout = null;
    target.gridViewstateLogo = null;
    target.countrylogo_Layout = null;
    target.homeMessageBtn = null;
    target.newMessageIcon = null;
    target.brandTitle = null;
    target.brandFragment = null;
  }
}
