/*
 * Connects PersonalFragment to its inflated layout. bind looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on target. For
 * clickable ids it also installs a DebouncingOnClickListener that forwards to target.onClick.
 * unbind sets every one of those fields back to null. The fragment calls ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, and its network callbacks test fields such
 * as personalPicIv or personalMyOrderRecyclerView for null to tell whether the views still exist.
 */
package com.syvatia.shop2.fragment.syvatiaFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.AddScrollChangeListenerScrollView;
import com.syvatia.shop2.customview.qincaoview.RatioRelativeLayout;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.customview.cn.SelectableRoundedImageView;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per view creation, with source as the inflated root. findRequiredView throws with
     * the quoted description when an id is absent, and castView throws with it when the view is
     * not of the field's type. A layout edit that drops or retypes any of these views therefore
     * fails here, at bind time, rather than later inside the fragment.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // topView is declared as a plain View, so it needs no castView step. The scroll listener
        // in updateLoginViews reads its height to decide when the floating header appears.
        target.topView = (View) finder.findRequiredView(source, R.id.topView, "field 'topView'");
        // The custom scroll view is where updateLoginViews installs the listener that toggles
        // scroll_headLayout and the status bar style.
        target.mScrollView = (AddScrollChangeListenerScrollView) finder.castView((View) finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'"), R.id.mScrollView, "field 'mScrollView'");
        target.personalBackImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.personal_back_image, "field 'personalBackImage'"), R.id.personal_back_image, "field 'personalBackImage'");
        target.personalCombinedImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.personal_combined_image, "field 'personalCombinedImage'"), R.id.personal_combined_image, "field 'personalCombinedImage'");
        // When a view is both a field and a click target, the lookup is kept in the reused local
        // view, so the same instance gets the cast field and the listener. The description names
        // both the field and the method for the error message.
        View view = (View) finder.findRequiredView(source, R.id.personal_members_image, "field 'personalMembersImage' and method 'onClick'");
        target.personalMembersImage = (ImageView) finder.castView(view, R.id.personal_members_image, "field 'personalMembersImage'");
        // Every listener is a separate instance, but all 24 forward to the single target.onClick,
        // which dispatches on view.getId(). ButterKnife's DebouncingOnClickListener drops further
        // clicks, on any debounced view, until the main looper has run the re-enable step posted
        // by the previous click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is captured from the final parameter, so each listener keeps a reference
                // to the fragment for as long as the view holds the listener. unbind does not
                // remove these listeners.
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.personal_service_image, "field 'personalServiceImage' and method 'onClick'");
        target.personalServiceImage = (ImageView) finder.castView(view, R.id.personal_service_image, "field 'personalServiceImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // personal_message_image and personal_message_white_image reach the same onClick case,
        // which opens CenterMessageActivity without a login check.
        view = (View) finder.findRequiredView(source, R.id.personal_message_image, "field 'personalMessageImage' and method 'onClick'");
        target.personalMessageImage = (ImageView) finder.castView(view, R.id.personal_message_image, "field 'personalMessageImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // loadMyStoreHead and the UserSettingAction handler load the user image into this
        // CircleImageView, and showDefaultData resets it to a drawable.
        view = (View) finder.findRequiredView(source, R.id.personal_avatar_image, "field 'personalAvatarImage' and method 'onClick'");
        target.personalAvatarImage = (CircleImageView) finder.castView(view, R.id.personal_avatar_image, "field 'personalAvatarImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a listener. It mirrors personalAvatarImage in every place the fragment
        // sets the avatar.
        target.personalAvatarWhiteImage = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.personal_avatar_white_image, "field 'personalAvatarWhiteImage'"), R.id.personal_avatar_white_image, "field 'personalAvatarWhiteImage'");
        // updateLoginViews shows this view only while logged out. Its click starts the login flow
        // through LoginJumpHelper.
        view = (View) finder.findRequiredView(source, R.id.personal_is_login_textView, "field 'personalIsLoginTextView' and method 'onClick'");
        target.personalIsLoginTextView = (TextView) finder.castView(view, R.id.personal_is_login_textView, "field 'personalIsLoginTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.personalUserNameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.personal_user_name_textView, "field 'personalUserNameTextView'"), R.id.personal_user_name_textView, "field 'personalUserNameTextView'");
        target.personalGradeImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.personal_grade_image, "field 'personalGradeImage'"), R.id.personal_grade_image, "field 'personalGradeImage'");
        target.personalCertificationImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.personal_certification_image, "field 'personalCertificationImage'"), R.id.personal_certification_image, "field 'personalCertificationImage'");
        target.personalCertificationTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.personal_certification_textView, "field 'personalCertificationTextView'"), R.id.personal_certification_textView, "field 'personalCertificationTextView'");
        // Hidden while logged out. Its click shares the avatar case and opens UserSettingActivity
        // after ensureLogin.
        view = (View) finder.findRequiredView(source, R.id.personal_user_relativeLayout, "field 'personalUserRelativeLayout' and method 'onClick'");
        target.personalUserRelativeLayout = (RelativeLayout) finder.castView(view, R.id.personal_user_relativeLayout, "field 'personalUserRelativeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.personalCoinsTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.personal_coins_textView, "field 'personalCoinsTextView'"), R.id.personal_coins_textView, "field 'personalCoinsTextView'");
        target.personalCouponsTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.personal_coupons_textView, "field 'personalCouponsTextView'"), R.id.personal_coupons_textView, "field 'personalCouponsTextView'");
        target.personalMyCollectionTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.personal_my_collection_textView, "field 'personalMyCollectionTextView'"), R.id.personal_my_collection_textView, "field 'personalMyCollectionTextView'");
        target.personalBrowsingHistoryTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.personal_browsing_history_textView, "field 'personalBrowsingHistoryTextView'"), R.id.personal_browsing_history_textView, "field 'personalBrowsingHistoryTextView'");
        // Opens Orders_Management_NewActivity after ensureLogin. The order counts themselves sit
        // in personalMyOrderRecyclerView, which gets no listener here.
        view = (View) finder.findRequiredView(source, R.id.personal_my_order_relativeLayout, "field 'personalMyOrderRelativeLayout' and method 'onClick'");
        target.personalMyOrderRelativeLayout = (RelativeLayout) finder.castView(view, R.id.personal_my_order_relativeLayout, "field 'personalMyOrderRelativeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three RecyclerViews receive their adapters later: the order grid from
        // showDefaultData or loadMyStoreHead, the service grid from setupServiceItems and the live
        // grid from setupLiveServices.
        target.personalMyOrderRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.personal_my_order_recyclerView, "field 'personalMyOrderRecyclerView'"), R.id.personal_my_order_recyclerView, "field 'personalMyOrderRecyclerView'");
        target.personalMyServiceRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.personal_my_service_recyclerView, "field 'personalMyServiceRecyclerView'"), R.id.personal_my_service_recyclerView, "field 'personalMyServiceRecyclerView'");
        target.personalLiveRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.personalLiveRecyclerView, "field 'personalLiveRecyclerView'"), R.id.personalLiveRecyclerView, "field 'personalLiveRecyclerView'");
        // Two unread badges, one for each header variant. refreshUnreadCount always updates both
        // together.
        target.unread_msg_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unread_msg_number, "field 'unread_msg_number'"), R.id.unread_msg_number, "field 'unread_msg_number'");
        target.unread_msg_white_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unread_msg_white_number, "field 'unread_msg_white_number'"), R.id.unread_msg_white_number, "field 'unread_msg_white_number'");
        // personal_inviteCode only displays the code. Copying is handled by the separate
        // personal_copy view bound further down.
        target.personal_inviteCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.personal_inviteCode, "field 'personal_inviteCode'"), R.id.personal_inviteCode, "field 'personal_inviteCode'");
        target.personalBrowsingBalanceTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.personal_browsing_balance_textView, "field 'personalBrowsingBalanceTextView'"), R.id.personal_browsing_balance_textView, "field 'personalBrowsingBalanceTextView'");
        view = (View) finder.findRequiredView(source, R.id.iv_live_introduction, "field 'iv_live_introduction' and method 'onClick'");
        target.iv_live_introduction = (ImageView) finder.castView(view, R.id.iv_live_introduction, "field 'iv_live_introduction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.personal_coins_linearLayout, "field 'personalCoinsLinearLayout' and method 'onClick'");
        target.personalCoinsLinearLayout = (LinearLayout) finder.castView(view, R.id.personal_coins_linearLayout, "field 'personalCoinsLinearLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.personal_coupons_linearLayout, "field 'personalCouponsLinearLayout' and method 'onClick'");
        target.personalCouponsLinearLayout = (LinearLayout) finder.castView(view, R.id.personal_coupons_linearLayout, "field 'personalCouponsLinearLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.personal_collection_linearLayout, "field 'personalCollectionLinearLayout' and method 'onClick'");
        target.personalCollectionLinearLayout = (LinearLayout) finder.castView(view, R.id.personal_collection_linearLayout, "field 'personalCollectionLinearLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.personal_browsing_linearLayout, "field 'personalBrowsingLinearLayout' and method 'onClick'");
        target.personalBrowsingLinearLayout = (LinearLayout) finder.castView(view, R.id.personal_browsing_linearLayout, "field 'personalBrowsingLinearLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // setupServiceItems shows or hides personalLogo according to cpStatus and whether user is
        // set.
        target.personalLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.personal_logo, "field 'personalLogo'"), R.id.personal_logo, "field 'personalLogo'");
        view = (View) finder.findRequiredView(source, R.id.personal_notes_tv, "field 'personalNotesTv' and method 'onClick'");
        target.personalNotesTv = (TextView) finder.castView(view, R.id.personal_notes_tv, "field 'personalNotesTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.personal_notes_ly, "field 'personalNotesLy' and method 'onClick'");
        target.personalNotesLy = (LinearLayout) finder.castView(view, R.id.personal_notes_ly, "field 'personalNotesLy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.personal_attention_tv, "field 'personalAttentionTv' and method 'onClick'");
        target.personalAttentionTv = (TextView) finder.castView(view, R.id.personal_attention_tv, "field 'personalAttentionTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.personal_attention_ly, "field 'personalAttentionLy' and method 'onClick'");
        target.personalAttentionLy = (LinearLayout) finder.castView(view, R.id.personal_attention_ly, "field 'personalAttentionLy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.personal_fans_tv, "field 'personalFansTv' and method 'onClick'");
        target.personalFansTv = (TextView) finder.castView(view, R.id.personal_fans_tv, "field 'personalFansTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.personal_fans_ly, "field 'personalFansLy' and method 'onClick'");
        target.personalFansLy = (LinearLayout) finder.castView(view, R.id.personal_fans_ly, "field 'personalFansLy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // In onClick, this copies the invite code from UserPreferences to the clipboard.
        view = (View) finder.findRequiredView(source, R.id.personal_copy, "field 'personalCopy' and method 'onClick'");
        target.personalCopy = (TextView) finder.castView(view, R.id.personal_copy, "field 'personalCopy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The balance row. Its click stores jump flags and opens the wallet page, while
        // personalBrowsingBalanceTextView shows the amount as formatted by loadMyStoreHead.
        view = (View) finder.findRequiredView(source, R.id.personal_browsing_balance_of, "field 'personalBrowsingBalanceOf' and method 'onClick'");
        target.personalBrowsingBalanceOf = (LinearLayout) finder.castView(view, R.id.personal_browsing_balance_of, "field 'personalBrowsingBalanceOf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The ad image's click uses myPic, which loadMyPic stores only when the response carries a
        // non-empty URL.
        view = (View) finder.findRequiredView(source, R.id.personal_pic_iv, "field 'personalPicIv' and method 'onClick'");
        target.personalPicIv = (SelectableRoundedImageView) finder.castView(view, R.id.personal_pic_iv, "field 'personalPicIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // loadMyPic hides and shows this container together with personalPicIv.
        target.personalPicRl = (RatioRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.personal_pic_rl, "field 'personalPicRl'"), R.id.personal_pic_rl, "field 'personalPicRl'");
        // loadMyStoreHead makes this visible only for wholesaleType 2 or 3.
        view = (View) finder.findRequiredView(source, R.id.personal_invite_agents, "field 'personalInviteAgents' and method 'onClick'");
        target.personalInviteAgents = (TextView) finder.castView(view, R.id.personal_invite_agents, "field 'personalInviteAgents'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.personalAgentMark = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.personalAgentMark, "field 'personalAgentMark'"), R.id.personalAgentMark, "field 'personalAgentMark'");
        // The field name differs from the id here: R.id.scroll_head is stored in
        // scroll_headLayout, the floating header that the scroll listener shows once the page has
        // scrolled past topView.
        target.scroll_headLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.scroll_head, "field 'scroll_headLayout'"), R.id.scroll_head, "field 'scroll_headLayout'");
        // The white service and message icons are bound for clicks only, with no field, so unbind
        // has nothing to clear for them. They share the onClick cases of the other two icons.
        view = (View) finder.findRequiredView(source, R.id.personal_service_white_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.personal_message_white_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears every field that bind assigned, in the same order, so callbacks finishing after
     * onDestroyView see null views. Click listeners stay attached to the detached views.
     */
    @Override
    public void unbind(T target) {
        target.topView = null;
        target.mScrollView = null;
        target.personalBackImage = null;
        target.personalCombinedImage = null;
        target.personalMembersImage = null;
        target.personalServiceImage = null;
        target.personalMessageImage = null;
        target.personalAvatarImage = null;
        target.personalAvatarWhiteImage = null;
        target.personalIsLoginTextView = null;
        target.personalUserNameTextView = null;
        target.personalGradeImage = null;
        target.personalCertificationImage = null;
        target.personalCertificationTextView = null;
        target.personalUserRelativeLayout = null;
        target.personalCoinsTextView = null;
        target.personalCouponsTextView = null;
        target.personalMyCollectionTextView = null;
        target.personalBrowsingHistoryTextView = null;
        target.personalMyOrderRelativeLayout = null;
        target.personalMyOrderRecyclerView = null;
        target.personalMyServiceRecyclerView = null;
        target.personalLiveRecyclerView = null;
        target.unread_msg_number = null;
        target.unread_msg_white_number = null;
        target.personal_inviteCode = null;
        target.personalBrowsingBalanceTextView = null;
        target.iv_live_introduction = null;
        target.personalCoinsLinearLayout = null;
        target.personalCouponsLinearLayout = null;
        target.personalCollectionLinearLayout = null;
        target.personalBrowsingLinearLayout = null;
        target.personalLogo = null;
        target.personalNotesTv = null;
        target.personalNotesLy = null;
        target.personalAttentionTv = null;
        target.personalAttentionLy = null;
        target.personalFansTv = null;
        target.personalFansLy = null;
        target.personalCopy = null;
        target.personalBrowsingBalanceOf = null;
        target.personalPicIv = null;
        target.personalPicRl = null;
        target.personalInviteAgents = null;
        target.personalAgentMark = null;
        target.scroll_headLayout = null;
    }
}
