/*
 * Connects CommercialCollegeActivity's four view fields and its back-icon handler to the views
 * found in source, and clears those fields again when unbind is called.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.syvatia.shop2.R;

public class CommercialCollegeActivity$$ViewBinder<T extends CommercialCollegeActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field is found with findRequiredView, whose description string names the field or
     * method when the id is not in source, and is then cast to the field's declared type with
     * castView.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.cb_commercial_college = (ConvenientBanner)finder.castView((View)finder.findRequiredView(source, R.id.cb_commercial_college, "field 'cb_commercial_college'"), R.id.cb_commercial_college, "field 'cb_commercial_college'");
        target.rv_college_classify = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_college_classify, "field 'rv_college_classify'"), R.id.rv_college_classify, "field 'rv_college_classify'");
        target.tv_college_banner_title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_college_banner_title, "field 'tv_college_banner_title'"), R.id.tv_college_banner_title, "field 'tv_college_banner_title'");
        ((View)finder.findRequiredView(source, R.id.ic_back, "method 'operate'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The click is passed on with the clicked view, so operate sees R.id.ic_back as
                // the view id and finishes the screen.
                target.operate(view);
            }
        });
    }

    /**
     * Only the four bound fields are set back to null; the listener already set on the ic_back
     * view stays attached to it.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.cb_commercial_college = null;
        target.rv_college_classify = null;
        target.tv_college_banner_title = null;
    }
}
