/*
 * Binds the nine views that BrandPreference_Activity declares with @Bind: the title-bar buttons
 * and title, the list, the empty-state image, text and container, and the pull-to-refresh frame.
 * In bind, each field is filled from the view with the matching resource id. In unbind, every
 * field is set back to null.
 */
package com.syvatia.shop2.activity.cn;

import butterknife.ButterKnife;

public class BrandPreference_Activity$$ViewBinder<T extends BrandPreference_Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is missing, and its description string names the field
        // in that error. castView then casts the view to the field's type.
        target.backBtn = finder.castView(finder.findRequiredView(source,
                R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");

        target.title = finder.castView(finder.findRequiredView(source,
                R.id.title, "field 'title'"), R.id.title, "field 'title'");

        target.btnRight = finder.castView(finder.findRequiredView(source,
                R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");

        target.btnTxRight = finder.castView(finder.findRequiredView(source,
                R.id.btn_tx_right, "field 'btnTxRight'"), R.id.btn_tx_right, "field 'btnTxRight'");

        // Despite the id's name, the field is a ListView, so the view in the layout with this id
        // must be a ListView for the cast to succeed.
        target.brandPreferenceRecyclerView = finder.castView(finder.findRequiredView(source,
                R.id.brand_preference_recyclerView, "field 'brandPreferenceRecyclerView'"), R.id.brand_preference_recyclerView, "field 'brandPreferenceRecyclerView'");

        target.noneImage = finder.castView(finder.findRequiredView(source,
                R.id.none_image, "field 'noneImage'"), R.id.none_image, "field 'noneImage'");

        target.noneText = finder.castView(finder.findRequiredView(source,
                R.id.none_text, "field 'noneText'"), R.id.none_text, "field 'noneText'");

        target.brandPreferenceClassicFrameLayout = finder.castView(finder.findRequiredView(source,
                R.id.brand_preference_ClassicFrameLayout, "field 'brandPreferenceClassicFrameLayout'"), R.id.brand_preference_ClassicFrameLayout, "field 'brandPreferenceClassicFrameLayout'");

        // The cast target is ViewGroup, so the emptyView id may be any container type.
        target.emptyView = finder.castView(finder.findRequiredView(source,
                R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");

    }

    /**
     * Keep this list in step with bind: each field assigned there is nulled here.
     */
    @Override
    public void unbind(T target) {
        target.backBtn = null;
        target.title = null;
        target.btnRight = null;
        target.btnTxRight = null;
        target.brandPreferenceRecyclerView = null;
        target.noneImage = null;
        target.noneText = null;
        target.brandPreferenceClassicFrameLayout = null;
        target.emptyView = null;
    }
}
