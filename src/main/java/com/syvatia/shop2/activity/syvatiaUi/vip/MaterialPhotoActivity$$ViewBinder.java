/*
 * Connects MaterialPhotoActivity to its layout. bind looks up each required view by id and casts
 * it into the matching activity field. It also attaches click listeners that send the back,
 * save-image and save-poster controls to the activity's operate method. unbind later clears those
 * eight view fields so the activity stops holding them, but the click listeners stay on the views.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class MaterialPhotoActivity$$ViewBinder<T extends MaterialPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView fails with the quoted
    // description if the id is absent from the source, so every id here must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.num1_tx, "field 'num1Tx'");
    target.num1Tx = finder.castView(view, R.id.num1_tx, "field 'num1Tx'");
    view = finder.findRequiredView(source, R.id.num2_tx, "field 'num2Tx'");
    target.num2Tx = finder.castView(view, R.id.num2_tx, "field 'num2Tx'");
    view = finder.findRequiredView(source, R.id.ll_material_poster, "field 'll_material_poster'");
    target.ll_material_poster = finder.castView(view, R.id.ll_material_poster, "field 'll_material_poster'");
    view = finder.findRequiredView(source, R.id.iv_material_avatar, "field 'iv_material_avatar'");
    target.iv_material_avatar = finder.castView(view, R.id.iv_material_avatar, "field 'iv_material_avatar'");
    view = finder.findRequiredView(source, R.id.niv_material_product_alb_img, "field 'niv_material_product_alb_img'");
    target.niv_material_product_alb_img = finder.castView(view, R.id.niv_material_product_alb_img, "field 'niv_material_product_alb_img'");
    view = finder.findRequiredView(source, R.id.tv_material_product_name, "field 'tv_material_product_name'");
    target.tv_material_product_name = finder.castView(view, R.id.tv_material_product_name, "field 'tv_material_product_name'");
    view = finder.findRequiredView(source, R.id.iv_material_qrcode, "field 'iv_material_qrcode'");
    target.iv_material_qrcode = finder.castView(view, R.id.iv_material_qrcode, "field 'iv_material_qrcode'");
    // All three clickable ids share operate, which tells them apart by the clicked view's id.
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself.
    view = finder.findRequiredView(source, R.id.iv_album_back, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operate(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_album_save_image, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operate(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_album_save_poster, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operate(clickedView);
      }
    });
  }

  /**
   * Only the fields set in bind are cleared. Listeners are not removed, and calling bind again
   * reassigns every field.
   */
  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.num1Tx = null;
    target.num2Tx = null;
    target.ll_material_poster = null;
    target.iv_material_avatar = null;
    target.niv_material_product_alb_img = null;
    target.tv_material_product_name = null;
    target.iv_material_qrcode = null;
  }
}
