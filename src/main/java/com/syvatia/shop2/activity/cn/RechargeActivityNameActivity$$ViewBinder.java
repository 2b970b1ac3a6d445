/*
 * Connects the four annotated fields of RechargeActivityNameActivity to views in its inflated
 * layout, and releases them again on unbind.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.customview.cn.MyImageView;

public class RechargeActivityNameActivity$$ViewBinder<T extends RechargeActivityNameActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field description when
   * the view is absent. castView then converts the view to the field's declared type, so the
   * WebView and the custom image view are filled the same way as the button and text fields.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_back, "field 'customBack'");
    target.customBack = finder.castView(view, R.id.custom_back, "field 'customBack'");
    view = finder.findRequiredView(source, R.id.custom_title, "field 'customTitle'");
    target.customTitle = finder.castView(view, R.id.custom_title, "field 'customTitle'");
    view = finder.findRequiredView(source, R.id.recharge_activity_img, "field 'rechargeActivityImg'");
    target.rechargeActivityImg = finder.castView(view, R.id.recharge_activity_img, "field 'rechargeActivityImg'");
    view = finder.findRequiredView(source, R.id.recharge_activity_img1, "field 'rechargeActivityImg1'");
    target.rechargeActivityImg1 = finder.castView(view, R.id.recharge_activity_img1, "field 'rechargeActivityImg1'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.customBack = null;
    target.customTitle = null;
    target.rechargeActivityImg = null;
    target.rechargeActivityImg1 = null;
  }
}
