/*
 * Binds WholesaleListActivity's eight view fields by id and routes clicks on back_btn, page1Btn
 * and page2Btn to the activity's single onClick. Each click passes through a
 * DebouncingOnClickListener whose doClick forwards the clicked view, so onClick tells the three
 * buttons apart by view id. unbind nulls the eight fields but leaves the three click listeners
 * attached to their views.
 */
package com.syvatia.shop2.activity.cn;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.customview.cn.CrossView;

public class WholesaleListActivity$$ViewBinder<T extends WholesaleListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A reusable local for the three click targets, which have no fields of their own.
    View view;
    target.page1TitleLayout = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.page1TitleLayout, "field 'page1TitleLayout'"), R.id.page1TitleLayout, "field 'page1TitleLayout'");
    target.page2TitleLayout = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.page2TitleLayout, "field 'page2TitleLayout'"), R.id.page2TitleLayout, "field 'page2TitleLayout'");
    target.viewPager = finder.castView(finder.<ViewPager>findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    // The field names differ from the ids: imageView1 comes from page1Img and imageView2 from
    // page2Img.
    target.imageView1 = finder.castView(finder.<ImageView>findRequiredView(source, R.id.page1Img, "field 'imageView1'"), R.id.page1Img, "field 'imageView1'");
    target.imageView2 = finder.castView(finder.<ImageView>findRequiredView(source, R.id.page2Img, "field 'imageView2'"), R.id.page2Img, "field 'imageView2'");
    // topLayout wraps the category strip and recyclerView is the strip itself; the activity hides
    // topLayout when no categories load.
    target.topLayout = finder.castView(finder.<RelativeLayout>findRequiredView(source, R.id.wholesale_top_layout, "field 'topLayout'"), R.id.wholesale_top_layout, "field 'topLayout'");
    target.recyclerView = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.wholesale_top_list, "field 'recyclerView'"), R.id.wholesale_top_list, "field 'recyclerView'");
    target.crossView = finder.castView(finder.<CrossView>findRequiredView(source, R.id.wholesaleCrossView, "field 'crossView'"), R.id.wholesaleCrossView, "field 'crossView'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.page1Btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.page2Btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind still hold the target.
    target.page1TitleLayout = null;
    target.page2TitleLayout = null;
    target.viewPager = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.topLayout = null;
    target.recyclerView = null;
    target.crossView = null;
  }
}
