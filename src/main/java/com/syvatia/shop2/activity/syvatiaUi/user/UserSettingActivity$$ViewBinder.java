/*
 * Connects the settings screen's annotated view fields to their layout views, and later clears
 * them. bind looks up each id on source through ButterKnife's Finder and stores the view in the
 * matching field of target. Typed fields go through castView, which checks the type and names the
 * field in its error text. unbind sets the same fields back to null, so after it runs the activity
 * holds none of these views. bind must therefore run after the layout is set. Its field list and
 * unbind's must change together, or a view reference stays behind.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;

/**
 * The type parameter lets a subclass of UserSettingActivity reuse this binder. Every field it
 * touches is package-visible on that activity.
 */
public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws with the given description if the id is missing from source, so
        // a layout without this view fails at bind time rather than at first use.
        target.mIvHeader = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.mIvHeader, "field 'mIvHeader'"), R.id.mIvHeader, "field 'mIvHeader'");
        target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mTvName, "field 'mTvName'"), R.id.mTvName, "field 'mTvName'");
        target.mTvWxNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mTvWxNo, "field 'mTvWxNo'"), R.id.mTvWxNo, "field 'mTvWxNo'");
        // The layout id is spelled mTvMoble while the field is mTvMobile. The description string
        // uses the field name, so error messages name the field.
        target.mTvMobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mTvMoble, "field 'mTvMobile'"), R.id.mTvMoble, "field 'mTvMobile'");
        target.mTvVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mTvVersion, "field 'mTvVersion'"), R.id.mTvVersion, "field 'mTvVersion'");
        target.mTvCache = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mTvCache, "field 'mTvCache'"), R.id.mTvCache, "field 'mTvCache'");
        // The layout rows are stored as plain View, so no castView step is needed. Only the click
        // listener is set on them later.
        target.mLayoutHeader = (View) finder.findRequiredView(source, R.id.mLayoutHeader, "field 'mLayoutHeader'");
        target.mLayoutName = (View) finder.findRequiredView(source, R.id.mLayoutName, "field 'mLayoutName'");
        target.mLayoutMobile = (View) finder.findRequiredView(source, R.id.mLayoutMobile, "field 'mLayoutMobile'");
        target.mLayoutWxNo = (View) finder.findRequiredView(source, R.id.mLayoutWxNo, "field 'mLayoutWxNo'");
        target.mLayoutIntroduce = (View) finder.findRequiredView(source, R.id.mLayoutIntroduce, "field 'mLayoutIntroduce'");
        target.mLayoutPassword = (View) finder.findRequiredView(source, R.id.mLayoutPassword, "field 'mLayoutPassword'");
        target.mLayoutComment = (View) finder.findRequiredView(source, R.id.mLayoutComment, "field 'mLayoutComment'");
        target.mLayoutClear = (View) finder.findRequiredView(source, R.id.mLayoutClear, "field 'mLayoutClear'");
        target.mLayoutVersion = (View) finder.findRequiredView(source, R.id.mLayoutVersion, "field 'mLayoutVersion'");
        target.mLayoutAbout = (View) finder.findRequiredView(source, R.id.mLayoutAbout, "field 'mLayoutAbout'");
        target.mBtnOut = (Button) finder.castView((View) finder.findRequiredView(source, R.id.mBtnOut, "field 'mBtnOut'"), R.id.mBtnOut, "field 'mBtnOut'");
        target.mLayoutNewsSet = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutNewsSet, "field 'mLayoutNewsSet'"), R.id.mLayoutNewsSet, "field 'mLayoutNewsSet'");
        target.mBackView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'"), R.id.mBackView, "field 'mBackView'");
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'"), R.id.mTvTitle, "field 'mTvTitle'");
        target.mTitleView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.mTitleView, "field 'mTitleView'"), R.id.mTitleView, "field 'mTitleView'");
        target.tvIntroduction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvIntroduction, "field 'tvIntroduction'"), R.id.tvIntroduction, "field 'tvIntroduction'");
        // The two radio buttons and their group are bound separately. The activity's group
        // listener compares the checked id against check_male.
        target.checkMale = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.check_male, "field 'checkMale'"), R.id.check_male, "field 'checkMale'");
        target.checkFemale = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.check_female, "field 'checkFemale'"), R.id.check_female, "field 'checkFemale'");
        target.radioGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'");
        target.mIvtHomeBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mIvtHomeBg, "field 'mIvtHomeBg'"), R.id.mIvtHomeBg, "field 'mIvtHomeBg'");
        target.mLayoutHomeBg = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutHomeBg, "field 'mLayoutHomeBg'"), R.id.mLayoutHomeBg, "field 'mLayoutHomeBg'");
        target.ivBindWx = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBindWx, "field 'ivBindWx'"), R.id.ivBindWx, "field 'ivBindWx'");
        target.passwordTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.passwordTextView, "field 'passwordTextView'"), R.id.passwordTextView, "field 'passwordTextView'");
    }

    /**
     * Releases each view bound above so the activity no longer references them after destruction.
     * The activity's async callbacks test mIvHeader and passwordTextView for null, which relies on
     * this.
     */
    @Override
    public void unbind(T target) {
        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvWxNo = null;
        target.mTvMobile = null;
        target.mTvVersion = null;
        target.mTvCache = null;
        target.mLayoutHeader = null;
        target.mLayoutName = null;
        target.mLayoutMobile = null;
        target.mLayoutWxNo = null;
        target.mLayoutIntroduce = null;
        target.mLayoutPassword = null;
        target.mLayoutComment = null;
        target.mLayoutClear = null;
        target.mLayoutVersion = null;
        target.mLayoutAbout = null;
        target.mBtnOut = null;
        target.mLayoutNewsSet = null;
        target.mBackView = null;
        target.mTvTitle = null;
        target.mTitleView = null;
        target.tvIntroduction = null;
        target.checkMale = null;
        target.checkFemale = null;
        target.radioGroup = null;
        target.mIvtHomeBg = null;
        target.mLayoutHomeBg = null;
        target.ivBindWx = null;
        target.passwordTextView = null;
    }
}
