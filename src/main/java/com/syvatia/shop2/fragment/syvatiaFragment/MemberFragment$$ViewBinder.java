/*
 * Fills MemberFragment's view fields from the inflated source by resource id and sends clicks on
 * both back-to-top images to the fragment's operate method. findRequiredView fails at bind time if
 * an id is missing from the layout, so a renamed or removed view surfaces when the fragment is
 * created. MemberFragment calls bind in onCreateView before any bound field is used, and calls
 * unbind in onDestroyView.
 */
package com.syvatia.shop2.fragment.syvatiaFragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class MemberFragment$$ViewBinder<T extends MemberFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ll_vip = finder.castView(finder.findRequiredView(source, R.id.ll_vip, "field 'll_vip'"), R.id.ll_vip, "field 'll_vip'");
        target.ll_normal = finder.castView(finder.findRequiredView(source, R.id.ll_normal, "field 'll_normal'"), R.id.ll_normal, "field 'll_normal'");
        target.rv_gift = finder.castView(finder.findRequiredView(source, R.id.rv_gift, "field 'rv_gift'"), R.id.rv_gift, "field 'rv_gift'");
        target.fragment_member = finder.castView(finder.findRequiredView(source, R.id.fragment_member, "field 'fragment_member'"), R.id.fragment_member, "field 'fragment_member'");
        View view;
        // The two back-to-top images are looked up once and reused for both the field cast and the
        // click listener. Their description strings name the field and the method, so a missing
        // view reports both.
        view = finder.findRequiredView(source, R.id.iv_gift_top, "field 'iv_gift_top' and method 'operate'");
        target.iv_gift_top = finder.castView(view, R.id.iv_gift_top, "field 'iv_gift_top'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap does not call operate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.operate(v);
            }
        });
        target.rv_rcommend_goods = finder.castView(finder.findRequiredView(source, R.id.rv_rcommend_goods, "field 'rv_rcommend_goods'"), R.id.rv_rcommend_goods, "field 'rv_rcommend_goods'");
        view = finder.findRequiredView(source, R.id.iv_recommend_top, "field 'iv_recommend_top' and method 'operate'");
        target.iv_recommend_top = finder.castView(view, R.id.iv_recommend_top, "field 'iv_recommend_top'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.operate(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the seven fields assigned in bind, so the fragment holds no views once its
        // view is destroyed.
        target.ll_vip = null;
        target.ll_normal = null;
        target.rv_gift = null;
        target.fragment_member = null;
        target.iv_gift_top = null;
        target.rv_rcommend_goods = null;
        target.iv_recommend_top = null;
    }
}
