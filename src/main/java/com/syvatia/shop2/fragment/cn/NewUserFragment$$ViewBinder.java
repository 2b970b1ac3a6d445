/*
 * Copies each view that the fragment's layout defines into the matching field of NewUserFragment,
 * and clears those fields again. bind is reached through ButterKnife.bind(this, rootView) in the
 * fragment's onCreateView, with that inflated root as source; unbind is reached through
 * ButterKnife.unbind(this) in onDestroyView. The fields are package-private, which is why this
 * class sits in the fragment's package and can assign them directly. Between the two calls every
 * bound field is non-null. After unbind they are all null, and the fragment's network callback
 * tests for that through headImage.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class NewUserFragment$$ViewBinder<T extends com.syvatia.shop2.fragment.cn.NewUserFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * All 32 fields are filled by the same two steps: look the id up under source, then cast the
     * found view to the type of the field that T declares. The quoted string names the field only
     * for the error ButterKnife raises when a lookup or cast fails. So a layout that lacks any one
     * of these ids makes the whole bind call throw, rather than leaving that field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so the fragment
        // never has to null-check headImage between bind and unbind.
        view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
        // castView takes its target type from the assignment, here the CircularImage field.
        // Changing a field's declared type in the fragment therefore changes what the view in the
        // layout must be.
        target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
        view = finder.findRequiredView(source, R.id.text_welcome, "field 'textWelcome'");
        target.textWelcome = finder.castView(view, R.id.text_welcome, "field 'textWelcome'");
        view = finder.findRequiredView(source, R.id.userImg, "field 'userImg'");
        target.userImg = finder.castView(view, R.id.userImg, "field 'userImg'");
        view = finder.findRequiredView(source, R.id.home_message_btn, "field 'homeMessageBtn'");
        target.homeMessageBtn = finder.castView(view, R.id.home_message_btn, "field 'homeMessageBtn'");
        view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
        target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
        view = finder.findRequiredView(source, R.id.user_name_member_grade, "field 'userNameMemberGrade'");
        target.userNameMemberGrade = finder.castView(view, R.id.user_name_member_grade, "field 'userNameMemberGrade'");
        view = finder.findRequiredView(source, R.id.user_member_grade_tv, "field 'userMemberGradeTv'");
        target.userMemberGradeTv = finder.castView(view, R.id.user_member_grade_tv, "field 'userMemberGradeTv'");
        view = finder.findRequiredView(source, R.id.vip_relayout, "field 'vipRelayout'");
        target.vipRelayout = finder.castView(view, R.id.vip_relayout, "field 'vipRelayout'");
        view = finder.findRequiredView(source, R.id.head_text, "field 'headText'");
        target.headText = finder.castView(view, R.id.head_text, "field 'headText'");
        view = finder.findRequiredView(source, R.id.user_toplayout, "field 'userToplayout'");
        target.userToplayout = finder.castView(view, R.id.user_toplayout, "field 'userToplayout'");
        view = finder.findRequiredView(source, R.id.backgound_imv, "field 'backgoundImv'");
        target.backgoundImv = finder.castView(view, R.id.backgound_imv, "field 'backgoundImv'");
        view = finder.findRequiredView(source, R.id.user_noload_property, "field 'userNoloadProperty'");
        target.userNoloadProperty = finder.castView(view, R.id.user_noload_property, "field 'userNoloadProperty'");
        view = finder.findRequiredView(source, R.id.user_noload_property_text, "field 'userNoloadPropertyText'");
        target.userNoloadPropertyText = finder.castView(view, R.id.user_noload_property_text, "field 'userNoloadPropertyText'");
        view = finder.findRequiredView(source, R.id.user_noload_property_text1, "field 'userNoloadPropertyText1'");
        target.userNoloadPropertyText1 = finder.castView(view, R.id.user_noload_property_text1, "field 'userNoloadPropertyText1'");
        view = finder.findRequiredView(source, R.id.user_my_property, "field 'userMyProperty'");
        target.userMyProperty = finder.castView(view, R.id.user_my_property, "field 'userMyProperty'");
        view = finder.findRequiredView(source, R.id.user_gridview_toptitle, "field 'userGridviewToptitle'");
        target.userGridviewToptitle = finder.castView(view, R.id.user_gridview_toptitle, "field 'userGridviewToptitle'");
        view = finder.findRequiredView(source, R.id.gridView_layout, "field 'gridViewLayout'");
        target.gridViewLayout = finder.castView(view, R.id.gridView_layout, "field 'gridViewLayout'");
        // Field names keep the fragment's own spelling, underscore and camel case alike, because
        // the binder writes to them by name; renaming a field in the fragment means renaming it in
        // both statements here.
        view = finder.findRequiredView(source, R.id.text_welcome_lo, "field 'text_welcome_lo'");
        target.text_welcome_lo = finder.castView(view, R.id.text_welcome_lo, "field 'text_welcome_lo'");
        view = finder.findRequiredView(source, R.id.user_auxiliary_function_text, "field 'userAuxiliaryFunctionText'");
        target.userAuxiliaryFunctionText = finder.castView(view, R.id.user_auxiliary_function_text, "field 'userAuxiliaryFunctionText'");
        view = finder.findRequiredView(source, R.id.user_auxiliary_function, "field 'userAuxiliaryFunction'");
        target.userAuxiliaryFunction = finder.castView(view, R.id.user_auxiliary_function, "field 'userAuxiliaryFunction'");
        view = finder.findRequiredView(source, R.id.user_my_rebate, "field 'userMyRebate'");
        target.userMyRebate = finder.castView(view, R.id.user_my_rebate, "field 'userMyRebate'");
        view = finder.findRequiredView(source, R.id.user_gridview_modular_list, "field 'userGridviewModularList'");
        target.userGridviewModularList = finder.castView(view, R.id.user_gridview_modular_list, "field 'userGridviewModularList'");
        view = finder.findRequiredView(source, R.id.user_gridview_modular_grid, "field 'userGridviewModularGrid'");
        target.userGridviewModularGrid = finder.castView(view, R.id.user_gridview_modular_grid, "field 'userGridviewModularGrid'");
        view = finder.findRequiredView(source, R.id.new_message_icon, "field 'new_message_icon'");
        target.new_message_icon = finder.castView(view, R.id.new_message_icon, "field 'new_message_icon'");
        view = finder.findRequiredView(source, R.id.unread_msg_number, "field 'unread_msg_number'");
        target.unread_msg_number = finder.castView(view, R.id.unread_msg_number, "field 'unread_msg_number'");
        view = finder.findRequiredView(source, R.id.mysign_text, "field 'mysignText'");
        target.mysignText = finder.castView(view, R.id.mysign_text, "field 'mysignText'");
        view = finder.findRequiredView(source, R.id.mycollect_text, "field 'mycollectText'");
        target.mycollectText = finder.castView(view, R.id.mycollect_text, "field 'mycollectText'");
        view = finder.findRequiredView(source, R.id.mygift_text, "field 'mygiftText'");
        target.mygiftText = finder.castView(view, R.id.mygift_text, "field 'mygiftText'");
        view = finder.findRequiredView(source, R.id.OpinionLayout, "field 'opinionLayout'");
        target.opinionLayout = finder.castView(view, R.id.OpinionLayout, "field 'opinionLayout'");
        view = finder.findRequiredView(source, R.id.aboutLayout, "field 'aboutLayout'");
        target.aboutLayout = finder.castView(view, R.id.aboutLayout, "field 'aboutLayout'");
        view = finder.findRequiredView(source, R.id.my_terminals_layout, "field 'my_terminals_layout'");
        target.my_terminals_layout = finder.castView(view, R.id.my_terminals_layout, "field 'my_terminals_layout'");
        // The last binding is the fragment's root layout, found by its id; it is still looked up
        // under source, so that id must be on a view inside the inflated tree.
        view = finder.findRequiredView(source, R.id.userFragment, "field 'userFragment'");
        target.userFragment = finder.castView(view, R.id.userFragment, "field 'userFragment'");
    }

    /**
     * Clears exactly the 32 fields that bind set, in the same order. Only the references are
     * dropped; the views themselves are not touched, so the fragment stops holding a destroyed
     * view hierarchy.
     */
    @Override public void unbind(T target) {
        // A null headImage is how loadTopData's success callback tells that the views are gone, so
        // this assignment must stay even if the others are reordered.
        target.headImage = null;
        target.textWelcome = null;
        target.userImg = null;
        target.homeMessageBtn = null;
        target.editText = null;
        target.userNameMemberGrade = null;
        target.userMemberGradeTv = null;
        target.vipRelayout = null;
        target.headText = null;
        target.userToplayout = null;
        target.backgoundImv = null;
        target.userNoloadProperty = null;
        target.userNoloadPropertyText = null;
        target.userNoloadPropertyText1 = null;
        target.userMyProperty = null;
        target.userGridviewToptitle = null;
        target.gridViewLayout = null;
        target.text_welcome_lo = null;
        target.userAuxiliaryFunctionText = null;
        target.userAuxiliaryFunction = null;
        target.userMyRebate = null;
        target.userGridviewModularList = null;
        target.userGridviewModularGrid = null;
        target.new_message_icon = null;
        target.unread_msg_number = null;
        target.mysignText = null;
        target.mycollectText = null;
        target.mygiftText = null;
        target.opinionLayout = null;
        target.aboutLayout = null;
        target.my_terminals_layout = null;
        target.userFragment = null;
    }
}
