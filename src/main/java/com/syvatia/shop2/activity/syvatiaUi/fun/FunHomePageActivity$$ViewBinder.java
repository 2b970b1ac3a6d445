/*
 * Connects the profile screen's views to its fields and releases them again. bind looks up each
 * view by resource id in the source object, casts it to the field's declared type and assigns it
 * to the target. unbind sets the same fields back to null. The two methods must stay in step with
 * the @Bind fields of FunHomePageActivity, so a field added there needs a lookup here and a reset
 * in unbind. The string passed with each call names the field, so a failed lookup or cast reports
 * which field it was.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

/**
 * Typed on T so that FunHomePageActivity or any subclass can be bound. The fields it writes have
 * no access modifier, so this class must stay in the activity's package to reach them.
 */
public class FunHomePageActivity$$ViewBinder<T extends FunHomePageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step first asks the finder for a view that must exist, then casts it. findRequiredView
     * throws instead of returning null when the id is absent from source, so a missing view fails
     * here during binding rather than later as a null field. source is the object the finder
     * searches; the activity passes itself through ButterKnife.bind(this).
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Holds each lookup result only until it is cast and stored in its field.
        View view;
        // castView checks the view against the field's type. If the layout has a different widget
        // under this id, it throws with the given field description instead of a bare cast error.
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
        target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        // mTitleView and mTitleBackView are declared as plain View, so the found view is assigned
        // without a cast.
        view = finder.findRequiredView(source, R.id.mTitleView, "field 'mTitleView'");
        target.mTitleView = view;
        view = finder.findRequiredView(source, R.id.mTitleBackView, "field 'mTitleBackView'");
        target.mTitleBackView = view;
        view = finder.findRequiredView(source, R.id.mIvHeader, "field 'mIvHeader'");
        target.mIvHeader = finder.castView(view, R.id.mIvHeader, "field 'mIvHeader'");
        view = finder.findRequiredView(source, R.id.mIvLiveTag, "field 'mIvLiveTag'");
        target.mIvLiveTag = finder.castView(view, R.id.mIvLiveTag, "field 'mIvLiveTag'");
        view = finder.findRequiredView(source, R.id.mIvBack, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.mIvBack, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.mIvTitleShare, "field 'mIvTitleShare'");
        target.mIvTitleShare = finder.castView(view, R.id.mIvTitleShare, "field 'mIvTitleShare'");
        view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.funHomeBackgroundIv, "field 'funHomeBackgroundIv'");
        target.funHomeBackgroundIv = finder.castView(view, R.id.funHomeBackgroundIv, "field 'funHomeBackgroundIv'");
        view = finder.findRequiredView(source, R.id.mTvUserName, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.mTvUserName, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.mIvDraft, "field 'mIvDraft'");
        target.mIvDraft = finder.castView(view, R.id.mIvDraft, "field 'mIvDraft'");
        view = finder.findRequiredView(source, R.id.mIvUserSet, "field 'mIvUserSet'");
        target.mIvUserSet = finder.castView(view, R.id.mIvUserSet, "field 'mIvUserSet'");
        view = finder.findRequiredView(source, R.id.mTvDesc, "field 'mTvDesc'");
        target.mTvDesc = finder.castView(view, R.id.mTvDesc, "field 'mTvDesc'");
        view = finder.findRequiredView(source, R.id.mTvCareStatus, "field 'mTvCareStatus'");
        target.mTvCareStatus = finder.castView(view, R.id.mTvCareStatus, "field 'mTvCareStatus'");
        view = finder.findRequiredView(source, R.id.mIvCareStatus, "field 'mIvCareStatus'");
        target.mIvCareStatus = finder.castView(view, R.id.mIvCareStatus, "field 'mIvCareStatus'");
        view = finder.findRequiredView(source, R.id.mTvCare, "field 'mTvCare'");
        target.mTvCare = finder.castView(view, R.id.mTvCare, "field 'mTvCare'");
        view = finder.findRequiredView(source, R.id.funAttentionTv, "field 'funAttentionTv'");
        target.funAttentionTv = finder.castView(view, R.id.funAttentionTv, "field 'funAttentionTv'");
        view = finder.findRequiredView(source, R.id.funFansTv, "field 'funFansTv'");
        target.funFansTv = finder.castView(view, R.id.funFansTv, "field 'funFansTv'");
        view = finder.findRequiredView(source, R.id.funGreatTv, "field 'funGreatTv'");
        target.funGreatTv = finder.castView(view, R.id.funGreatTv, "field 'funGreatTv'");
        view = finder.findRequiredView(source, R.id.funShareTv, "field 'funShareTv'");
        target.funShareTv = finder.castView(view, R.id.funShareTv, "field 'funShareTv'");
        view = finder.findRequiredView(source, R.id.mIvSex, "field 'mIvSex'");
        target.mIvSex = finder.castView(view, R.id.mIvSex, "field 'mIvSex'");
        view = finder.findRequiredView(source, R.id.funHomeAttention, "field 'funHomeAttention'");
        target.funHomeAttention = finder.castView(view, R.id.funHomeAttention, "field 'funHomeAttention'");
        view = finder.findRequiredView(source, R.id.iv_publish, "field 'ivPublish'");
        target.ivPublish = finder.castView(view, R.id.iv_publish, "field 'ivPublish'");
        view = finder.findRequiredView(source, R.id.funAttentionLy, "field 'funAttentionLy'");
        target.funAttentionLy = finder.castView(view, R.id.funAttentionLy, "field 'funAttentionLy'");
        view = finder.findRequiredView(source, R.id.funFansLy, "field 'funFansLy'");
        target.funFansLy = finder.castView(view, R.id.funFansLy, "field 'funFansLy'");
        view = finder.findRequiredView(source, R.id.mRlUserName, "field 'mRlUserName'");
        target.mRlUserName = finder.castView(view, R.id.mRlUserName, "field 'mRlUserName'");
        view = finder.findRequiredView(source, R.id.mFunVideoHintView, "field 'mFunVideoHintView'");
        target.mFunVideoHintView = finder.castView(view, R.id.mFunVideoHintView, "field 'mFunVideoHintView'");
        view = finder.findRequiredView(source, R.id.tvOffice, "field 'tvOffice'");
        target.tvOffice = finder.castView(view, R.id.tvOffice, "field 'tvOffice'");
        view = finder.findRequiredView(source, R.id.funHomeSlectBj, "field 'funHomeSlectBj'");
        target.funHomeSlectBj = finder.castView(view, R.id.funHomeSlectBj, "field 'funHomeSlectBj'");
        view = finder.findRequiredView(source, R.id.lyDesc, "field 'lyDesc'");
        target.lyDesc = finder.castView(view, R.id.lyDesc, "field 'lyDesc'");
        view = finder.findRequiredView(source, R.id.mIvHeaderBj, "field 'mIvHeaderBj'");
        target.mIvHeaderBj = finder.castView(view, R.id.mIvHeaderBj, "field 'mIvHeaderBj'");
        // fLBack is the last of thirty-six bound fields. unbind clears the same thirty-six in the
        // same order.
        view = finder.findRequiredView(source, R.id.fLBack, "field 'fLBack'");
        target.fLBack = finder.castView(view, R.id.fLBack, "field 'fLBack'");
    }

    /**
     * Drops every view reference that bind set. Code that reads these fields afterwards gets null,
     * including callbacks that run after the views are gone.
     */
    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mTabLayout = null;
        target.mTitleView = null;
        target.mTitleBackView = null;
        target.mIvHeader = null;
        target.mIvLiveTag = null;
        target.mIvBack = null;
        target.mIvTitleShare = null;
        target.mTvTitle = null;
        target.mViewPager = null;
        target.funHomeBackgroundIv = null;
        target.mTvUserName = null;
        target.mIvDraft = null;
        target.mIvUserSet = null;
        target.mTvDesc = null;
        target.mTvCareStatus = null;
        target.mIvCareStatus = null;
        target.mTvCare = null;
        target.funAttentionTv = null;
        target.funFansTv = null;
        target.funGreatTv = null;
        target.funShareTv = null;
        target.mIvSex = null;
        target.funHomeAttention = null;
        target.ivPublish = null;
        target.funAttentionLy = null;
        target.funFansLy = null;
        target.mRlUserName = null;
        target.mFunVideoHintView = null;
        target.tvOffice = null;
        target.funHomeSlectBj = null;
        target.lyDesc = null;
        target.mIvHeaderBj = null;
        target.fLBack = null;
    }
}
