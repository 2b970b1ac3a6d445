/*
 * Binds ProductFeatureSelectionActivity's view fields to the views with the matching resource ids,
 * and clears them again. bind uses the Finder to look up each id under the given source, requires
 * the view to exist and casts it to the type of the field it fills. The quoted field name passed
 * with each id describes the field in the error raised when the view is missing or has the wrong
 * type. unbind sets the same 25 fields back to null, so the activity stops holding references to
 * its views.
 */
package com.syvatia.shop2.activity.cn;

import butterknife.ButterKnife;

/**
 * The type parameter accepts ProductFeatureSelectionActivity or any subclass. The view fields have
 * no access modifier and this class is in the same package, so it can write them directly.
 */
public class ProductFeatureSelectionActivity$$ViewBinder<T extends ProductFeatureSelectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.featureSelectionProductImage = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_image, "field 'featureSelectionProductImage'"),
                R.id.feature_selection_product_image, "field 'featureSelectionProductImage'");
        target.featureSelectionProductDescription = finder.castView(finder.findRequiredView(
                source, R.id.feature_selection_product_description, "field 'featureSelectionProductDescription'"),
                R.id.feature_selection_product_description, "field 'featureSelectionProductDescription'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"),
                R.id.title, "field 'title'");
        target.featureSelectionProductColour = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_colour, "field 'featureSelectionProductColour'"),
                R.id.feature_selection_product_colour, "field 'featureSelectionProductColour'");
        target.featureSelectionProductSize = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_size, "field 'featureSelectionProductSize'"),
                R.id.feature_selection_product_size, "field 'featureSelectionProductSize'");
        target.featureSelectionProductCount1 = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_count1, "field 'featureSelectionProductCount1'"),
                R.id.feature_selection_product_count1, "field 'featureSelectionProductCount1'");
        target.featureSelectionProductTextView = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_textView, "field 'featureSelectionProductTextView'"),
                R.id.feature_selection_product_textView, "field 'featureSelectionProductTextView'");
        target.featureSelectionProductCount2 = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_count2, "field 'featureSelectionProductCount2'"),
                R.id.feature_selection_product_count2, "field 'featureSelectionProductCount2'");
        // Here the field name and the id differ. featureSelectionProductListView takes
        // left_listView, the list that receives the colour adapter.
        // featureSelectionProductListView1 below takes listView1, the list that receives the size
        // and quantity adapter.
        target.featureSelectionProductListView = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_left_listView, "field 'featureSelectionProductListView'"),
                R.id.feature_selection_product_left_listView, "field 'featureSelectionProductListView'");
        target.featureSelectionProductListView1 = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_listView1, "field 'featureSelectionProductListView1'"),
                R.id.feature_selection_product_listView1, "field 'featureSelectionProductListView1'");
        target.featureSelectionProductConfirm = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_confirm, "field 'featureSelectionProductConfirm'"),
                R.id.feature_selection_product_confirm, "field 'featureSelectionProductConfirm'");
        target.featureSelectionProductTotalCount = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_total_count, "field 'featureSelectionProductTotalCount'"),
                R.id.feature_selection_product_total_count, "field 'featureSelectionProductTotalCount'");
        target.featureSelectionProductTotalCountNum = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_total_countNum, "field 'featureSelectionProductTotalCountNum'"),
                R.id.feature_selection_product_total_countNum, "field 'featureSelectionProductTotalCountNum'");
        target.featureSelectionProductProductLayout = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_productLayout, "field 'featureSelectionProductProductLayout'"),
                R.id.feature_selection_product_productLayout, "field 'featureSelectionProductProductLayout'");
        // These three fields, bound to the standard, standard_img and standard_describe ids, form
        // the purchase-limit banner. The activity shows or hides it and changes its text according
        // to the supply type.
        target.standardLayout = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_standard, "field 'standardLayout'"),
                R.id.feature_selection_product_standard, "field 'standardLayout'");
        target.standard_imgs = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_standard_img, "field 'standard_imgs'"),
                R.id.feature_selection_product_standard_img, "field 'standard_imgs'");
        target.standard_text = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_standard_describe, "field 'standard_text'"),
                R.id.feature_selection_product_standard_describe, "field 'standard_text'");
        target.inventory = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_total_inventory, "field 'inventory'"),
                R.id.feature_selection_product_total_inventory, "field 'inventory'");
        target.inventorytv = finder.castView(finder.findRequiredView(source,
                R.id.inventorytv, "field 'inventorytv'"),
                R.id.inventorytv, "field 'inventorytv'");
        target.backBtn = finder.castView(finder.findRequiredView(source,
                R.id.back_btn, "field 'backBtn'"),
                R.id.back_btn, "field 'backBtn'");
        target.nationalimg = finder.castView(finder.findRequiredView(source,
                R.id.national_flag, "field 'nationalimg'"),
                R.id.national_flag, "field 'nationalimg'");
        target.addLayout = finder.castView(finder.findRequiredView(source,
                R.id.addLayout, "field 'addLayout'"),
                R.id.addLayout, "field 'addLayout'");
        target.totalArrowImage = finder.castView(finder.findRequiredView(source,
                R.id.feature_selection_product_total_arrow, "field 'totalArrowImage'"),
                R.id.feature_selection_product_total_arrow, "field 'totalArrowImage'");
        // The list inside the sliding panel that shows the chosen SKUs is bound from the
        // pop_listView id.
        target.selectionListView = finder.castView(finder.findRequiredView(source,
                R.id.pop_listView, "field 'selectionListView'"),
                R.id.pop_listView, "field 'selectionListView'");
        // The bottom sheet layout. The activity expands and collapses it and changes its fade
        // colour.
        target.slidingLayout = finder.castView(finder.findRequiredView(source,
                R.id.sliding_layout, "field 'slidingLayout'"),
                R.id.sliding_layout, "field 'slidingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.featureSelectionProductImage = null;
        target.featureSelectionProductDescription = null;
        target.title = null;
        target.featureSelectionProductColour = null;
        target.featureSelectionProductSize = null;
        target.featureSelectionProductCount1 = null;
        target.featureSelectionProductTextView = null;
        target.featureSelectionProductCount2 = null;
        target.featureSelectionProductListView = null;
        target.featureSelectionProductListView1 = null;
        target.featureSelectionProductConfirm = null;
        target.featureSelectionProductTotalCount = null;
        target.featureSelectionProductTotalCountNum = null;
        target.featureSelectionProductProductLayout = null;
        target.standardLayout = null;
        target.standard_imgs = null;
        target.standard_text = null;
        target.inventory = null;
        target.inventorytv = null;
        target.backBtn = null;
        target.nationalimg = null;
        target.addLayout = null;
        target.totalArrowImage = null;
        target.selectionListView = null;
        target.slidingLayout = null;
    }
}
