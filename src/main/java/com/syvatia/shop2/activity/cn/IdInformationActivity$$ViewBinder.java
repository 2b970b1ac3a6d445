/*
 * Wires each view of the identity-information layout into the matching field of an
 * IdInformationActivity, and later clears those fields. bind looks up views by resource id in the
 * given source and stores each one, cast to its field's type, into the target. unbind sets the
 * same eleven fields back to null, so none of them may be read after it runs. The activity
 * triggers bind through ButterKnife.bind after setContentView, so every id must already exist in
 * the inflated layout.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

public class IdInformationActivity$$ViewBinder<T extends IdInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with an error that quotes the description
   * string when the id is not found. castView then converts the view to the field's declared type.
   * So a renamed id or a changed view type breaks here, when the screen opens, rather than later
   * with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_information_ib, "field 'idInformationIb'");
    target.idInformationIb = finder.castView(view, R.id.id_information_ib, "field 'idInformationIb'");
    view = finder.findRequiredView(source, R.id.id_information_text, "field 'idInformationText'");
    target.idInformationText = finder.castView(view, R.id.id_information_text, "field 'idInformationText'");
    view = finder.findRequiredView(source, R.id.examine, "field 'examine'");
    target.examine = finder.castView(view, R.id.examine, "field 'examine'");
    view = finder.findRequiredView(source, R.id.id_ciard_number, "field 'idCiardNumber'");
    target.idCiardNumber = finder.castView(view, R.id.id_ciard_number, "field 'idCiardNumber'");
    view = finder.findRequiredView(source, R.id.starting_time, "field 'startingTime'");
    target.startingTime = finder.castView(view, R.id.starting_time, "field 'startingTime'");
    view = finder.findRequiredView(source, R.id.the_end_of_time, "field 'theEndOfTime'");
    target.theEndOfTime = finder.castView(view, R.id.the_end_of_time, "field 'theEndOfTime'");
    view = finder.findRequiredView(source, R.id.id_card_on_the_back, "field 'idCardOnTheBack'");
    target.idCardOnTheBack = finder.castView(view, R.id.id_card_on_the_back, "field 'idCardOnTheBack'");
    view = finder.findRequiredView(source, R.id.id_card_on_the_back_tv, "field 'idCardOnTheBackTv'");
    target.idCardOnTheBackTv = finder.castView(view, R.id.id_card_on_the_back_tv, "field 'idCardOnTheBackTv'");
    view = finder.findRequiredView(source, R.id.id_is_positive, "field 'idIsPositive'");
    target.idIsPositive = finder.castView(view, R.id.id_is_positive, "field 'idIsPositive'");
    view = finder.findRequiredView(source, R.id.id_is_positive_tv, "field 'idIsPositiveTv'");
    target.idIsPositiveTv = finder.castView(view, R.id.id_is_positive_tv, "field 'idIsPositiveTv'");
    // The id ll is stored in the field named All, which the activity shows or hides as the
    // container of the two photos.
    view = finder.findRequiredView(source, R.id.ll, "field 'All'");
    target.All = finder.castView(view, R.id.ll, "field 'All'");
  }

  /**
   * Clears exactly the fields that bind set. A field added to bind but not here would keep its
   * view reference after unbind.
   */
  @Override public void unbind(T target) {
    target.idInformationIb = null;
    target.idInformationText = null;
    target.examine = null;
    target.idCiardNumber = null;
    target.startingTime = null;
    target.theEndOfTime = null;
    target.idCardOnTheBack = null;
    target.idCardOnTheBackTv = null;
    target.idIsPositive = null;
    target.idIsPositiveTv = null;
    target.All = null;
  }
}
