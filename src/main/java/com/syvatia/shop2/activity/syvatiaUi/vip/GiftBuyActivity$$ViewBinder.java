/*
 * Connects the views of GiftBuyActivity's layout to its fields and click handling through
 * ButterKnife's ViewBinder contract. bind looks up each view by id in the given source and stores
 * the ones the activity keeps as fields. It also routes clicks on seven of the views to the
 * activity's single operate method, which tells them apart by view id. unbind clears the same
 * eleven fields again, so bind must run before the activity touches any of them.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class GiftBuyActivity$$ViewBinder<T extends GiftBuyActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an error that quotes the description string when the id is
     * absent from the source, so a layout lacking any of these ids stops binding instead of
     * leaving a field null. castView then casts the found view to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // 标题
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");

        // 详细地址
        view = (View) finder.findRequiredView(source, R.id.tv_detail_address, "field 'tv_detail_address'");
        target.tv_detail_address = finder.castView(view, R.id.tv_detail_address, "field 'tv_detail_address'");

        // 同意协议
        view = (View) finder.findRequiredView(source, R.id.sb_gift_buy_aggrement, "field 'sb_gift_buy_aggrement'");
        target.sb_gift_buy_aggrement = finder.castView(view, R.id.sb_gift_buy_aggrement, "field 'sb_gift_buy_aggrement'");
        // 手机号码
        view = (View) finder.findRequiredView(source, R.id.tv_gift_buy_phone, "field 'tv_gift_buy_phone'");
        target.tv_gift_buy_phone = finder.castView(view, R.id.tv_gift_buy_phone, "field 'tv_gift_buy_phone'");
        // 推荐人
        view = (View) finder.findRequiredView(source, R.id.tv_gift_buy_recommend, "field 'tv_gift_buy_recommend'");
        target.tv_gift_buy_recommend = finder.castView(view, R.id.tv_gift_buy_recommend, "field 'tv_gift_buy_recommend'");

        // 真实姓名
        view = (View) finder.findRequiredView(source, R.id.edt_gift_buy_real_name, "field 'edt_gift_buy_real_name'");
        target.edt_gift_buy_real_name = finder.castView(view, R.id.edt_gift_buy_real_name, "field 'edt_gift_buy_real_name'");
        // 微信账号
        view = (View) finder.findRequiredView(source, R.id.edt_gift_buy_wechat_account, "field 'edt_gift_buy_wechat_account'");
        target.edt_gift_buy_wechat_account = finder.castView(view, R.id.edt_gift_buy_wechat_account, "field 'edt_gift_buy_wechat_account'");
        // 添加收货地址
        view = (View) finder.findRequiredView(source, R.id.tbr_gift_buy_add_addr, "field 'tbr_gift_buy_add_addr' and method 'operate'");
        target.tbr_gift_buy_add_addr = finder.castView(view, R.id.tbr_gift_buy_add_addr, "field 'tbr_gift_buy_add_addr'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap calls operate once. The clicked view is passed on so
        // operate can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operate(clicked);
            }
        });

        // 收货地址
        view = (View) finder.findRequiredView(source, R.id.ll_gift_buy_addr, "field 'll_gift_buy_addr' and method 'operate'");
        target.ll_gift_buy_addr = finder.castView(view, R.id.ll_gift_buy_addr, "field 'll_gift_buy_addr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operate(clicked);
            }
        });

        // 收货人
        view = (View) finder.findRequiredView(source, R.id.tv_gift_buy_user_name, "field 'tv_gift_buy_user_name'");
        target.tv_gift_buy_user_name = finder.castView(view, R.id.tv_gift_buy_user_name, "field 'tv_gift_buy_user_name'");
        // 收货人电话
        view = (View) finder.findRequiredView(source, R.id.tv_gift_buy_addr_phone, "field 'tv_gift_buy_addr_phone'");
        target.tv_gift_buy_addr_phone = finder.castView(view, R.id.tv_gift_buy_addr_phone, "field 'tv_gift_buy_addr_phone'");

        // The next five ids have no field on the activity; they are looked up only to attach the
        // click handler, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.ic_back, "method 'operate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operate(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_gift_buy_aggrement, "method 'operate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operate(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_gift_buy_wechat_notice, "method 'operate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operate(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_gift_buy_confirm, "method 'operate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operate(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edt_gift_buy_real_address_switch, "method 'operate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operate(clicked);
            }
        });
    }

    /**
     * Only the field references are set to null; listeners attached in bind stay on the views.
     * Nulling the fields is what lets the activity's user-info callback detect a destroyed screen
     * by checking a field for null.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tv_detail_address = null;
        target.sb_gift_buy_aggrement = null;
        target.tv_gift_buy_phone = null;
        target.tv_gift_buy_recommend = null;
        target.edt_gift_buy_real_name = null;
        target.edt_gift_buy_wechat_account = null;
        target.tbr_gift_buy_add_addr = null;
        target.ll_gift_buy_addr = null;
        target.tv_gift_buy_user_name = null;
        target.tv_gift_buy_addr_phone = null;
    }
}
