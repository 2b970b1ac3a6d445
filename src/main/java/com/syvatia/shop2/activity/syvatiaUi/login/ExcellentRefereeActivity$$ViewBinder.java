/*
 * Copies the five views named by ExcellentRefereeActivity's @Bind fields from its layout into
 * those fields, and clears them again. ButterKnife.bind(this) in the activity leads to bind, and
 * ButterKnife.unbind leads to unbind, so bind must run after the layout is set.
 */
package com.syvatia.shop2.activity.syvatiaUi.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class ExcellentRefereeActivity$$ViewBinder<T extends ExcellentRefereeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required. If a view id is missing from the layout, the finder fails and uses
    // the quoted field description in its message, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = (ImageButton) finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (ImageButton) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
    target.btnTxRight = (Button) finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view = finder.findRequiredView(source, R.id.RecyclerView, "field 'RecyclerView'");
    target.RecyclerView = (RecyclerView) finder.castView(view, R.id.RecyclerView, "field 'RecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's view references after onDestroy, so any later use
    // of these fields sees null.
    target.backBtn = null;
    target.title = null;
    target.btnRight = null;
    target.btnTxRight = null;
    target.RecyclerView = null;
  }
}
